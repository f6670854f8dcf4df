/*
 * Shows a fixed web page in a WebView with a commit button and reports to its caller whether that
 * button was pressed. The commit button finishes with RESULT_OK; the toolbar back button and the
 * hardware back key finish without it. initView configures the WebView before loading the page.
 * Once the page's title is received, it replaces the title set from resources. The lifecycle
 * overrides pause and resume the WebView along with the activity, and onDestroy tears it down. The
 * screen has no presenter.
 */
package com.calrevia.orangecds.view.activity.im;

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
    protected int getLayoutId() {
        return R.layout.activity_chatgroupprotocol;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // A placeholder until onReceivedTitle supplies the page's own non-empty title.
        mTvTitle.setText(getString(R.string.creategroup_title));
        mIvLeftBack.setVisibility(View.VISIBLE);
        mIvLeftBack.setImageResource(R.mipmap.ic_back);
        // Settings are applied before loadUrl so that the first load already uses them, such as no
        // caching and JavaScript enabled.
        initWebView();
        mWebView.loadUrl("https://m.app.example/agreement.jhtml?type=agreement09");
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ib_left, R.id.btn_commit})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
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
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // An empty array: there is no presenter for the base class to manage.
        return new com.r.mvp.cn.presenter.Presenter[0];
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
        // Finishing without setResult leaves the default RESULT_CANCELED, as the toolbar back
        // button does. Pages the WebView has moved to are not stepped back through first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Null-checked because onDestroy clears the field once the WebView is destroyed.
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not just this one,
            // which is why they are paired here with onResume and onPause.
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
            // Empty content is loaded first to stop the current page. The WebView is then removed
            // from its parent before destroy is called on it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // The cache, form data and history are cleared and caching is turned off, so each opening
        // fetches the page again.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Binds the renderer's priority to the app and waives that priority while the WebView
            // is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP resources inside an HTTPS page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);//自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        //显示原生缩放按钮
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // onReceivedTitle can fire more than once while a page loads; empty titles are skipped, so
        // the toolbar keeps the last non-empty one.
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
