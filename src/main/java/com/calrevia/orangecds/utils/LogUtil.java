/*
 * Wraps android.util.Log behind a static enabled switch that starts false, so nothing is printed
 * until setEnabled(true). Each level has a tag overload and a default-tag overload, and null or
 * empty content is skipped. debugLong splits long text into chunks so each fits in one log entry.
 */
package com.calrevia.orangecds.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * @Desc 本LogUtil为日志打印工具类。
 *
 */
public class LogUtil {
    private static final String TAG = "dev------log:";

    private static boolean enabled;

    private LogUtil() {
        // Throwing here also blocks instantiation through reflection.
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void debug(String tag, String content) {
        if (enabled && !(TextUtils.isEmpty(content)))
            Log.d(tag, content);
    }

    public static void debug(String content) {
        debug(TAG, content);
    }

    public static void warn(String tag, String content) {
        if (enabled && !(TextUtils.isEmpty(content)))
            Log.w(tag, content);
    }

    public static void warn(String content) {
        warn(TAG, content);
    }

    public static void error(String tag, String content) {
        if (enabled && !(TextUtils.isEmpty(content)))
            Log.e(tag, content);
    }

    public static void error(String content) {
        error(TAG, content);
    }

    public static void debugLong(String tag, String content) {
        if (enabled && !TextUtils.isEmpty(content)) {
            content = content.trim();
            int index = 0;
            int maxLength = 3500;
            String sub;
            // 分段打印，避免单条日志过长被截断
            while (index < content.length()) {
                // Chunks are 3500 chars, so an 8000-char message logs as 0–3500, 3500–7000 and
                // 7000–8000 in three Log.d calls.
                if (content.length() <= index + maxLength) {
                    sub = content.substring(index);
                } else {
                    sub = content.substring(index, index + maxLength);
                }

                index += maxLength;
                // Each chunk is trimmed again, so whitespace at a chunk boundary is lost.
                Log.d(tag, sub.trim());
            }
        }
    }

    public static void debugLong(String content) {
        debugLong(TAG, content);
    }

}
