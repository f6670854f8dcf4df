/*
 * Starts one of two web screens with the address under "data_url", plus the title under
 * "data_title" for the simple screen. A new-task flag is added when the context is not an
 * activity.
 */
package com.calrevia.orangecds.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrevia.orangecds.view.activity.web.WebPageActivity;
import com.calrevia.orangecds.view.activity.web.WebSimpleActivity;

/**
 * 打开网页：WebPageActivity（带分享与JS交互）或 WebSimpleActivity（仅标题与内容）
 */
public class WebViewUtils {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data_url", url);
        start(context, intent);
    }

    public static void openSimpleWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebSimpleActivity.class);
        intent.putExtra("data_title", title);
        intent.putExtra("data_url", url);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from an application or service
        // context throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
