package com.calrevia.orangecds;

import android.app.Application;

/**
 * 应用入口
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Set once the upgrade dialog has been shown in this run.
     */
    public static boolean upgradePrompted;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Starts the third-party SDKs; called only after the user agreed to the protocol.
     */
    public void initSdk() {
    }
}
