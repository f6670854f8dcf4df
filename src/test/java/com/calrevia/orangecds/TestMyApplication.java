package com.calrevia.orangecds;

import com.tencent.smtt.sdk.QbSdk;

/**
 * The application under Robolectric (found by its "Test" prefix): the X5 web view keeps to the
 * system web view, so it sends no report to its vendor from tests or the start command.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        QbSdk.forceSysWebView();
        super.onCreate();
    }
}
