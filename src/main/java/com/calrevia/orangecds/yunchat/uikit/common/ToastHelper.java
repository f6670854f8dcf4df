package com.calrevia.orangecds.yunchat.uikit.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Shown with the application context, so the toast outlives a screen that finishes right after.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
