/*
 * Shows the publishing rules page in a WebView with a back button, and updates the toolbar title
 * from the loaded page. initData configures the WebView through setupWebView before loading, so
 * the settings apply to the first load. onResume and onPause pass the lifecycle on to the WebView.
 * onDestroy empties, detaches and destroys it, then sets the field to null so the lifecycle guards
 * skip it.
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
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.utils.StringUtils;

/**
 *  发布须知
 */
public class ReleaseRuleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, ReleaseRuleActivity.class);
        context.startActivity(starter);
    }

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
        // Placeholder title until onReceivedTitle reports the page's own non-empty title.
        mTvTitle.setText(getString(R.string.release_rule_title));
        setupWebView();

        // Loads a fixed remote page; this screen has no presenter, so getPresenters returns an
        // empty array.
        mWebView.loadUrl("https://m.example/agreement.jhtml?type=agreement05");
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen instead of stepping back through the WebView's history;
        // other keys keep the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        if(mWebView != null){
            mWebView.onResume();
            // resumeTimers and pauseTimers affect every WebView in the process, not only this one,
            // so they are paired across onResume and onPause.
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if(mWebView != null){
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blank content replaces the page and the history is cleared before the view is
            // removed from its parent; destroy is called only after that removal.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Nulling the field makes the null checks in onResume and onPause skip a destroyed
            // WebView.
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();

        // Cache, form data and history are wiped and caching is switched off, so the rules are
        // fetched fresh on every open.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setTextZoom(100);

        settings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the renderer keeps bound priority, and that priority is waived
            // while the WebView is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP resources inside an HTTPS page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setBlockNetworkImage(false);
        // A wide viewport with overview mode fits the page to the screen width, and a text zoom of
        // 100 ignores the system font scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(false); //设置是否显示缩放按钮
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        //离线缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the existing toolbar text in place.
                if(!StringUtils.isEmpty(title) ) {
                    mTvTitle.setText(title);
                }
            }

        });
    }
}
