/*
 * Shows an agreement page in a WebView and reports the user's choice to the caller through the
 * activity result: RESULT_OK on the commit button and RESULT_CANCELED on the back button. initData
 * sets the title, configures the WebView and then loads the page; the Chrome client later swaps
 * the title for the page's own. The lifecycle overrides pause and resume the WebView along with
 * the activity. On destroy they tear it down and leave mWebView null, so later calls skip it.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;

public class ChatGroupProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.creategroup_title));
        mIvLeftBack.setVisibility(View.VISIBLE);
        mIvLeftBack.setImageResource(R.mipmap.ic_back);
        configureWebView();
        // Loaded after configureWebView so the caching, JavaScript and zoom settings apply to this
        // first load.
        mWebView.loadUrl("https://m.portal.example/agreement.jhtml?type=agreement09");
    }

    @OnClick({R.id.ib_left,R.id.btn_commit})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Hides the keyboard before finishing with a cancel result; the commit path skips
                // this step.
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_commit:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupprotocol;
    }

    /**
     * 初始化沉浸式
     */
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
        // The hardware back key finishes without setResult, so the caller sees Android's default
        // RESULT_CANCELED, the same as with the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Timers are resumed before super.onResume. resumeTimers and pauseTimers act on all
        // WebViews in the process, not only this one.
        if (null != mWebView) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mWebView) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // Loads empty content and clears history before detaching and destroying the view, so
            // the page stops and the WebView leaves the hierarchy before destroy is called.
            mWebView.loadDataWithBaseURL(null,
                    "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // Cache, form data and history are wiped and caching is turned off, so the agreement is
        // fetched from the network each time the screen opens.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        // Fixing text zoom at 100 keeps the page's font size from following the system font scale.
        mWebView.getSettings().setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the renderer keeps bound priority, and the true flag lets that
            // priority drop while the WebView is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, this blocks HTTP subresources on an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setBlockNetworkImage(false);
        // A wide viewport with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //设置是否显示屏幕伸缩按钮
        webSettings.setBuiltInZoomControls(false);
        //显示webview缩放按钮
        webSettings.setDisplayZoomControls(true);
        //设置是否允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //开启H5(APPCache)缓存功能
        webSettings.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the creategroup_title string stays until the page
                // supplies a non-empty one.
                if (!StringUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
    }
}
