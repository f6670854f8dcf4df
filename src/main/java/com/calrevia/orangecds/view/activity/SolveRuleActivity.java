/*
 * Shows a fixed rule page inside a WebView, under a toolbar with a back button and a title. The
 * generated SolveRuleActivity_ViewBinding fills the view fields. initData sets the header,
 * configures the WebView through setupWebView and then loads the page. Once the page reports a
 * non-empty title, the chrome client replaces the header text with it. onResume and onPause pass
 * the activity state on to the WebView, and onDestroy empties, detaches and destroys the WebView,
 * then nulls the field.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * 规则页面
 */
public class SolveRuleActivity extends BaseActivity {
    /**
     * Filled by the generated binding; onDestroy sets it back to null, which is why the lifecycle
     * methods check it before use.
     */
    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.ic_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        // Default title, kept until the page reports a non-empty title of its own.
        mTvTitle.setText(getString(R.string.solve_rule_title));
        // Configuration must come before loadUrl so that the cache mode, JavaScript and the title
        // callback apply to this first load.
        setupWebView();
        mWebView.loadUrl("https://m.vendor.example/agreement.jhtml?type=agreement05");
    }

    @Override
    protected void initListener() {
    }

    /**
     * Only the back button is bound to this handler, and it closes the screen.
     */
    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // No presenters, since all content comes from the WebView.
        return new com.r.mvp.cn.presenter.Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * Needs no extras because the page address is fixed in initData.
     */
    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context,SolveRuleActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once instead of stepping back through WebView history;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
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
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, and resumeTimers in onResume restarts them.
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // An empty document replaces the page first, so its scripts stop before the view is
            // detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 配置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // Clearing cache, form data and history, together with LOAD_NO_CACHE below, makes each
        // visit fetch the page fresh from the network.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Fixing text zoom at 100 percent keeps the system font size from rescaling the page.
        mWebView.getSettings().setTextZoom(100);

        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 26) {
            // With waivedWhenNotVisible set to true, the renderer's priority drops while the app
            // is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // An HTTPS page may not load any HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        // The page is laid out at the width from its viewport meta tag, and overview mode zooms
        // out to fit that width on screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // 使用网页标题作为页面标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are ignored, so the default title from initData stays.
                if (!StringUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
    }
}
