package com.calrevia.orangecds;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.calrevia.orangecds.push.Push;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用入口
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Set once the upgrade dialog has been shown in this run.
     */
    public static boolean upgradePrompted;

    static {
        // the refresh layouts declare no header or footer: without these, pulling neither refreshes nor loads more
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode (top activity, toasts, SPUtils) follows this application; its provider starts it only once
        Utils.init(this);
        // consent given on an earlier run (LaunchActivity stores it)
        if (SPUtils.getInstance().getBoolean("is_allow", false)) {
            initSdk();
        }
    }

    /**
     * Starts the third-party SDKs; called only after the user agreed to the protocol. The push SDK of
     * this ROM registers now; HomeActivity attaches its listener (registration id) after the IM login.
     * The IM and share SDKs need no start of their own, and X5 loads its core with the first web view.
     */
    public void initSdk() {
        Push.registerPush(this, false);
    }
}
