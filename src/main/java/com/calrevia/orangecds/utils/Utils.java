package com.calrevia.orangecds.utils;

import android.app.Activity;
import android.app.Application;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 全局Context与当前Activity，基于 blankj Utils
 */
public class Utils {

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /** null when no activity is alive. */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * The system bar insets of the window as {left, top, right, bottom} in pixels; all 0 while
     * the window is not attached.
     */
    public static int[] getWindowInsets(Window window) {
        int[] result = new int[4];
        if (window == null) {
            return result;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(window.getDecorView());
        if (insets != null) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            result[0] = bars.left;
            result[1] = bars.top;
            result[2] = bars.right;
            result[3] = bars.bottom;
        }
        return result;
    }
}
