/*
 * Shows one web page in an X5 WebView and links page events back to native screens. initView2
 * reads the URL from the argument bundle that newInstance fills, and initWebView then attaches two
 * JavaScript bridges, the page and chrome clients and a download handler, and loads that URL.
 * Links on the start URL's host stay in the view, and other hosts go to an external ACTION_VIEW
 * intent. Page scripts can ask for a token check, a share dialog or the system browser. The share
 * payload is kept in shareModel and read later when the dialog's buttons reach onWidgetClick.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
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
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.ShareBaseModel;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.LoginActivity;
import com.calrevia.orangecds.view.activity.MyIntegralActivity;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class MobileWebsiteFragment extends BaseFragment {
    private final String TAG = MobileWebsiteFragment.class.getSimpleName();
    /**
     * Start URL read from the "data_url" argument. Its host also decides which clicked links stay
     * inside the WebView. It stays null when the fragment has no arguments, and then no link
     * counts as same-site.
     */
    private String dataUrl;
    /**
     * Handler bound to the looper of the thread that creates the fragment. Bridge methods post
     * their UI work through it instead of touching views or dialogs directly.
     */
    private Handler handler = new Handler();
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.ll_error_view)
    LinearLayoutCompat llErrorView;
    @BindView(R.id.ll_loading_view)
    LinearLayoutCompat llLoadingView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Non-null only while a full-screen video view is showing. showCustomView sets this field,
     * fullscreenHolder and customViewCallback together, and hideCustomView clears them.
     */
    private View customView;
    private FrameLayout fullscreenHolder;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public MobileWebsiteFragment() {
    }


    public static MobileWebsiteFragment newInstance(String dataUrl) {
        MobileWebsiteFragment fragment = new MobileWebsiteFragment();
        Bundle args = new Bundle();
        // The key must match the one initView2 reads. A null URL is stored as it is and later
        // reaches loadUrl unchanged.
        args.putString("data_url", dataUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRootView() {
        // Inflating with a null parent means the root view's XML layout_ attributes are not
        // resolved against a container.
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_mobile_website, null);
    }

    @Override
    protected void initView2() {
        if (getArguments() != null) {
            dataUrl = getArguments().getString("data_url");
        }
    }

    @Override
    protected void initData() {
        LogUtil.error("------initView()");
        // initWebView ends by loading dataUrl, so initView2 must already have read the argument by
        // this point.
        initWebView();
    }

    private void initWebView() {
        //注册js接口，第二个参数为页面中使用的全局js对象名
        mWebView.addJavascriptInterface(new JavascriptInterface(),
                "QAObject");
        // Page scripts reach the token, share and browser methods through QAObject and the points
        // check through projectDetails.
        mWebView.addJavascriptInterface(new ProjectInterface(),
                "projectDetails");
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // Downloads are not fetched in the app. The URL is handed to whatever activity handles
        // ACTION_VIEW.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Loading comes last so the clients and bridges are in place before the first request.
        mWebView.loadUrl(dataUrl);
    }


    /**
     * Handles the error view, bound here and in the ViewBinding, and also the share dialog's
     * buttons, which showShareDialog routes here through this::onWidgetClick. If the target app is
     * missing, a share button shows a toast and returns, and the dialog stays open.
     */
    @OnClick(R.id.ll_error_view)
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_error_view:
                // Retries the current page. The error view is hidden again only in onPageFinished,
                // and only once a network connection is reported.
                mWebView.reload();
                break;
            case R.id.tv_share_wechat://微信分享
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                share2(v);
                break;
            case R.id.tv_share_friends:
                // 微信朋友圈分享
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                share2(v);
                break;
            case R.id.tv_share_qq://qq分享
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                share2(v);
                break;
            case R.id.tv_share_weibo://微博分享
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                share2(v);
                break;
            case R.id.tv_share_url://复制链接
                // Relies on shareModel having been set by commonShare before the dialog was shown.
                // The dialog is then closed and its reference dropped.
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
        // This fragment uses no presenters.
        return new Presenter[0];
    }

    /**
     * WebView 返回
     *
     * @return 是否已处理返回键
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("WebView", "mWebView.canGoBack() = " + mWebView.canGoBack());
        // Returns true to mark the key as consumed only for BACK when the WebView has history to
        // go back to. Any other key, or BACK on the first page, returns false so the caller
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
            return true;
        }
        return false;
    }

    /**
     * Handles page events for mWebView: it shows or hides the error and loading views, keeps
     * navigation on the start host, and cancels pages with certificate errors.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.error("------WebView --- onReceivedError = " + error.getErrorCode());
            // Only error codes -6 and -8 bring up the error view; any other resource error is just
            // logged. Nothing here hides the view again.
            if (error.getErrorCode() == -6 || error.getErrorCode() == -8) {//网络错误
                if (llErrorView.getVisibility() != View.VISIBLE) {
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP status errors are logged only, and the response is displayed as served.
            LogUtil.error("------WebView --- onReceivedHttpError = " + errorResponse.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.error("------WebView --- shouldOverrideUrlLoading url: " + url);
            Uri target = Uri.parse(url);
            // Only the hosts are compared, without case, and scheme, port and path are ignored.
            // For example, a start URL on host m.a.b and a link to M.A.B/page stay inside the
            // view.
            String siteHost = dataUrl == null ? null : Uri.parse(dataUrl).getHost();
            if (siteHost != null && siteHost.equalsIgnoreCase(target.getHost())) {
                view.loadUrl(url);
            } else {
                // Other hosts, and every link when dataUrl is null, open as a browsable
                // ACTION_VIEW intent in a new task. If starting the activity throws, the exception
                // is dropped and nothing happens.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, target);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(intent);
                } catch (Exception e) {
                }
            }
            // Returning true stops the WebView from navigating by itself, so same-host pages load
            // only through the explicit loadUrl above.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            //证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            LogUtil.error("------WebView --- onPageFinished url: " + s);
            // The error view is cleared only when a page finishes while a connection is reported,
            // so a load that finishes offline keeps it shown. The loading view is hidden on the
            // first finish and is not shown again anywhere in this class.
            if (llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                llErrorView.setVisibility(View.GONE);
            }
            if (llLoadingView.getVisibility() == View.VISIBLE) {
                llLoadingView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Drives the progress bar and the full-screen video view, and switches the requested
     * orientation in and out of video.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // 获得网页的加载进度并显示
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // At 100 the bar is hidden and reset to 0, so the next load starts empty. Any lower
            // value shows the bar again and moves it. For example, progress 40 then 100 shows 40
            // and then hides the bar.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                mProgressBar.setProgress(newProgress);//设置进度值
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Gives the video player an empty frame that fills its parent while the video loads.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            MobileWebsiteFragment.this.showCustomView(view, customViewCallback);
            // Full-screen video may rotate freely. onHideCustomView locks the screen back to
            // portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        @Override
        public void onHideCustomView() {
            MobileWebsiteFragment.this.hideCustomView();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    };

    /**
     * Methods marked with the annotation are callable from page script as QAObject.*. Work that
     * touches the UI is posted to handler instead of running on the calling thread.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void needToKen(int errorCode, final String token) {
            LogUtil.error("---WebView------needToKen = errorCode " + errorCode);
            // Runnables posted with handler.post carry what 0, so this drops any still-queued
            // bridge task, such as a pending share dialog, before the new one is queued.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.post(() -> handleTokenError(errorCode, token));
        }

        private void handleTokenError(int errorCode, final String token) {
            // For codes -1 and 101, a non-empty token equal to the app's current one logs the user
            // out, marks login as required and stops there. Every other case, including those
            // codes with an empty or different token, calls requireLogin(true) and pushes the
            // token to the page only when it returns true. For example, code 101 with page token
            // "a" while the app holds "b" falls through to that call.
            if (-1 == errorCode || 101 == errorCode) {
                // check if the two tokens are the same
                if (!StringUtils.isEmpty(token) &&
                        StringUtils.equalsContent(InfoConst.getToken(), token)) {
                    HomeActivity.requestLogout(false);
                    InfoConst.requireLogin(true);
                    return;
                }
            }
            if (InfoConst.requireLogin(true)) {
                sendTokenToPage();
            }
        }

        @android.webkit.JavascriptInterface
        public void commonShare(String goShare) {
            AtomicBoolean success = new AtomicBoolean(true);
            LogUtils.e("goShare = " + goShare);
            // Calls that ClickUtils.isFastClick flags as a fast repeat are ignored.
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                // If parsing throws, nothing is assigned, so shareModel keeps its earlier value
                // and no dialog is shown.
                shareModel = (ShareBaseModel) CommandFactory.fromJson(goShare,
                        ShareBaseModel.class);
            } catch (Exception e) {
                success.set(false);
            }
            if (!success.get()) {
                return;
            }
            // The dialog is created on the handler's thread, not on the calling bridge thread.
            handler.post(() -> showShareDialog());
        }

        @android.webkit.JavascriptInterface
        public void openSystemBrowser(String openurl) {
            LogUtils.e("openSystemBrowser = " + openurl);
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A null or empty URL is ignored. Exceptions from parsing or starting the activity are
            // dropped.
            if (!StringUtils.isEmpty(openurl)) {
                try {
                    Uri uri = Uri.parse(openurl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(intent);
                } catch(Exception e) {
                }
            }
        }

    }

    //H5 与 android 原生交互
    public class ProjectInterface {
        /**
         * The JSON argument is only logged. The login state alone decides between the points
         * screen and the login screen.
         */
        @android.webkit.JavascriptInterface
        public void pointCheck(String json) {
            LogUtil.error("---------JavascriptInterface---pointCheck: " + json);
            if (InfoConst.isLoggedIn()) {
                com.calrevia.orangecds.view.activity.MyIntegralActivity.start(getActivity());
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Calls a global receiveToken function that the page must define. The token is placed inside a
     * single-quoted JavaScript string, and the callback only logs what the call returns.
     */
    private void sendTokenToPage() {
        LogUtil.error("------WebView------needToKen = receiveToken");
        mWebView.evaluateJavascript("javascript:receiveToken('" + InfoConst.getToken() + "')", new ValueCallback() {
            @Override
            public void onReceiveValue(Object receiveValue) {
                // The result is cast to String before it is logged.
                logLoadComplete((String) receiveValue);
            }

            public void logLoadComplete(String result) {
                LogUtil.error("------HTMLFunction 加载完成 = " + result);
            }
        });
    }

    // 视频播放全屏
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    /**
     * Black backdrop for full-screen video. It consumes every touch so that taps never reach the
     * views underneath it in the decor view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one custom view is shown at a time. A second request is refused at once by telling
        // its callback that the view is hidden.
        if (this.customView != null) {
            callback.onCustomViewHidden();
        } else {
            View decorView = getActivity().getWindow().getDecorView();
            // The cast assumes the window's decor view is a FrameLayout. The holder is added on
            // top of it, filling the window.
            FrameLayout decorFrame = (FrameLayout) getActivity().getWindow().getDecorView();
            this.fullscreenHolder = new MobileWebsiteFragment.FullscreenHolder(this.getActivity());
            this.fullscreenHolder.addView(view, FULL_SCREEN_PARAMS);
            decorFrame.addView(this.fullscreenHolder, FULL_SCREEN_PARAMS);
            this.customView = view;
            this.setFullscreen(false);
            this.customViewCallback = callback;
        }
    }

    // true 时清除全屏标志，false 时设置全屏标志
    private void setFullscreen(boolean restore) {
        android.view.Window window = getActivity().getWindow();
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (restore) {
            flags = 0;
        }
        // Passing FLAG_FULLSCREEN as the mask changes only that bit: false sets it, true clears
        // it, and other window flags stay unchanged.
        window.setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideCustomView() {
        // Does nothing when no custom view is showing. Otherwise it leaves full screen, removes
        // the holder, clears the fields and only then notifies the stored callback.
        if (this.customView != null) {
            this.setFullscreen(true);
            View decorView = getActivity().getWindow().getDecorView();
            ((FrameLayout) decorView).removeView(this.fullscreenHolder);
            this.fullscreenHolder = null;
            this.customView = null;
            this.customViewCallback.onCustomViewHidden();
            this.mWebView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume and paused before super.onPause. The null
        // check covers the time after releaseWebView has run.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Last share payload parsed by commonShare, read by the copy-link button and by share2. It is
     * null until the first successful parse.
     */
    private ShareBaseModel shareModel;
    /**
     * At most one dialog is kept. Showing, sharing and copying each dismiss it and set this back
     * to null.
     */
    private ShareDialog shareDialog = null;

    //分享dialog
    private void showShareDialog() {
        // Any dialog already open is closed first, so repeated share requests never stack dialogs.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        shareDialog = new ShareDialog(getActivity(), this::onWidgetClick);
        shareDialog.show();
    }

    private void share2(View v) {
        // The share card uses the link, title and detail from shareModel, with null text replaced
        // by empty strings and a fixed local drawable as a PNG thumbnail.
        UMWeb web = new UMWeb(shareModel.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(shareModel.getTitle()));
        Bitmap mDefaultIconBmp = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(getActivity(), R.drawable.share_news_img_bg));
        UMImage thumb = new UMImage(getActivity(), mDefaultIconBmp);
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(thumb);  //缩略图
        web.setDescription(StringUtils.nullToEmpty(shareModel.getDetail()));//描述
        SHARE_MEDIA media = null;
        // The clicked button's id picks the platform. share2 is called only from the four share
        // cases in onWidgetClick, so one branch always matches.
        if (v.getId() == R.id.tv_share_wechat) {
            //微信分享
            media = SHARE_MEDIA.WEIXIN;
        } else if (v.getId() == R.id.tv_share_friends) {
            //微信朋友圈分享
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (v.getId() == R.id.tv_share_weibo) {
            //微博分享
            media = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.tv_share_qq) {
            //qq分享
            media = SHARE_MEDIA.QQ;
        }
        new ShareAction(getActivity())
                .setPlatform(media)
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
                })
                .share();
        // The dialog closes as soon as sharing starts, because the share listener callbacks are
        // all empty.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void initImmersionBar() {
        // Status bar is white with dark icons and the layout is not full screen; the keyboard
        // handling option is turned on.
        ImmersionBar.with(this).
                navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onDestroy() {
        // The WebView is released before super.onDestroy runs.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        if (mWebView != null) {
            mWebView.clearCache(true);//清除缓存（包括图片缓存）
            mWebView.clearFormData();//清除表单自动填充数据
            mWebView.clearHistory();
            // The blank page is loaded before destroy. Setting the field to null afterwards makes
            // the null checks in onResume and onPause skip it.
            mWebView.loadUrl("about:blank");//先加载空页面再销毁
            mWebView.destroy();
            mWebView = null;
            LogUtil.error("------MobileWebsiteFragment---onDestroy()");
        }
    }


    /**
     * Left empty; the only annotated click is wired by the ViewBinding.
     */
    @Override
    protected void initListener() {

    }
}
