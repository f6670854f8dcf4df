/*
 * Shows a single fixed web page inside a WebView beneath a toolbar that has a back button and a
 * title. initData sets up the toolbar, configures the WebView and then loads the page. onResume
 * and onPause resume and pause the WebView and its timers, and onDestroy blanks, detaches and
 * destroys it. The back key and the toolbar's left button both close the screen. No presenters are
 * used.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

public class PointsStrategyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.webview)
    WebView mWebView;


    /**
     * startActivity is called on the activity, so callers must pass a non-null one.
     */
    public static void start(@Nullable Activity activity) {
        Intent intent = new Intent(activity, PointsStrategyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Shares the agreement layout, which has to contain the toolbar, ib_left, tv_title and
        // webview ids that the binding requires.
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Makes the left button visible with the back icon; its clicks reach onWidgetClick through
        // the binding.
        mIvLeftBack.setImageResource(R.mipmap.ic_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("积分攻略");
        // This configures the WebView. It runs before loadUrl so JavaScript and the no-cache mode
        // already apply to the first load.
        configureWebView();
        mWebView.loadUrl("https://m.vendor.example/secondary/integral");
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        // Only ib_left is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        // An empty array means this screen has no presenters.
        return new Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Passing the toolbar as the title bar keeps it clear of the white status bar; dark-mode
        // icons switch automatically.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key closes the screen at once; the WebView's own page history is not consulted.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onResume() {
        // The null check is needed because onDestroy sets mWebView to null.
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one,
            // so they are always called in pairs.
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
            // Loading an empty page stops the current content before the view is detached and
            // destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Setting the field to null makes the null checks in the other lifecycle methods skip
            // the destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings setting = mWebView.getSettings();
        // Clearing the disk cache (true) together with LOAD_NO_CACHE makes every load fetch the
        // page from the network.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Holds text at 100 percent so the page's layout does not change with the system font
        // size.
        mWebView.getSettings().setTextZoom(100);
        setting.setJavaScriptEnabled(true);
        // The renderer priority API exists only on API 26 and later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTP resources on an HTTPS page are blocked on API 21 and later.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setting.setBlockNetworkImage(false);
        //将图片调整到合适的大小
        setting.setUseWideViewPort(true);
        //设置此属性，可任意比例缩放
        setting.setLoadWithOverviewMode(true);
        //支持缩放
        setting.setSupportZoom(true);
        setting.setTextZoom(100);
        //排版适应屏幕
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 支持缩放，默认为true。是下面那个的前提。
        setting.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        setting.setBuiltInZoomControls(false);
        // 显示原生的缩放控件
        setting.setDisplayZoomControls(true);
        // Page scripts cannot open new windows by themselves.
        setting.setJavaScriptCanOpenWindowsAutomatically(false);
        setting.setLoadsImagesAutomatically(true);
        setting.setDefaultTextEncodingName("utf-8");

        //缓存
        setting.setAppCacheEnabled(true);
        //本地存储
        setting.setDomStorageEnabled(true);
        // DOM storage and the database are enabled so that the page's script storage works.
        setting.setDatabaseEnabled(true);
    }
}
