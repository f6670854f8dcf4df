/*
 * Formats dates for display as "yyyy.MM.dd" or "yyyy.MM.dd HH:mm", and turns server date text into
 * the same short form.
 */
package com.calrevia.orangecds.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示格式化
 */
public class DateUtils {
    private static final String DATE_PATTERN = "yyyy.MM.dd";
    private static final String DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm";

    /** null gives "". */
    public static String formatDate(Date date) {
        // A new formatter is made on each call, since SimpleDateFormat keeps internal state and is
        // not thread-safe.
        return date == null ? "" : new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * Text in the server's "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") form; other text is returned
     * as given, null gives "".
     */
    public static String formatDate(String text) {
        if (text == null) {
            return "";
        }
        try {
            // parse reads only the leading date and ignores whatever follows, so a time part is
            // dropped from the output.
            return formatDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    public static String formatDateTime(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(date);
    }
}
