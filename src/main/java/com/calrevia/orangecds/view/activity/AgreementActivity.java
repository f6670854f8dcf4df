package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * 协议与隐私政策页面（设置页进入）
 * The agreement pages that only show one web page extend this screen and name their own title and
 * address.
 */
public class AgreementActivity extends BaseActivity {

    Toolbar mToolbar;
    ImageButton mIvLeftBack;
    TextView mTvTitle;
    WebView mWebView;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    /**
     * Title shown until the page reports its own.
     */
    protected String getPageTitle() {
        return "协议与隐私政策";
    }

    protected String getPageUrl() {
        return InfoConst.privacyListUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mIvLeftBack = findViewById(R.id.ib_left);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.ic_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getPageTitle());
        setupWebView();
        mWebView.loadUrl(getPageUrl());
    }

    @Override
    protected void initListener() {
        mIvLeftBack.setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the agreement before it closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!StringUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
    }
}
