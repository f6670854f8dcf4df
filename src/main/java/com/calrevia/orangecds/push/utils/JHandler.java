package com.calrevia.orangecds.push.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler: push results are handed to the listener on it.
 */
public class JHandler {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
