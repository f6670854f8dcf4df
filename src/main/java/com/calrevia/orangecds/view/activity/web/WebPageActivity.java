/*
 * Shows one web page in an X5WebView with a progress bar, loading and error views and a toolbar
 * title, taking the address and optional title from the intent extras data_url and data_title.
 * setUpWebViewAndLoad installs a JavaScript bridge named QAObject and the page and chrome clients
 * before loading. Through the bridge, page scripts can request a token, share, open the browser,
 * pay or close the screen. Token requests run through retryHandler and may leave pendingTokenSync
 * set for onResume to finish. Share requests store shareModel and open ShareDialog, whose taps
 * return through onWidgetClick to shareToPlatform.
 */
package com.calrevia.orangecds.view.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.OrderBean;
import com.calrevia.orangecds.model.ShareBaseModel;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.mine.goods.CommonPayActivity;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;

/**
 * @description 通用WebView
 */
public class WebPageActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_error_view)
    LinearLayoutCompat llErrorView;
    @BindView(R.id.ll_loading_view)
    LinearLayoutCompat llLoadingView;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Both are read once in initView. dataUrl also supplies the host that keeps links inside this
     * view, and a non-empty dataTitle stops page titles from replacing the toolbar text.
     */
    private String dataUrl, dataTitle;
    private ShareDialog shareDialog;
    private ShareBaseModel shareModel;
    //标记H5页面是否请求过Token
    private boolean pendingTokenSync = false;
    /**
     * Built with no looper argument, so it posts to the thread that creates the activity;
     * needToKen uses it to move its work off the bridge thread.
     */
    private Handler retryHandler = new Handler();

    /**
     * Page scripts call these methods through the name QAObject. Every method except needToKen
     * first drops rapid repeat calls via ClickUtils.isFastClick.
     */
    public class JavascriptInterface {
        /**
         * H5请求TOKEN过期的回调
         */
        @android.webkit.JavascriptInterface
        public void needToKen(int errorCode, String token) {
            LogUtil.error("WebView------needToKen = errorCode " + errorCode + " Token = " + token);
            // 刷新Token
            if (retryHandler.hasMessages(0)) {
                // Drops any earlier work still queued on this handler, so a burst of token
                // requests leaves only the newest one to run.
                retryHandler.removeMessages(0);
            }
            // pendingTokenSync is set first and cleared only when requireLogin(true) returns true
            // and the token has been sent; otherwise it stays true for onResume.
            retryHandler.post(() -> {
                pendingTokenSync = true;
                // For codes -1 and 101, an empty page token or one that differs from the stored
                // token is answered like any other code. A page token equal to the stored one
                // instead leads to logout and a new login requirement. Example: code 101 with a
                // page token equal to InfoConst.getToken() takes the logout branch; code 7 always
                // takes the last branch.
                if (-1 == errorCode || 101 == errorCode) {
                    if (StringUtils.isEmpty(token) || !StringUtils.equalsContent(InfoConst.getToken(), token)) {
                        if (InfoConst.requireLogin(true)) {
                            pendingTokenSync = false;
                            sendTokenToPage();
                        }
                    } else {
                        //退出 跳转登录页面
                        HomeActivity.requestLogout(false);
                        InfoConst.requireLogin(true);
                    }
                } else {
                    if (InfoConst.requireLogin(true)) {
                        pendingTokenSync = false;
                        sendTokenToPage();
                    }
                }
            });
        }

        /***
         * 显示分享
         * @param content 分享的内容
         */
        @android.webkit.JavascriptInterface
        public void commonShare(String content) {
            LogUtil.error("------commonShare = " + content);
            if (!ClickUtils.isFastClick()) {
                try {
                    // A parse or cast failure returns before the dialog opens, and shareModel
                    // keeps whatever an earlier share set.
                    shareModel = (ShareBaseModel) CommandFactory.fromJson(content, ShareBaseModel.class);
                } catch (Exception e) {
                    LogUtil.error("------commonShare---Exception：" + Log.getStackTraceString(e));
                    return;
                }
                // Bridge calls do not arrive on the UI thread, so the dialog is built through
                // runOnUiThread.
                runOnUiThread(() -> showShareDialog());
            }
        }

        /***
         * 打开浏览器
         * @param content 要打开的链接
         */
        @android.webkit.JavascriptInterface
        public void openSystemBrowser(String content) {
            LogUtil.error("------openSystemBrowser = " + content);
            if (!ClickUtils.isFastClick() && !StringUtils.isEmpty(content)) {
                try {
                    // The content is treated as a URI and handed to a browsable activity in a new
                    // task; any exception, such as no matching app, is only logged.
                    Uri uri = Uri.parse(content);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.error("-----Exception: " + Log.getStackTraceString(e));
                }
            }
        }

        /***
         * 跳转支付
         * @param content 订单的JSON
         */
        @android.webkit.JavascriptInterface
        public void goToPay(String content) {
            LogUtil.error("------goToPay: " + content);
            if (!ClickUtils.isFastClick()) {
                OrderBean bean = null;
                try {
                    // A parse failure leaves bean null, so only a successfully parsed order opens
                    // CommonPayActivity.
                    bean = GsonUtils.fromJson(content, OrderBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    CommonPayActivity.start(activity, bean);
                }
            }
        }

        /***
         * 关闭当前Web页面
         */
        @android.webkit.JavascriptInterface
        public void closePage(String content) {
            LogUtil.error("------closePage: " + content);
            if (!ClickUtils.isFastClick()) {
                // The argument is only logged; the screen closes whatever its value.
                WebPageActivity.this.finish();
            }
        }
    }

    /**
     * 系统拦截 WebViewClient
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            LogUtil.error("------WebView --- onReceivedError = " + webResourceError.getErrorCode());
            // Only error codes -6 and -8 show the error view; every other code is just logged. The
            // view stays up until a later onPageFinished sees a network connection.
            if ((webResourceError.getErrorCode() == -6 || webResourceError.getErrorCode() == -8)) {
                if (WebPageActivity.this.llErrorView.getVisibility() != View.VISIBLE) {
                    WebPageActivity.this.llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            LogUtil.error("------WebView --- onReceivedHttpError = " + webResourceResponse.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtil.error("------WebView --- shouldOverrideUrlLoading url: " + s);
            // Only the first page's host stays in this bridged view; any other link opens in the browser.
            String siteHost = dataUrl == null ? null : Uri.parse(dataUrl).getHost();
            // Hosts compare case-insensitively. A link with no host, or a null dataUrl, goes to
            // the external branch, and a failure to start another app is ignored. Returning true
            // for every link means the view never loads one on its own, which is why same-host
            // pages are loaded explicitly.
            if (siteHost != null && siteHost.equalsIgnoreCase(Uri.parse(s).getHost())) {
                webView.loadUrl(s);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (Exception e) {
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            //证书有误时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            //加载成功
            LogUtil.error("------WebPageActivity--onPageFinished()---url: " + url);
            //判断手机网络开启
            if (WebPageActivity.this.llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                // The error view is hidden only while the device reports a connection, so a page
                // that finishes offline keeps the tap-to-reload view visible.
                WebPageActivity.this.llErrorView.setVisibility(View.GONE);
            }
            if (WebPageActivity.this.llLoadingView.getVisibility() == View.VISIBLE) {
                // Nothing in this class shows the loading view again, so it only covers the first
                // load.
                WebPageActivity.this.llLoadingView.setVisibility(View.GONE);
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides and resets to 0 so the next navigation starts from empty; any
            // lower value shows it again. Example: 30, 80, 100 shows 30, then 80, then hides.
            if (newProgress == 100) {
                WebPageActivity.this.mProgressBar.setVisibility(View.GONE);
                WebPageActivity.this.mProgressBar.setProgress(0);
            } else {
                if (WebPageActivity.this.mProgressBar.getVisibility() == View.GONE)
                    WebPageActivity.this.mProgressBar.setVisibility(View.VISIBLE);
                WebPageActivity.this.mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //网页的加载标题
            LogUtil.error("------WebPageActivity--onReceivedTitle()---: " + title);
            // A non-empty intent title wins; the page's own title fills the toolbar only when none
            // was given.
            if (EmptyUtil.isEmpty(WebPageActivity.this.dataTitle)) {
                WebPageActivity.this.toolbarTitle.setText(title);
            }
            // The close button shows only while history allows going back, giving a way out
            // without stepping back through every page.
            if (WebPageActivity.this.mWebView != null && WebPageActivity.this.mWebView.canGoBack()) {
                WebPageActivity.this.tvClose.setVisibility(View.VISIBLE);
            } else WebPageActivity.this.tvClose.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void initView() {
        // Either extra may be missing. A null title lets page titles show, while dataUrl is passed
        // straight to loadUrl.
        dataUrl = this.getIntent().getStringExtra("data_url");
        dataTitle = this.getIntent().getStringExtra("data_title");
    }

    @Override
    protected void initData() {
        if (!EmptyUtil.isEmpty(dataTitle)) {
            toolbarTitle.setText(dataTitle);
        }
        setUpWebViewAndLoad();
    }

    @Override
    protected void initListener() {
    }

    private void setUpWebViewAndLoad() {
        // The bridge and both clients are set before loadUrl so the first page already sees
        // QAObject and its callbacks reach this activity.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "QAObject");
        /*** 设置WebView ***/
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.loadUrl(dataUrl);
    }

    @Override
    protected void onResume() {
        LogUtil.error("---------WebPageActivity------onResume()----token: " + InfoConst.getToken());
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        // pendingTokenSync is still true when an earlier token request could not be answered. Once
        // a token exists on returning to this screen, it is pushed to the page and the flag
        // cleared.
        if (pendingTokenSync && !EmptyUtil.isEmpty(InfoConst.getToken())) {
            sendTokenToPage();
            pendingTokenSync = false;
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

    /**
     * Handles taps from the bound toolbar, close and error views. The share buttons arrive here
     * too, through the listener passed to ShareDialog.
     */
    @OnClick({R.id.tv_close, R.id.ll_error_view, R.id.toolbar_left})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_error_view://刷新
                mWebView.reload();
                break;
            case R.id.toolbar_left:
                WebPageActivity.this.navigateBackOrFinish();
                break;
            case R.id.tv_close:
                WebPageActivity.this.finish();
                break;
            // tv_share_wechat and tv_share_friends both check the SHARE_MEDIA.WEIXIN install. Each
            // platform case returns early with a toast when its app is missing, leaving the dialog
            // open.
            case R.id.tv_share_wechat:
            case R.id.tv_share_friends:
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                shareToPlatform(view);
                break;
            case R.id.tv_share_weibo://新浪微博
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                shareToPlatform(view);
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                shareToPlatform(view);
                break;
            case R.id.tv_share_url:
                // Copies the link from the shareModel set by the last commonShare call, then
                // closes the dialog.
                ClipboardUtils.copyText(shareModel.getShareLink());
                ToastUtils.showShort("已复制到剪贴板");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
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
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true).autoDarkModeEnable(true)
                .init();
    }

    /**
     * 拦截返回按键，如果Web能够返回，则Web先返回，
     * 没有更多返回之后，关闭当前页面
     */
    @Override
    public void onBackPressed() {
        // Back steps through page history before closing, the same as the toolbar's left button.
        navigateBackOrFinish();
    }

    private void navigateBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 释放内存
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();

            // Loading about:blank before destroy stops the current page. Nulling mWebView makes
            // the null checks in onResume, onPause and navigateBackOrFinish skip it afterwards.
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
            LogUtil.error("------WebPageActivity---onDestroy()");
        }
        super.onDestroy();
    }

    /***
     * 分享对话框
     */
    private void showShareDialog() {
        // Any open dialog is dismissed first so only one exists; its button taps are routed to
        // onWidgetClick.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        shareDialog = new ShareDialog(activity, this::onWidgetClick);
        shareDialog.show();
    }

    private void sendTokenToPage() {
        LogUtil.error("------WebView------needToKen = receiveToken " + InfoConst.getToken());
        // Calls the page's receiveToken function with the current token quoted as its argument;
        // the returned value is only logged.
        mWebView.evaluateJavascript("javascript:receiveToken('" + InfoConst.getToken() + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil.error("------HTMLFunction 加载完成 = " + value);
            }
        });
    }

    private void shareToPlatform(View view) {
        // Builds the shared link card from shareModel. Title and detail become empty strings when
        // null, and the thumbnail is a bundled drawable compressed as PNG.
        UMWeb web = new UMWeb(shareModel.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(shareModel.getTitle()));
        Bitmap bitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(activity, R.drawable.share_news_img_bg));
        UMImage umImage = new UMImage(activity, bitmap);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(umImage);
        web.setDescription(StringUtils.nullToEmpty(shareModel.getDetail()));
        // The tapped view's id picks the platform. onWidgetClick calls here only for the four
        // share ids, so one branch always matches; for example, tv_share_friends maps to
        // WEIXIN_CIRCLE.
        SHARE_MEDIA media = null;
        if (view.getId() == R.id.tv_share_wechat) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_share_friends) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_share_weibo) {
            media = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_share_qq) {
            media = SHARE_MEDIA.QQ;
        }
        new ShareAction(activity).setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
        // The dialog is dismissed right after the share starts, without waiting for its result.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

}
