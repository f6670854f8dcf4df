package com.calrevia.orangecds.utils;

/**
 * 防止快速重复点击
 */
public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * True when the previous click was less than 500 ms ago. Every call counts as a click, so the
     * interval is measured from the last call.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
