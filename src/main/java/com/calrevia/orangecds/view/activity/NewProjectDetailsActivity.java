/*
 * Hosts a project-details web page in an X5WebView and turns the page's bridge calls into native
 * screens, dialogs and shares. initView reads the ProjectBean extra; initData finishes at once if
 * it is missing, otherwise wires the bridge and clients and loads the project page with the
 * current login token. The page then calls the inner JavascriptInterface to set shared fields such
 * as projectInfos and shareImageModel and to open share, poster, contact and file dialogs, whose
 * buttons route back into onWidgetClick or small click handlers. pendingReload links the login
 * bridge calls to onResume, which reloads the page once a token exists. File-chooser callbacks
 * from the page are held in fields until onActivityResult hands back the picked image.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.http.cn.download.ImageDownloader;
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
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.IntegralTask;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.model.ShareImageModel;
import com.calrevia.orangecds.model.prodetails.DevTeamGroupModel;
import com.calrevia.orangecds.presenter.MyIntegralPresenter;
import com.calrevia.orangecds.presenter.NewProjectDetailsPresenter;
import com.calrevia.orangecds.presenter.iface.INewProjectDetailsView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.ImageUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.view.activity.mine.goods.BuyRightTicketListActivity;
import com.calrevia.orangecds.view.fragment.BottomNewProDetailsFileMoreFragment;
import com.calrevia.orangecds.view.fragment.BottomShareCornerPosterDialogFragment;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.view.widget.dialog.BelowInputPhoneDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.dialog.PickContactDialog;
import com.calrevia.orangecds.view.widget.dialog.PickPhoneDialog;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class NewProjectDetailsActivity extends BaseActivity implements INewProjectDetailsView {

    @BindView(R.id.ll_error_view)
    LinearLayoutCompat llErrorView;
    @BindView(R.id.ll_loading_view)
    LinearLayoutCompat llLoadingView;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Built at field initialisation with this activity as its view; getPresenters hands it to the
     * base class, and the view callbacks below are where its results arrive.
     */
    NewProjectDetailsPresenter presenter = new NewProjectDetailsPresenter(this);
    /**
     * Filled only by the goShare and doConsultation bridge calls; copy-link, shareProject, the
     * contact picker and reportShareTask all read it, so it holds whichever of those payloads was
     * parsed last.
     */
    private ProjectInfosBean projectInfos;
    /**
     * showLoading keeps at most one progress dialog here, dismissing the old one before creating
     * another.
     */
    private LoginProgressDialog loginProgressDialog = null;
    private ShareDialog shareDialog = null;
    /**
     * The poster sheet currently showing, or null; every path that closes it also nulls it, so a
     * non-null value means it may still be on screen.
     */
    private BottomShareCornerPosterDialogFragment posterDialogFragment;
    /**
     * Poster payload parsed by inviteShareImage; showPosterDialog does nothing while it is empty.
     */
    private ShareImageModel shareImageModel;

    private ProjectBean projectBean;
    private PickPhoneDialog phonePickDialog;
    private BelowInputPhoneDialog belowInputPhoneDialog;
    /**
     * Kept across dialog instances, so a reopened phone-input dialog is prefilled with the last
     * text typed.
     */
    private String phoneNumber = "";
    private PickContactDialog pickContactDialog;
    /**
     * Set when the page sends the user to log in; onResume clears it only after reloading with a
     * non-empty token.
     */
    private boolean pendingReload = false;
    /**
     * Request code shared by both file-chooser paths; onActivityResult matches results against it.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Callback from onShowFileChooser, expecting an array of URIs; must be answered exactly once,
     * then cleared.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Single-URI callback from the older openFileChooser path; used only when no array callback is
     * pending.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Puts the bean under the "ProjectBean" key, which initView reads back with getSerializable,
     * so the key and the Serializable form must stay in step; doOpenNewPage also uses this to
     * stack another details screen.
     */
    public static void start(@Nullable Context context, @Nullable ProjectBean projectBean) {
        Intent intent = new Intent(context, NewProjectDetailsActivity.class);
        intent.putExtra("ProjectBean", projectBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newprojectdetails;
    }

    @Override
    protected void initView() {
        // Guarding on the key means a launch without the extra leaves projectBean null, which
        // initData then treats as a reason to close.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectBean")) {
            projectBean = (ProjectBean) getIntent().getExtras().getSerializable("ProjectBean");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // The page URL is built from the bean's order id, so without a bean there is nothing to
        // load and the activity closes before the WebView is touched.
        if (projectBean == null) {
            finish();
            return;
        }
        // Bridge and clients must be installed before the first loadUrl so the first page can
        // already call native methods and its errors and progress are seen.
        initWebView();
        // The order id fills the path segment and the token rides as a query parameter; this is
        // why every URL log line goes through stripQuery.
        mWebView.loadUrl(String.format("https://m.sample-app.example/xiangmu/%1$s.html?type=1&token=%2$s",
                projectBean.getOrderId(), InfoConst.getToken()));
    }

    @Override
    protected void onResume() {
        // Paired with onPause below; onDestroy nulls mWebView, so the null check covers a resume
        // after teardown.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        // Reloading waits for a token: if the user backs out of login without signing in, the flag
        // stays set and the next resume checks again.
        if (pendingReload && !StringUtils.isEmpty(InfoConst.getToken())) {
            mWebView.loadUrl(String.format("https://m.sample-app.example/xiangmu/%1$s.html?type=1&token=%2$s",
                    projectBean.getOrderId(), InfoConst.getToken()));
            pendingReload = false;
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
    protected void onWidgetClick(View view) {
        // Shared click handler for the share dialog and poster sheet, which receive it as a method
        // reference; the cases read payload fields or view tags those dialogs set up.
        switch (view.getId()) {
            // 展示大图海报按钮
            case R.id.iv_poster:
                // Tapping the enlarged poster image just closes the poster sheet.
                if (posterDialogFragment != null) {
                    posterDialogFragment.dismiss();
                    posterDialogFragment = null;
                }
                break;
            // 海报  -----  点击保存按钮保存海报
            case R.id.tv_shareposter_download:
                // Without storage permission the request is raised and the click ends; the user
                // must tap save again once permission is granted.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                }
                // For the save button the tag is expected to hold the poster image URL as a
                // String; a null tag means the poster never loaded, so nothing is downloaded.
                if (view.getTag() == null) {
                    Toast.makeText(context, "海报加载失败，请重新生成！", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveImage((String) view.getTag());
                // A saved poster counts as a share, so the share task is reported here as well as
                // after platform shares.
                reportShareTask();
                if (posterDialogFragment != null) {
                    posterDialogFragment.dismiss();
                    posterDialogFragment = null;
                }

                break;
            case R.id.tv_shareposter_wechat:
            case R.id.tv_shareposter_friends:
                // WeChat chat and moments share one install check; the poster buttons carry the
                // rendered poster as a Bitmap tag, not a URL.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                if (view.getTag() == null) {
                    ToastUtils.showShort("海报加载失败，请重新生成！");
                    return;
                }
                // sharePoster maps the clicked view id to the target platform, so both ids of this
                // case reach different destinations.
                sharePoster(view, (Bitmap) view.getTag());
                reportShareTask();
                break;
            case R.id.tv_shareposter_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                if (view.getTag() == null) {
                    ToastUtils.showShort("海报加载失败，请重新生成！");
                    return;
                }
                sharePoster(view, (Bitmap) view.getTag());
                reportShareTask();
                break;
            case R.id.tv_shareposter_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                if (view.getTag() == null) {
                    ToastUtils.showShort("海报加载失败，请重新生成！");
                    return;
                }
                sharePoster(view, (Bitmap) view.getTag());
                reportShareTask();
                break;
            case R.id.tv_share_wechat:
            case R.id.tv_share_friends:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                // shareProject builds the card from projectInfos, which goShare filled before it
                // opened this dialog.
                shareProject(view);
                reportShareTask();
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                shareProject(view);
                reportShareTask();
                break;
            case R.id.tv_share_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                shareProject(view);
                reportShareTask();
                break;
            // Copies the page-supplied share link to the clipboard and closes the share dialog; no
            // app install is needed for this path.
            case R.id.tv_share_url: {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", projectInfos.getShareLink());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("已复制到剪贴板");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
            }
            break;
            // 生成海报
            case R.id.tv_share_poster:
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // Closes the share dialog first, then asks the page to build a poster.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPoster();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Back walks the WebView's own history before leaving the screen, so in-page navigation
     * unwinds one step per press.
     */
    private void handleBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void requestPoster() {
        // The value the page returns is only logged; nothing in this method displays a poster.
        mWebView.evaluateJavascript("javascript:generatePoster()", new ValueCallback() {

            @Override
            public void onReceiveValue(Object value) {
                LogUtil.error("--------callPosterToH5 ----value: " + (String) value);
            }
        });
    }

    /**
     * Downloads into a subfolder of the public Pictures directory; on success a media-scan
     * broadcast for the file makes it show in the gallery, and both outcomes switch to the UI
     * thread before toasting. A null file on success shows nothing.
     */
    private void saveImage(String imageUrl) {
        ImageDownloader.getInstance().download(imageUrl,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/示例应用/",
                new ImageDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.parse("file://" + file.getAbsolutePath())));
                                    Toast.makeText(activity, "图片已保存至相册", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "下载失败，请检查网络重试！", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        // White status bar with automatic dark icons, and keyboard handling so the soft keyboard
        // does not cover page inputs.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Page scripts reach the inner class through the global name "projectDetails"; renaming it
        // breaks every call the page makes.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "projectDetails");
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    // 日志中去掉查询参数，避免输出 token
    private static String stripQuery(String url) {
        // Cuts the URL at the first '?', so a URL ending in 123.html?type=1&token=abc logs as
        // ending in 123.html; a URL without '?' is returned unchanged and null stays null.
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    // 仅项目详情站点的页面在当前 WebView 中打开
    private static boolean isProjectPageUrl(String url) {
        if (url == null) {
            return false;
        }
        // Only https URLs on the project site's host match, compared case-insensitively; http
        // links, other hosts, and schemes with no host such as tel: return false.
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "m.sample-app.example".equalsIgnoreCase(uri.getHost());
    }

    private void openExternalUrl(String url) {
        if (url == null) {
            return;
        }
        // Hands the URL to whatever app handles it; when none does, the failure is logged with the
        // query stripped instead of crashing the page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.error("------WebView --- no activity for url: " + stripQuery(url));
        }
    }

    /**
     * Decides which navigations stay in this view, turns a few load errors into the error overlay,
     * and hides the overlays once a page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.error("------WebView --- onReceivedError = " + error.getErrorCode());
            // Only these three error codes raise the error overlay; any other code is just logged
            // and the page is left as it is.
            if (error.getErrorCode() == -2 || error.getErrorCode() == -6 || error.getErrorCode() == -8) {
                if (llErrorView.getVisibility() != View.VISIBLE)
                    llErrorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.error("------WebView --- onReceivedHttpError = " + errorResponse.getStatusCode());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.error("------WebView --- shouldOverrideUrlLoading url: " + stripQuery(url));
            // Returning true for every URL means this client owns all navigation: project-site
            // pages reload here, and everything else, such as a tel: link, goes to an outside app
            // through openExternalUrl.
            if (isProjectPageUrl(url)) {
                view.loadUrl(url);
            } else {
                openExternalUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors always cancel the load, so the page never shows over a failed TLS
            // check.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.error("------WebView --- onPageStarted url: " + stripQuery(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.error("------WebView --- onPageFinished url: " + stripQuery(url));
            // The error overlay is hidden only when the device reports a connection, so a page
            // that finishes while offline keeps the overlay up.
            if (llErrorView.getVisibility() == View.VISIBLE) {
                if (NetworkUtils.isConnected()) {
                    llErrorView.setVisibility(View.GONE);
                }
            }
            // The loading overlay is one-shot: the first finished page hides it and later loads
            // never show it again.
            if (llLoadingView.getVisibility() == View.VISIBLE) {
                llLoadingView.setVisibility(View.GONE);
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // At 100 the bar is hidden and reset to 0, so the next load starts from an empty bar
            // instead of a full one.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                //设置进度值
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
            uploadMessage = uploadFile;
            openFileChooser2();
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this code will answer the callback later;
            // handleFileChooserResult must always call it, even with null, or the page cannot open
            // the chooser again.
            uploadMessageArray = filePathCallback;
            openFileChooser2();
            return true;
        }
    };

    private void openFileChooser2() {
        // Only openable image content is offered, whatever accept types the page asked for; the
        // result comes back in onActivityResult under FILE_CHOOSER_REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);

        i.setType("image/*");
        NewProjectDetailsActivity.this.startActivityForResult(
                Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public <M> void onDataUpdated(String type, M data) {
    }

    @Override
    public void showNewProjectResult(String annexTeamId, boolean isSuccess) {
        if (!StringUtils.isEmpty(annexTeamId)) {
            if (isSuccess) {
                NimUIKit.startTeamSession(this, annexTeamId);
            } else {
                if (phonePickDialog != null) {
                    phonePickDialog.dismiss();
                    phonePickDialog = null;
                }
                phonePickDialog = new PickPhoneDialog(this, view -> onPhoneDialogClick(annexTeamId, view));
                phonePickDialog.show();
            }
        }
    }

    private void onPhoneDialogClick(String annexTeamId, View view) {
        // Debounced, and whichever option was chosen the pick dialog is dismissed and cleared
        // afterwards.
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                // 通过通讯录
                case R.id.tv_addressbook:
                    // Without contacts permission this only requests it; the user must pick the
                    // address-book option again afterwards.
                    if (!hasContactsPermission()) {
                        requestReadContactsTask();
                    } else {
                        PhoneBookActivity.start(this, annexTeamId);
                    }
                    break;
                // 手机号开通
                case R.id.tv_phone:
                    if (belowInputPhoneDialog != null) {
                        belowInputPhoneDialog.dismiss();
                        belowInputPhoneDialog = null;
                    }
                    // The watcher keeps phoneNumber in sync and turns the confirm text orange only
                    // while the input is a valid mobile number, grey otherwise.
                    belowInputPhoneDialog = new BelowInputPhoneDialog(this, phoneNumber, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            phoneNumber = s.toString();
                            if (!StringUtils.isEmpty(phoneNumber) && RegexUtils.isMobileNumber(phoneNumber)) {
                                if (belowInputPhoneDialog != null) {
                                    belowInputPhoneDialog.setButtonTextColor(R.color.orange);
                                }
                            } else {
                                if (belowInputPhoneDialog != null) {
                                    belowInputPhoneDialog.setButtonTextColor(R.color.grayText);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    }, view1 -> onPhoneInputConfirm(annexTeamId, view1));
                    belowInputPhoneDialog.show();
                    break;
                default:
                    break;
            }
            phonePickDialog.dismiss();
            phonePickDialog = null;
        }
    }

    private void onPhoneInputConfirm(String annexTeamId, View view) {
        // Amounts to "empty or not a mobile number"; for example an empty string or a short digit
        // string both stop here with a toast, and only a valid number reaches the presenter.
        if (StringUtils.isEmpty(phoneNumber) || (!StringUtils.isEmpty(phoneNumber) && !RegexUtils.isMobileNumber(phoneNumber))) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        // Sends the join request with an empty third argument; its outcome is reported to
        // onNewProjectDetailsRefreshed or showError.
        presenter.sendJoinRequest(annexTeamId, phoneNumber, "");
    }

    @Override
    public void onNewProjectDetailsRefreshed() {
        ToastUtils.showShort("邀请成功");
    }

    @Override
    public void showAdvisoryChatGroup(AdvisoryChatGroupBean advisoryChatGroupBean, boolean isSuccess) {
        // Opens the advisory team chat only when the call succeeded and returned a bean; any other
        // outcome stays silent.
        if (isSuccess && advisoryChatGroupBean != null) {
            NimUIKit.startTeamSession(this, advisoryChatGroupBean.getTid());
        }
    }

    @Override
    public void showLoading(String text, boolean isLoading) {
        // Showing first recurses with isLoading false to dismiss any existing dialog, so repeated
        // show calls never stack progress dialogs.
        if (isLoading) {
            showLoading("", false);
            loginProgressDialog = new LoginProgressDialog(this, text);
            loginProgressDialog.show();
        } else {
            if (loginProgressDialog != null) {
                loginProgressDialog.dismiss();
                loginProgressDialog = null;
            }
        }
    }

    @Override
    public void showError(String text, int code, String error) {
        // InfoConst turns the code and server text into the message shown.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, error));
    }

    /**
     * 从JS调native方法
     */
    public class JavascriptInterface {

        /**
         * app 返回事件
         */
        @android.webkit.JavascriptInterface
        public void goBack(String json) {
            // Closes the whole screen regardless of WebView history, unlike the hardware back
            // button.
            com.blankj.utilcode.util.LogUtils.e("goBack = " + json);
            if (!ClickUtils.isFastClick()) {
                NewProjectDetailsActivity.this.finish();
            }
        }

        /**
         * 积分签到按钮
         */
        @android.webkit.JavascriptInterface
        public void pointCheck(String json) {
            LogUtil.error("---------JavascriptInterface---pointCheck: " + json);
            // Logged-in users go to the points screen; otherwise login opens and pendingReload
            // makes onResume reload the page with the new token.
            if (InfoConst.isLoggedIn()) {
                MyIntegralActivity.start(activity);
            } else {
                pendingReload = true;
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }

        /**
         * 分享节点
         */
        @android.webkit.JavascriptInterface
        public void goShare(final String json) {
            com.blankj.utilcode.util.LogUtils.e("goShare = " + json);
            if (!ClickUtils.isFastClick()) {
                boolean isParseSuccess = false;
                try {
                    // If parsing throws, the assignment never happens, so projectInfos keeps its
                    // previous value and no dialog opens.
                    projectInfos = (ProjectInfosBean) CommandFactory.fromJson(json, ProjectInfosBean.class);
                    isParseSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isParseSuccess) {
                    return;
                }
                // Dialog work is posted to the UI thread, so it runs on the main thread whichever
                // thread the page calls in on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                            shareDialog = null;
                        }
                        // The new share dialog routes its buttons to onWidgetClick; any old one is
                        // dismissed first so only one is live.
                        shareDialog = new ShareDialog(NewProjectDetailsActivity.this, NewProjectDetailsActivity.this::onWidgetClick, 1);
                        shareDialog.show();
                    }
                });

            }
        }

        /**
         * 选择交流方式节点
         */
        @android.webkit.JavascriptInterface
        public void doConsultation(String json) {
            com.blankj.utilcode.util.LogUtils.e("doConsultation = " + json);

            if (!ClickUtils.isFastClick()) {
                boolean isParseSuccess = true;
                try {
                    // Same parse rule as goShare: a failed parse leaves projectInfos unchanged and
                    // shows nothing.
                    projectInfos = (ProjectInfosBean) CommandFactory.fromJson(json, ProjectInfosBean.class);
                } catch (Exception e) {
                    isParseSuccess = false;
                }
                if (!isParseSuccess) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pickContactDialog != null) {
                            pickContactDialog.dismiss();
                            pickContactDialog = null;
                        }
                        pickContactDialog = new PickContactDialog(NewProjectDetailsActivity.this, JavascriptInterface.this::onContactPicked);
                        pickContactDialog.show();
                    }
                });
            }
        }

        private void onContactPicked(View view) {
            // Debounced like the other handlers; after either choice the contact dialog is
            // dismissed and cleared.
            if (!ClickUtils.isFastClick()) {
                switch (view.getId()) {
                    case R.id.tv_olserver:
                        if (projectInfos != null) {
                            // Online service loads the advisory group for the order id of the last
                            // parsed projectInfos, and is skipped when none was parsed.
                            presenter.loadAdvisoryChatGroup(projectInfos.getOrderId());
                        }
                        break;
                    case R.id.tv_phone:
                        // The phone option dials a fixed hotline number rather than one from the
                        // page.
                        PhoneUtils.dial(NewProjectDetailsActivity.this, "400-000-0000");
                        break;
                    default:
                        break;
                }
                pickContactDialog.dismiss();
                pickContactDialog = null;
            }
        }

        /**
         * 下载文件节点
         */
        @android.webkit.JavascriptInterface
        public void doDownLoadDocFile(String json) {
            com.blankj.utilcode.util.LogUtils.e("doDownLoadDocFile = " + json);
            if (!ClickUtils.isFastClick()) {
                boolean isParseSuccess = true;
                List<FileInfoBean> fileInfosList = null;
                try {
                    // The page sends a JSON array of file entries parsed into a typed list.
                    fileInfosList = CommandFactory.fromJsonList(json, new com.google.gson.reflect.TypeToken<ArrayList<FileInfoBean>>() {
                    });
                } catch (Exception e) {
                    isParseSuccess = false;
                }

                try {
                    if (fileInfosList != null) {
                        // Copies each entry's name into fileName and its url into safeId, so a
                        // two-entry array yields two rows named from name; an exception here is
                        // swallowed and the list is used as far as it got.
                        for (int k = 0; k < fileInfosList.size(); k++) {
                            fileInfosList.get(k).setFileName(fileInfosList.get(k).getName());
                            fileInfosList.get(k).setSafeId(fileInfosList.get(k).getUrl());
                        }
                    }
                } catch (Exception e) {

                }

                // A failed parse, a null list or an empty array shows no sheet.
                if (!isParseSuccess || fileInfosList == null || fileInfosList.size() < 1) {
                    return;
                }

                final List<FileInfoBean> shownFileInfosList = fileInfosList;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BottomNewProDetailsFileMoreFragment bottomNewProDetailsFileMoreFragment =
                                new BottomNewProDetailsFileMoreFragment(shownFileInfosList, true);
                        bottomNewProDetailsFileMoreFragment.show(getSupportFragmentManager(), NewProjectDetailsActivity.class.getSimpleName());
                    }
                });
            }
        }

        /**
         * 进入项目交流群节点
         */
        @android.webkit.JavascriptInterface
        public void doInProjectGroup(String json) {
            LogUtils.e("doInProjectGroup = " + json);
            if (!ClickUtils.isFastClick()) {
                boolean isParseSuccess = true;
                DevTeamGroupModel devTeamGroupModel = null;
                try {
                    devTeamGroupModel = (DevTeamGroupModel) CommandFactory.fromJson(json, DevTeamGroupModel.class);
                } catch (Exception e) {
                    isParseSuccess = false;
                }
                if (!isParseSuccess) {
                    return;
                }

                // isMember 0 means not yet joined and 2 means under review, both only toasting; 1
                // and 3 load the team group with true; any other value is ignored.
                switch (devTeamGroupModel.getIsMember()) {
                    case 0:
                        ToastUtils.showShort("您还未加入项目组");
                        break;
                    case 1:
                    case 3:
                        presenter.loadTeamChatGroup(devTeamGroupModel.getSolveZoneId(), true);
                        break;
                    case 2:
                        ToastUtils.showShort("正在审核中");
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 邀请节点
         */
        @android.webkit.JavascriptInterface
        public void doInvited(String json) {
            com.blankj.utilcode.util.LogUtils.e("doInvited = " + json);
            if (!ClickUtils.isFastClick()) {
                boolean isParseSuccess = true;
                DevTeamGroupModel devTeamGroupModel = null;
                try {
                    devTeamGroupModel = (DevTeamGroupModel) CommandFactory.fromJson(json, DevTeamGroupModel.class);
                } catch (Exception e) {
                    isParseSuccess = false;
                }
                if (!isParseSuccess) {
                    return;
                }
                // Same payload as doInProjectGroup but always loads the group with false, whatever
                // the membership state.
                presenter.loadTeamChatGroup(devTeamGroupModel.getSolveZoneId(), false);
            }
        }

        /**
         * 打开新页面
         */
        @android.webkit.JavascriptInterface
        public void doOpenNewPage(String json) {
            if (!ClickUtils.isFastClick()) {
                ProjectBean bean;
                try {
                    // A payload that fails to parse is dropped; a good one stacks another instance
                    // of this activity for the new project.
                    bean = (ProjectBean) CommandFactory.fromJson(json, ProjectBean.class);
                } catch (Exception e) {
                    return;
                }
                start(NewProjectDetailsActivity.this, bean);
            }
        }

        /**
         * 未登录跳转登录
         */
        @android.webkit.JavascriptInterface
        public void needToKen(String json) {
            // The flag is set before the debounce check, so even a debounced call still makes the
            // next resume reload once a token exists.
            pendingReload = true;
            com.blankj.utilcode.util.LogUtils.e("needToKen");
            if (!ClickUtils.isFastClick()) {
                InfoConst.navigateToLogin("0110");
            }
        }

        /**
         * 购买权益按钮
         */
        @android.webkit.JavascriptInterface
        public void doBuyInterests(String json) {
            com.blankj.utilcode.util.LogUtils.e("doBuyInterests");
            // Not debounced, so repeated page calls can open the purchase screen more than once.
            BuyRightTicketListActivity.start(activity);
        }

        /**
         * 直接电话拨打节点
         */
        @android.webkit.JavascriptInterface
        public void callPhone(String json) {
            com.blankj.utilcode.util.LogUtils.e("callPhone");
            // The raw payload string is passed straight to the dialer as the phone number.
            PhoneUtils.dial(NewProjectDetailsActivity.this, json);
        }

        /**
         * 分享到 微信 朋友圈 海报
         */
        @android.webkit.JavascriptInterface
        public void inviteShareImage(String json) {
            LogUtil.error("------inviteShareImage: " + json);
            if (!ClickUtils.isFastClick()) {
                boolean isParseSuccess = true;
                try {
                    // A failed parse leaves shareImageModel as it was and shows nothing.
                    shareImageModel = GsonUtils.fromJson(json, ShareImageModel.class);
                } catch (Exception e) {
                    isParseSuccess = false;
                    e.printStackTrace();
                }
                if (isParseSuccess == false) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPosterDialog();
                    }
                });

            }
        }

    }

    private void showPosterDialog() {
        // No payload means no poster; an existing sheet is replaced so only one poster sheet is
        // live.
        if (EmptyUtil.isEmpty(shareImageModel)) {
            return;
        }
        if (posterDialogFragment != null) {
            posterDialogFragment.dismiss();
            posterDialogFragment = null;
        }
        // The sheet loads the canvas image URL from the payload and sends its buttons back to
        // onWidgetClick.
        posterDialogFragment = new BottomShareCornerPosterDialogFragment(activity, this::onWidgetClick, shareImageModel.getCanvasImageUrl());
        posterDialogFragment.show(activity.getSupportFragmentManager(), simpleName + "SharePoster");
    }

    public void shareProject(View view) {
        // Closes the share dialog, then builds a web card from projectInfos: brief as title,
        // detail as description, with nulls turned into empty text.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        UMWeb web = new UMWeb(projectInfos.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(projectInfos.getOrderBrief()));
        // When the page gave a picture id it is appended to the file-storage download path for the
        // thumbnail; otherwise a bundled drawable is converted to a bitmap and used instead.
        if (!StringUtils.isEmpty(projectInfos.getDemandPics())) {
            UMImage image = new UMImage(this, "https://www.sample-app.example/filestorage/download-s/" + projectInfos.getDemandPics());
            //压缩格式设置
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);
        } else {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(this, R.drawable.share_img_bg));
            UMImage image = new UMImage(this, bitmap);
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);
        }
        web.setDescription(StringUtils.nullToEmpty(projectInfos.getOrderDetail()));
        SHARE_MEDIA share_media = null;
        // Each share button id maps to one platform, with the friends button going to WeChat
        // moments.
        if (view.getId() == R.id.tv_share_wechat) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_share_friends) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_share_weibo) {
            share_media = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_share_qq) {
            share_media = SHARE_MEDIA.QQ;
        }
        // The share is fired with a listener whose callbacks do nothing, so success, failure and
        // cancel are not reported back here.
        new ShareAction(this).setPlatform(share_media).withMedia(web)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                }).share();

    }

    public void sharePoster(View view, Bitmap bitmap) {
        // Closes the poster sheet, then sends the same bitmap as both the image and its thumbnail,
        // compressed as PNG.
        if (posterDialogFragment != null) {
            posterDialogFragment.dismiss();
            posterDialogFragment = null;
        }
        UMImage image = new UMImage(this, bitmap);
        UMImage thumb = new UMImage(context, bitmap);
        image.setThumb(thumb);
        //压缩格式设置
        image.compressFormat = Bitmap.CompressFormat.PNG;

        SHARE_MEDIA share_media = null;
        // The poster buttons use their own ids, mapped to the same four platforms as shareProject.
        if (view.getId() == R.id.tv_shareposter_wechat) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_shareposter_friends) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_shareposter_weibo) {
            share_media = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_shareposter_qq) {
            share_media = SHARE_MEDIA.QQ;
        }
        new ShareAction(this).setPlatform(share_media).withMedia(image)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                }).share();

    }


    @Override
    protected void onDestroy() {
        // Clears cache, form data and history and loads a blank page before destroy; nulling the
        // field lets onResume and onPause skip the WebView after teardown.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private void reportShareTask() {

        // Runs only when a share-task id is configured; builds a task with that id and reports it
        // for the order in projectInfos.
        if (!StringUtils.isEmpty(InfoConst.shareProjectTaskInfoId)) {
            IntegralTask task = new IntegralTask();
            task.setTaskInfoId(InfoConst.shareProjectTaskInfoId);
            // A separate presenter with a null view sends the report, so its result does not reach
            // this screen.
            new MyIntegralPresenter(null).receiveTaskForProject(projectInfos.getOrderId(), false, task, simpleName + "ShareTask");
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, final int resultCode, Intent intent) {
        Uri[] uris = null;
        // Only acts for the chooser request code while an array callback is pending; a cancelled
        // or empty result still passes null so the page's chooser is released.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && uploadMessageArray != null) {
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-item ClipData fills one URI per item, but a non-null data string then
                // replaces that array with a single URI; a single pick thus yields a one-element
                // array.
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The callback is answered once and cleared, so a later result cannot reach a stale
            // page request.
            uploadMessageArray.onReceiveValue(uris);
            uploadMessageArray = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Results with no pending callback are ignored; the array callback takes precedence,
            // and the single-URI one gets the picked URI or null when cancelled.
            if (uploadMessage == null && uploadMessageArray == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

}
