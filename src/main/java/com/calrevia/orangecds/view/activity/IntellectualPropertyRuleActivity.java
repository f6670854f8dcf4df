/*
 * Shows a fixed agreement page in a WebView with a back button and a title taken from the page.
 * initData sets the back icon and a resource title, configures the WebView in initWebView, then
 * loads the page. Once the page reports a non-empty title, it replaces the toolbar title. onResume
 * and onPause resume and pause the WebView and its timers, and onDestroy blanks, detaches and
 * destroys it. Both the toolbar back button and the back key finish the activity.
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
 * 知识产权护航计划
 */
public class IntellectualPropertyRuleActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, IntellectualPropertyRuleActivity.class);
        context.startActivity(intent);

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
        // Placeholder title until the WebChromeClient receives the page's own title.
        mTvTitle.setText(getString(R.string.intellectualProperty_title));

        // Settings are applied before loadUrl so the first load already uses them.
        initWebView();
        String url = "https://m.vendor.example/agreement.jhtml?type=agreement09";
        mWebView.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回上一据页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity directly instead of stepping back through WebView
            // history; other keys keep the default handling.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        // mWebView is null after onDestroy, and this check and the one in onPause skip it then.
        if (mWebView != null) {
            mWebView.onResume();
            // 恢复pauseTimers状态
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            // 当应用程序(存在webview)被切换到后台时，这个方法不仅仅针对当前的webview而是全局的全应用程序的webview
            // 它会暂停所有webview的layout，parsing，javascripttimer。降低CPU功耗。
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is blanked and removed from its parent before destroy, then the field is
            // nulled so the lifecycle callbacks skip it.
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
        final WebSettings settings = mWebView.getSettings();
        // Cache, form data and history are cleared each time the screen opens, and LOAD_NO_CACHE
        // below also keeps the page from being served from cache.
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();// 清除访问历史
        //加载网页时不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 如果web有字体大小调整需求，设置字体大小变化幅度
        mWebView.getSettings().setTextZoom(100);
        // 支持javascript
        settings.setJavaScriptEnabled(true);//使能javascript
        // The renderer priority call exists only from API 26, hence the guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //设置webviewRender进程的优先级策略
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        // Mixed content mode exists from API 21; NEVER_ALLOW stops a secure page from loading
        // insecure resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);// 避免block home界面资源图片
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口 但是当使用时会自动放大网页显示比例
        settings.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        settings.setSupportZoom(true);//使使能缩放变得可能
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//重置一般的
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        // 不允许javascript自动打开窗口,适用于 JS 的 window.open 不起作用
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");//设置编码
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //加载UI操作
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the resource title stays.
                if (!StringUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }

            }

        });

    }

}
