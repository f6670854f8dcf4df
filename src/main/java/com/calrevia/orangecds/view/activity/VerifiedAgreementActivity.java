/*
 * Shows an agreement page in a WebView under a toolbar with a back button and a title. initData
 * sets up the toolbar, configures the WebView and its title callback, then loads the address from
 * getPageUrl, and the page's own title later replaces the fallback one. The lifecycle overrides
 * pause and resume the WebView along with the activity, and onDestroy tears it down and clears the
 * field. Both the toolbar back button and the hardware back key finish the activity instead of
 * stepping back through page history.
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

public class VerifiedAgreementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * The intent carries no extras, so the page shown depends only on getPageUrl and getPageTitle.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, VerifiedAgreementActivity.class));
    }


    /**
     * Title shown until the page reports its own; the other agreement pages (AgreementActivity) name
     * their own title and address.
     */
    protected String getPageTitle() {
        return getString(R.string.verified_agreement_title);
    }

    /**
     * Read once by initData; overriding it changes which page is loaded.
     */
    protected String getPageUrl() {
        return "https://m.company.example/agreement.jhtml?type=agreement01";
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
        // Fallback text; onReceivedTitle replaces it once the page reports a non-empty title.
        mTvTitle.setText(getPageTitle());

        configureWebView();
        // configureWebView must run before loadUrl. The settings and the title callback then apply
        // to this first load.
        mWebView.loadUrl(getPageUrl());
    }

    @Override
    protected void initListener() {

    }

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
    protected Presenter[] getPresenters() {
        // Empty array because this screen uses no presenter.
        return new Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Lays the toolbar out below a white status bar, with the keyboard handled by
        // ImmersionBar.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white)
                .autoDarkModeEnable(true)//自动状态栏模式切换
                .keyboardEnable(true).fullScreen(false).init();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen, so links followed inside the page are not undone one by
        // one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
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
            // An empty page is loaded first so the current page stops running before the view is
            // detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view must not be used after destroy, which is why the field is set to null and
            // the lifecycle methods check for null.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // settings is the same object that mWebView.getSettings() returns, so calls through either
        // name change one set of options.
        WebSettings settings = mWebView.getSettings();
        //清除网页缓存数据
        mWebView.clearCache(true);  //清除webview缓存数据
        mWebView.clearFormData(); //清除autocomplete数据缓存
        mWebView.clearHistory();    //清除history
        // With the cache cleared and LOAD_NO_CACHE set, each load of the page comes from the
        // network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //   不使用缓存
        mWebView.getSettings().setTextZoom(100);    //正文布局字体大小不会跟随系统字体大小变化
        settings.setJavaScriptEnabled(true);    //支持JavaScript
        //设置渲染进程优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keeps the renderer at bound priority, and the true flag lets that priority drop
            // while the WebView is not visible.
            mWebView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 以上默认不支持Mixed Content
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setBlockNetworkImage(false);   //设置网页在加载的时候是否显示图片
        settings.setUseWideViewPort(true);      //设置在WebView中所展示的网页，完全按照网页所设定的布局而展现。
        settings.setLoadWithOverviewMode(true); //页面全部内容宽度限制到Webview组件的宽度。
        settings.setSupportZoom(true);      //设置是否支持缩放，这个属性是能否缩放的总开关
        settings.setTextZoom(100);           //文字缩放，需要设置WebView.getSettings().setTextZoom(i);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);   //设置页面布局算法
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);      //设置是否支持双指缩放，设置false也不影响双击放大缩小
        settings.setDisplayZoomControls(true);       // 设置是否显示缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(false);//设置js可以直接打开窗口，如window.open()，默认为false
        settings.setLoadsImagesAutomatically(true);               //是否自动加载图片
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);      //开启应用缓存
        settings.setDomStorageEnabled(true);      //开启DOM storage
        settings.setDatabaseEnabled(true);      //  允许使用数据库存储
        // Only non-empty titles reach the toolbar, so a page without a title keeps getPageTitle's
        // text.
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
