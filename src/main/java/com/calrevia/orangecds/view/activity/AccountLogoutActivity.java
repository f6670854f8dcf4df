/*
 * Shows a web page whose address and initial title come from the "data_url" and "data_title"
 * intent extras, and keeps the toolbar title in step with the page's own title. The page can call
 * needToKen through a JavaScript bridge named "QAObject". That call is posted to the main thread,
 * where the reported code and token decide one of three things: log out and return to
 * HomeActivity, reset the stored token, or hand the current token back to the page. The WebView
 * client records the last navigated URL in currentUrl, and the toolbar back button reads it to
 * choose between going back in history and finishing. Lifecycle overrides pause, resume and
 * finally tear down the WebView.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.X5WebView;

public class AccountLogoutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.webview)
    X5WebView mWebView;

    /**
     * Start address. Whether it contains "logout" decides how the back button and the token
     * handler behave.
     */
    private String webUrl;

    private String pageTitle;
    /**
     * Last URL routed through shouldOverrideUrlLoading, except URLs on one excluded chat host. It
     * is reset to "" after stepping back, so the next back tap finishes instead.
     */
    private String currentUrl;


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_logout;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("data_url");
        pageTitle = intent.getStringExtra("data_title");
    }

    @Override
    protected void initView() {

        mIvLeftBack.setImageResource(R.mipmap.ic_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(pageTitle);

        initWebView();
        // Registered after initWebView sets the clients and before loadUrl, so the first page can
        // already call the bridge.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "QAObject");
        mWebView.loadUrl(webUrl);
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            // Example: the start URL contains "logout", history exists, and currentUrl contains
            // the agreement10 query. One tap goes back and clears currentUrl, and the next tap
            // finishes. Every other combination finishes at once.
            if (webUrl.contains("logout")) {
                if (mWebView.canGoBack()) {
                    if (currentUrl != null && currentUrl.contains("agreement.jhtml?type=agreement10")) {
                        currentUrl = "";
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // 该Activity屏蔽返回键
    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[0];
    }


    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Each link is loaded in this same WebView and true is returned, so the system
                // never opens an outside app for it.
                webView.loadUrl(s);

                if (!s.contains("webchat.7moor.com")) {
                    currentUrl = s;
                }

                LogUtil.debug("url -------:" + s);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // An empty page title leaves the intent title in place.
                if (!StringUtils.isEmpty(s)) {
                    mTvTitle.setText(s);
                }

            }
        });
    }


    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void needToKen(int i, final String Token) {
            LogUtil.debug("WebView------needToKen = errorCode " + i);
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.post(() -> handleToken(i, Token));
        }

        private void handleToken(int i, final String Token) {
            // Logout only happens for code -1 or 101 with a non-empty token equal to the stored
            // one. Example: i=101, a matching token and a "logout" start URL lead to
            // requestLogout(false), then HomeActivity is started and this activity finishes. A
            // mismatched token or any other code falls through to the checks below.
            if ((-1 == i || 101 == i) && !StringUtils.isEmpty(Token)) {
                if (StringUtils.equalsContent((CharSequence) InfoConst.getToken(), (CharSequence) Token)) {
                    // 如果当前要注销的页面
                    if (webUrl.contains("logout")) {
                        HomeActivity.requestLogout(false);
                        com.blankj.utilcode.util.ActivityUtils.startActivity(HomeActivity.class);
                        activity.finish();
                    } else {
                        HomeActivity.requestLogout(false);
                        InfoConst.setToken("YOUR_DEFAULT_TOKEN");
                    }
                    return;
                }
            }


            // With a signed-in user, the token is only sent back when the WebView's current page
            // has the start URL's origin. Otherwise the call does nothing.
            if (InfoConst.getCurrentUser() != null) {
                if (mWebView == null || !isStartOrigin(mWebView.getUrl())) {
                    return;
                }
                LogUtil.debug("WebView------needToKen = receiveToken");
                String receiveToken = InfoConst.getToken();
                // hand the current token to the page
                mWebView.evaluateJavascript("javascript:receiveToken('" + receiveToken + "')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        onScriptResult((String) value);
                    }

                    public void onScriptResult(String s) {
                        LogUtil.debug("HTMLFunction 加载完成 = " + s);
                    }
                });
            } else {

                // No signed-in user: a logout page exits to HomeActivity, and any other page just
                // resets the stored token.
                if (webUrl.contains("logout")) {
                    HomeActivity.requestLogout(false);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(HomeActivity.class);
                    activity.finish();
                } else {
                    InfoConst.setToken("YOUR_DEFAULT_TOKEN");
                }
            }
        }
    }


    /**
     * Compares scheme and host case-insensitively and requires equal ports. An absent port reads
     * as -1, so an explicit default port does not match an omitted one. A null input or a
     * host-less start URL gives false.
     */
    private boolean isStartOrigin(String url) {
        if (url == null || webUrl == null) {
            return false;
        }
        Uri start = Uri.parse(webUrl);
        Uri page = Uri.parse(url);
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getPort() == page.getPort();
    }


    @Override
    protected void onResume() {


        // The WebView is resumed before super, while onPause pauses it before super. Both are
        // guarded because onDestroy nulls the field.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {

        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads a blank page and drops history, then detaches from the parent before destroy
            // and nulls the field so later lifecycle calls skip it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

}
