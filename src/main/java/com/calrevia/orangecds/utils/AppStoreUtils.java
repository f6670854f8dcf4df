package com.calrevia.orangecds.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 跳转应用商店
 */
public class AppStoreUtils {

    /**
     * A market:// link to this app's page, which any installed store can open.
     */
    public static Intent getAppStoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Utils.getApp().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
