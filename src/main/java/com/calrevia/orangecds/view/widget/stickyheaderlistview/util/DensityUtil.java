package com.calrevia.orangecds.view.widget.stickyheaderlistview.util;

import android.content.Context;

/**
 * dp/px conversion by the screen density, rounded to the nearest pixel: 45dp at density 3 gives
 * 135px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
