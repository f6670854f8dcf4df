package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.constant.InfoConst;

/**
 * 协议与隐私政策页面（设置页进入）: the agreement screen of VerifiedAgreementActivity with the privacy
 * list, whose links open inside the page. The agreement pages that only show one web page extend this
 * screen and name their own title and address.
 */
public class AgreementActivity extends VerifiedAgreementActivity {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "协议与隐私政策";
    }

    @Override
    protected String getPageUrl() {
        return InfoConst.privacyListUrl;
    }

    @Override
    protected void initData() {
        // Links open inside this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        super.initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the pages opened inside the agreement before it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
