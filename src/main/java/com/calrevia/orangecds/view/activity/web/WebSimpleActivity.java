/*
 * Shows one web page whose address and optional title come from the intent extras "data_url" and
 * "data_title". initView reads the extras, and initData then sets the toolbar title and calls
 * setUpWebViewAndLoad, which applies the settings, attaches both client objects and starts the
 * load. The chrome client drives the progress bar, the toolbar title and the close button. The
 * view client keeps every navigation inside this WebView and hides the loading and error overlays
 * when a page finishes. The back key and the toolbar back button share goBackOrFinish, and the
 * lifecycle methods pause, resume and finally destroy the WebView, nulling mWebView so that later
 * null checks skip it.
 */
package com.calrevia.orangecds.view.activity.web;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;

/**
 * 描述：简单WebActivity  用于网页的显示
 */
public class WebSimpleActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @BindView(R.id.ll_error_view)
    LinearLayoutCompat llErrorView;
    @BindView(R.id.ll_loading_view)
    LinearLayoutCompat llLoadingView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;


    /**
     * Passed unchanged to loadUrl; it is null if the intent carries no "data_url" extra.
     */
    private String dataUrl;
    /**
     * When non-empty, this fixes the toolbar title for the whole session; when empty, each page
     * title from onReceivedTitle is shown instead.
     */
    private String dataTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_simple;
    }


    @Override
    protected Presenter[] getPresenters() {
        // This screen uses no presenters, so an empty array is returned.
        return new Presenter[0];
    }


    @Override
    protected void initView() {
        // initData relies on both extras having been read here first.
        dataUrl = getIntent().getStringExtra("data_url");
        dataTitle = getIntent().getStringExtra("data_title");
    }


    @Override
    protected void initData() {
        // An empty extra leaves the toolbar text untouched until the page reports its own title.
        if (!EmptyUtil.isEmpty(dataTitle)) {
            toolbarTitle.setText(dataTitle);
        }
        setUpWebViewAndLoad();
    }


    @Override
    protected void initListener() {

    }


    /**
     * 配置 WebView 并加载页面
     */
    private void setUpWebViewAndLoad() {
        // The settings are applied before loadUrl so that the first request already uses no-cache
        // mode and the extended user agent.
        configureWebSettings();
        // The clients are attached before the load so that the progress, title and finish
        // callbacks fire for the very first page.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.loadUrl(dataUrl);
    }


    /**
     * WebView 设置：不使用缓存、启用 JS、追加 UserAgent
     */
    private void configureWebSettings() {

        mWebView.setLongClickable(false);
        WebSettings settings = mWebView.getSettings();

        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached
        // responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Scripts may run, but they cannot open new windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // The app tag and InfoConst.systemInfo are appended to the platform default. Each call
        // builds on the current string, so running this twice would append the tag twice.
        settings.setUserAgentString(settings.getUserAgentString() + " OrangeCDSApp/" + InfoConst.systemInfo + " (4)");

    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg) // 设置 底部栏
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true) // 设置状态栏 icon 颜色
                .autoDarkModeEnable(true)
                .init(); //必须调用方可应用以上配置
    }


    /**
     * Shows the bar while loading and resets it at the end, so each navigation starts from an
     * empty bar. For example, 30 shows the bar at 30, and 100 hides it and sets it back to 0.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }


        @Override//获取网页标题
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.error("------WebPageActivity--onReceivedTitle()---: " + title);
            // Page titles only replace the toolbar text when no title was passed in.
            if (EmptyUtil.isEmpty(dataTitle)) {
                toolbarTitle.setText(title);
            }
            // This is checked again on every title, so the close button appears once there is
            // history to go back through. Without history, the back action already finishes the
            // activity.
            if (mWebView != null && mWebView.canGoBack()) {
                tvClose.setVisibility(View.VISIBLE);
            } else {
                tvClose.setVisibility(View.GONE);
            }
        }
    };


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.error("------WebView --- shouldOverrideUrlLoading url: " + url);
            // Every link the page follows is loaded in this same WebView. Returning true tells the
            // WebView the app has handled the request.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page stops there.
            handler.cancel();
        }


        @Override//页面加载完成时调用
        public void onPageFinished(WebView view, String url) {
            LogUtil.error("------WebPageActivity--onPageFinished()---url: " + url);
            // The error view is hidden only when it is showing and NetworkUtils.isConnected() returns true.
            // Otherwise it stays, so a tap on it can reload the page.
            if (llErrorView.getVisibility() == View.VISIBLE) {
                if (NetworkUtils.isConnected()) {
                    llErrorView.setVisibility(View.GONE);
                }
            }
            // The loading overlay is hidden after the first finished page; nothing in this class
            // shows it again.
            if (llLoadingView.getVisibility() == View.VISIBLE) {
                llLoadingView.setVisibility(View.GONE);
            }
        }
    };


    @Override
    @OnClick({R.id.tv_close, R.id.ll_error_view, R.id.toolbar_left})
    protected void onWidgetClick(View v) {
        // Receives the clicks wired up by the generated binding for these three view ids.
        switch (v.getId()) {

            case R.id.tv_close: { // 关闭
                finish();
                break;
            }

            case R.id.ll_error_view: { // 加载错误页面
                // Reloads the current page; onPageFinished then hides the error view if the
                // network is connected.
                mWebView.reload();
                break;
            }

            case R.id.toolbar_left: {
                // The toolbar back button behaves the same as the hardware back key.
                goBackOrFinish();
                break;
            }

            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back key only goes back in the page history or finishes
        // through goBackOrFinish.
        goBackOrFinish();
    }


    /**
     * 网页可后退则后退，否则关闭页面
     */
    private void goBackOrFinish() {
        // mWebView is null after onDestroy, so the check prevents a call on a destroyed view.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers acts on every WebView in the process, not just this one, and it pairs
            // with pauseTimers in onPause.
            mWebView.resumeTimers();
        }
        super.onResume();
    }


    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            // pauseTimers stops JavaScript timers and layout for all WebViews in the process until
            // resumeTimers runs.
            mWebView.pauseTimers();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            //清缓存和历史记录
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            // The current page is replaced with a blank one before destroy, so its content stops
            // before the view is released.
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            // Nulling the field makes the null checks in onResume, onPause, goBackOrFinish and
            // onReceivedTitle skip the destroyed view.
            mWebView = null;
            LogUtil.error("------WebPageActivity---onDestroy()");
        }
        super.onDestroy();
    }


}
