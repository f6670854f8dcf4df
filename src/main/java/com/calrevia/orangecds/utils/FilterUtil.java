/*
 * Builds Android InputFilter objects that check typed or pasted text before an edit field accepts
 * it. createToastFilter rejects any insertion containing a match of a given pattern.
 * createNumberRangeFilter rebuilds the text the field would hold after the edit and rejects it
 * unless it parses as a number below max with at most decimal places. A rejection returns an empty
 * string, sometimes with a short toast.
 */
package com.calrevia.orangecds.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterUtil {
    public static final String EMOJI_PATTERN = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
    public static final String WORD_PATTERN = "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+";//除汉字、字母,数字,下划线、中划线之外都不允许
    /**
     * Same set as WORD_PATTERN plus any Unicode punctuation character (\p{P}).
     */
    public static final String WORD_PUNCTUATION_PATTERN = "[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+";
    /**
     * Anchored whole-string check: a positive number with no leading zero, or zero, each with at
     * most two decimals; "12.50" and "0.5" match, "012" and "1.234" do not.
     */
    public static final String NUMBER_PATTERN = "(^[1-9]\\d*(\\.\\d{1,2})?$)|(^[0]{1}(\\.\\d{1,2})?$)";
    public static final String CHINESE_CHAR_PATTERN = "[\\u4e00-\\u9fa5]";
    /**
     * Matches double quotes enclosing only digits, such as the "42" in {"id":"42"}.
     */
    public static final String QUOTED_DIGITS_PATTERN = "\"[0-9]*\"";

    /**
     * input过滤器, 传入toast内容和正则表达式
     *
     * @param toast   toast提示
     * @param pattern 正则
     * @return 过滤器
     */
    public static InputFilter createToastFilter(Context context, String toast, String pattern) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One match anywhere drops the whole insertion, so pasting "ab#" against [#]
                // inserts nothing rather than "ab"; only the incoming text is checked, not the
                // field's contents.
                if (source.length() > 0) {
                    if ("".equals(source.toString())) {
                        return "";
                    }

                    String res = source.toString();
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(res);
                    if (m.find()) {
                        ToastUtils.showShort(toast);
                        return "";
                    }
                    return source;
                } else {
                    // An empty source is a deletion, and returning "" lets it proceed.
                    return "";
                }
            }
        };
    }

    /**
     * 判断该字符串是否存在数字范围内
     *
     * @param exceedMessage 超出范围时的提示信息
     * @param max           数值范围
     * @return 过滤器
     */
    public static InputFilter createNumberRangeFilter(Context context, String exceedMessage, String message, int max, int decimal) {
        return new InputFilter() {
            private boolean firstInput = true;
            private int dotIndex;
            private String previousText;
            private String lastText = null;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the resulting text: the kept part before the replaced range, the new
                // chars, then the rest; dest "12.3" with "4" typed at the end gives "12.34".
                String dataText = source.subSequence(start, end).toString();
                String destText = dest.subSequence(0, dstart).toString();
                String afterText = dest.subSequence(dend, dest.length()).toString();
                String test = destText + dataText + afterText;
                if (test.contains(".")) {
                    // lastText becomes the decimals ("12.34" gives "34"), but a trailing dot
                    // yields "." itself, which counts as one decimal, so decimal 0 rejects the
                    // dot.
                    int indexDot = test.indexOf(".");
                    if (!test.endsWith(".")) {
                        indexDot += 1;
                    }
                    String lastText = test.substring(indexDot);
                    // 小数位数超过decimal位时不再接受输入
                    if (lastText.length() > decimal) {
                        return "";
                    }
                    double result;
                    try {
                        result = Double.parseDouble(test);
                    } catch (Exception e) {
                        return "";
                    }
                    // The limit is exclusive: with max 100, "99.99" passes and "100.0" is
                    // rejected.
                    if (result < max) {
                        return source;
                    } else {
                        LogUtils.e(new Object[]{"Test = " + result + " Max = " + max + "Result = " + test});
                        ToastUtils.showShort(exceedMessage);
                        return "";
                    }
                } else {
                    long result;
                    try {
                        // Text without a dot must parse as a long, so letters, a lone "-" or more
                        // than 19 digits are rejected silently, while "-5" passes.
                        result = Long.parseLong(test);
                    } catch (Exception e) {
                        return "";
                    }
                    if (result < max) {
                        return source;
                    } else {
                        LogUtils.e(new Object[]{"Test = " + result + " Max = " + max});
                        ToastUtils.showShort(exceedMessage);
                        return "";
                    }
                }
            }
        };
    }

    /**
     * 字符串中是否存在匹配正则的内容
     *
     * @param string string
     * @param pattern pattern
     * @return boolean
     */
    public static boolean matchesPattern(String string, String pattern) {
        // find() accepts a match anywhere, so "abc!" with WORD_PATTERN is true; only an anchored
        // pattern like NUMBER_PATTERN tests the whole string.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(string);
        return m.find();
    }

}
