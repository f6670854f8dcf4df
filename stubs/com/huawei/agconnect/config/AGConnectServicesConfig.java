// Stand-in written for this project for Huawei AppGallery Connect core (com.huawei.agconnect.config):
// the values agconnect-services.json would hold; only "client/app_id" is asked for.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private final String packageName;

    private AGConnectServicesConfig(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    /**
     * "client/app_id" gives an app id made from the package name; other paths give null.
     */
    public String getString(String path) {
        if ("client/app_id".equals(path)) {
            return String.valueOf(Math.abs(packageName.hashCode()) % 100000000 + 100000000);
        }
        return null;
    }
}
