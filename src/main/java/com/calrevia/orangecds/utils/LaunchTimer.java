/*
 * Measures wall-clock time from markStart to logElapsed through one shared static start time,
 * printed with LogUtil.error only while LogUtil is enabled.
 */
package com.calrevia.orangecds.utils;

public class LaunchTimer {
    private static long startTime;

    public static void markStart() {
        startTime = System.currentTimeMillis();
        LogUtil.error("------LaunchTime------startTime: "+ startTime);

    }

    public static void logElapsed() {
        // If markStart was never called, startTime is 0 and diff is the whole epoch time in
        // milliseconds.
        long diff = System.currentTimeMillis() - startTime;
        LogUtil.error("------LaunchTime------endTime: "+ System.currentTimeMillis());
        LogUtil.error("------LaunchTime------diff: "+ diff);
    }
}
