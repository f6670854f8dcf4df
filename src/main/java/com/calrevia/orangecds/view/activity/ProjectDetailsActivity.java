/*
 * Shows one project's details as a web page in an X5 WebView and connects that page's JavaScript
 * calls to native sharing, chat, login, file-list and dialog features. initView reads the
 * ProjectBean extra, and initData installs the "projectDetails" bridge and both web clients, then
 * loads a page URL built from the order id and the current login token; without the bean the
 * activity finishes. Bridge methods parse JSON payloads into shared fields such as projectInfos
 * and shareImageModel, then switch to the UI thread to open share, contact, poster or file
 * dialogs. Those dialogs send their clicks back to onWidgetClick, which shares through the share
 * SDK and records a share task. The needReload flag makes onResume reload the page with a fresh
 * token after a login, and the presenter reports results through the INewProjectDetailsView
 * callbacks.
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
import android.os.Environment;
import android.os.Handler;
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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.reflect.TypeToken;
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
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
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

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends BaseActivity implements INewProjectDetailsView {

    /**
     * Created together with the activity, so it is bound to the main thread; needToKen posts login
     * handling through it so that work runs on the UI thread.
     */
    private Handler handler = new Handler();

    @BindView(R.id.ll_error_view)
    LinearLayoutCompat llErrorView;
    @BindView(R.id.ll_loading_view)
    LinearLayoutCompat llLoadingView;

    /**
     * Built with this activity as its view at field initialisation and returned from
     * getPresenters. Its results come back through showNewProjectResult, showAdvisoryChatGroup,
     * onNewProjectDetailsRefreshed, showLoading and showError.
     */
    NewProjectDetailsPresenter presenter = new NewProjectDetailsPresenter(this);


    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Required for the whole screen: its order id is the path segment of the page URL in both
     * initData and onResume.
     */
    private ProjectBean projectBean;
    /**
     * Filled only by the goShare and doConsultation bridge calls from page JSON. shareProject, the
     * copy-link branch and addShareIntegral read it directly, so they assume one of those bridge
     * calls has run first.
     */
    private ProjectInfosBean projectInfos;

    /**
     * Each dialog field holds at most one open instance: before a new dialog is created, the old
     * one is dismissed and the field is set to null.
     */
    private LoginProgressDialog loginProgressDialog = null;
    private ShareDialog shareDialog = null;
    private PickPhoneDialog pickPhoneDialog;
    private PickContactDialog pickContactDialog;

    //海报分享弹框
    private BottomShareCornerPosterDialogFragment posterDialogFragment;

    /**
     * Holds the number typed into BelowInputPhoneDialog. It starts empty, so invitePhone rejects
     * the invite until a valid mobile number has been typed.
     */
    private String phoneNumber = "";
    private BelowInputPhoneDialog belowInputPhoneDialog;


    /**
     * Set when the page or the points entry sends the user to log in. onResume reloads the page
     * with the new token and clears the flag only once a token exists.
     */
    private boolean needReload = false;

    /**
     * Stores the bean under "data_bean", the key initView reads back with getSerializable, so the
     * bean travels as a Serializable extra.
     */
    public static void start(@Nullable Context context, @Nullable ProjectBean projectBean) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("data_bean", projectBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void initImmersionBar() {
        //状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initView() {
        // The key must match the one start() uses, or projectBean stays null and initData
        // finishes the activity.
        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("data_bean")) {
            projectBean = (ProjectBean) getIntent().getExtras().getSerializable("data_bean");
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Without a bean there is no order id for the URL, so the activity closes before the
        // WebView is set up or loaded.
        if (null == projectBean) {
            finish();
            return;
        }
        // The bridge and clients must be installed before loadUrl so the first page can already
        // call projectDetails and its navigations pass through webViewClient.
        initWebView();

        // The order id goes in the path and the current token goes in the query string. onResume
        // rebuilds the same format, so any change to it must be made in both places.
        String url = String.format("https://m.project-site.example/xiangmu/%1$s.html?type=1&token=%2$s",
                Long.valueOf(projectBean.getOrderId()),
                InfoConst.getToken());
        mWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        // Reverses what onPause did to the WebView, so page scripts and timers run again when the
        // screen returns.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        // Example: pointCheck runs while the user is logged out, sets needReload and opens the
        // login screen; when the user comes back with a token, the page reloads with that token in
        // the URL. If there is still no token, the flag stays true and a later resume tries again.
        if (needReload) {
            if (!EmptyUtil.isEmpty(InfoConst.getToken())) {
                String url = String.format("https://m.project-site.example/xiangmu/%1$s.html?type=1&token=%2$s",
                        Long.valueOf(projectBean.getOrderId()),
                        InfoConst.getToken());
                this.mWebView.loadUrl(url);
                needReload = false;
            }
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


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Registered under the name "projectDetails", so page scripts reach every
        // @JavascriptInterface method of the inner class through that object.
        JavascriptInterface javascriptInterface = new JavascriptInterface();

        mWebView.addJavascriptInterface(javascriptInterface, "projectDetails");

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * One click handler serves both the share dialog and the poster dialog, which receive it as
     * this::onWidgetClick. Each share branch checks that the target app is installed, shares, and
     * then records the share task.
     */
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_poster:
                if (posterDialogFragment != null) {
                    posterDialogFragment.dismiss();
                    posterDialogFragment = null;
                }
                break;
            case R.id.tv_share_wechat:
            case R.id.tv_share_friends:
                // A missing app returns early, so neither the share nor the points task happens.
                // WeChat chat and WeChat Moments both depend on the same WEIXIN install check.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                shareProject(view);
                addShareIntegral();
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                shareProject(view);
                addShareIntegral();
                break;
            case R.id.tv_share_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                shareProject(view);
                addShareIntegral();
                break;
            // Copies the share link from projectInfos to the clipboard, then closes the share
            // dialog.
            case R.id.tv_share_url://复制
                //获取剪贴板管理器：

                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", projectInfos.getShareLink());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("已复制到剪贴板");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                break;
            // Closes the share dialog first, then asks the page to generate a poster through
            // requestPoster.
            case R.id.tv_share_poster://生成海报

                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPoster();
                    }
                });
                break;


            case R.id.tv_shareposter_wechat:
            case R.id.tv_shareposter_friends:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                // The poster buttons carry the poster Bitmap as their view tag. A null tag means
                // the poster is not ready, so the user is asked to generate it again.
                if (view.getTag() == null) {
                    ToastUtils.showShort("海报加载失败，请重新生成！");
                    return;
                }

                sharePoster(view, (Bitmap) view.getTag());
                addShareIntegral();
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
                addShareIntegral();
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
                addShareIntegral();
                break;

            // Saving needs storage permission first: without it the code only requests permission
            // and the user must tap again. Here the tag is read as a String image URL, unlike the
            // Bitmap tag on the share buttons, so whatever sets the tag must use these types or
            // the cast fails.
            case R.id.tv_shareposter_download://保存至相册
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                }
                if (view.getTag() == null) {
                    Toast.makeText(context, "海报加载失败，请重新生成！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //保存图片至相册
                savePosterImage((String) view.getTag());
                addShareIntegral();
                if (posterDialogFragment != null) {
                    posterDialogFragment.dismiss();
                    posterDialogFragment = null;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Back first walks the WebView's own history, and closes the activity only when the page
     * cannot go back any further.
     */
    private void navigateBack() {

        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * save the image to disk
     *
     * @param imageUrl
     */
    private void savePosterImage(String imageUrl) {
        // Downloads the image into a "Posters" folder under the public Pictures directory. Both
        // callbacks switch to the UI thread before touching the UI; progress updates are ignored.
        ImageDownloader.getInstance().download(imageUrl,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Posters/",
                new ImageDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(File resource) {
                        //保存成功
                        if (null != resource) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 插入图库
                                    Uri ss = Uri.parse("file://" + resource.getAbsolutePath());

                                    Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ss));
                                    Toast.makeText(activity, "图片已保存至相册", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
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
    public <M> void onDataUpdated(String tag, M data) {


    }

    private void invitePhone(String merchantId, View view) {
        // Checks the typed number held in the phoneNumber field. The merchantId argument is the
        // string showNewProjectResult received, and it is sent together with the typed number.
        if (StringUtils.isEmpty(phoneNumber) || !RegexUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        presenter.sendJoinRequest(merchantId, phoneNumber, "");
    }

    @Override
    public void showNewProjectResult(String phoneNumber, boolean showNimChat) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (showNimChat) {
            NimUIKit.startTeamSession(ProjectDetailsActivity.this, phoneNumber);
        } else {
            if (null != pickPhoneDialog) {
                pickPhoneDialog.dismiss();
                pickPhoneDialog = null;
            }
            pickPhoneDialog = new PickPhoneDialog(this, v -> onPickPhoneClick(phoneNumber, v));
            pickPhoneDialog.show();
        }
    }

    @Override
    public void onNewProjectDetailsRefreshed() {
        ToastUtils.showShort("邀请成功");
    }

    @Override
    public void showAdvisoryChatGroup(AdvisoryChatGroupBean teamBean, boolean success) {
        if (success && teamBean != null) {
            NimUIKit.startTeamSession(ProjectDetailsActivity.this, teamBean.getTid());
        }
    }

    @Override
    public void showLoading(String message, boolean show) {

        if (show) {
            showLoading("", false);

            loginProgressDialog = new LoginProgressDialog(this, message);
            loginProgressDialog.show();
        } else {
            if (loginProgressDialog != null) {
                loginProgressDialog.dismiss();
                loginProgressDialog = null;
            }
        }
    }

    @Override
    public void showError(String message, int code, String showMessage) {
        // The user sees the text InfoConst derives from the code and showMessage; the raw message
        // argument is not displayed.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, showMessage));
    }

    /**
     * Runs only from PickPhoneDialog's listener, so pickPhoneDialog is set when the final dismiss
     * runs. Whichever option is chosen, the picker then closes.
     */
    private void onPickPhoneClick(String phoneNumber, View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_addressbook:
                if (!hasContactsPermission()) {
                    requestReadContactsTask();
                } else {
                    // Without contacts permission the code only requests it, and the user must tap
                    // again to open the phone book.
                    PhoneBookActivity.start(this, phoneNumber);
                }
                break;
            case R.id.tv_phone:
                if (belowInputPhoneDialog != null) {
                    belowInputPhoneDialog.dismiss();
                    belowInputPhoneDialog = null;
                }
                // The input dialog is pre-filled with the last typed number. In its confirm
                // lambda, phoneNumber is this method's parameter (the string from
                // showNewProjectResult), not the field, so it becomes invitePhone's merchantId.
                belowInputPhoneDialog = new BelowInputPhoneDialog(ProjectDetailsActivity.this, ProjectDetailsActivity.this.phoneNumber, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Every keystroke updates the field. The confirm button turns orange only
                        // when the text is a valid mobile number, and gray otherwise or when the
                        // text is empty.
                        ProjectDetailsActivity.this.phoneNumber = charSequence.toString();
                        //更改按钮变色
                        if (StringUtils.isEmpty(ProjectDetailsActivity.this.phoneNumber) || !RegexUtils.isMobileNumber(ProjectDetailsActivity.this.phoneNumber)) {
                            if (belowInputPhoneDialog != null) {
                                belowInputPhoneDialog.setButtonTextColor(R.color.grayText);
                            }

                        } else {
                            if (belowInputPhoneDialog != null) {
                                belowInputPhoneDialog.setButtonTextColor(R.color.orange);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }, vv -> invitePhone(phoneNumber, vv));
                belowInputPhoneDialog.show();
                break;
        }
        pickPhoneDialog.dismiss();
        pickPhoneDialog = null;
    }

    private void addShareIntegral() {
        // An empty task id means no share task is set up, and nothing is recorded. The order id
        // comes from projectInfos, so a share bridge call must have filled that field first.
        if (!StringUtils.isEmpty(InfoConst.shareProjectTaskInfoId)) {
            IntegralTask integralTask = new IntegralTask();
            integralTask.setTaskInfoId(InfoConst.shareProjectTaskInfoId);
            new MyIntegralPresenter(null).receiveTaskForProject(projectInfos.getOrderId(), false, integralTask, simpleName + "ShareTask");
        }
    }


    /**
     * The bridge exposed to page JavaScript. Page calls arrive on a thread other than the UI
     * thread, which is why methods that open dialogs wrap that work in runOnUiThread. Most methods
     * ignore rapid repeated calls through ClickUtils.isFastClick and quietly return when the JSON
     * payload fails to parse.
     */
    public class JavascriptInterface {

        //返回
        @android.webkit.JavascriptInterface
        public void goBack(String data) {
            LogUtils.e("goBack = " + data);
            if (ClickUtils.isFastClick()) {
                return;
            }
            finish();
        }

        //积分Check
        @android.webkit.JavascriptInterface
        public void pointCheck(String data) {
            LogUtil.debug("---------JavascriptInterface---pointCheck: " + data);
            // A logged-in user goes straight to the points screen. Otherwise needReload is set
            // before opening login, so the page reloads with the new token on return.
            if (InfoConst.isLoggedIn()) {
                MyIntegralActivity.start(activity);
            } else {
                needReload = true;
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }

        //控制分享弹框
        @android.webkit.JavascriptInterface
        public void goShare(String data) {
            LogUtils.e("goShare = " + data);
            if (ClickUtils.isFastClick()) {
                return;
            }
            boolean isTrue = true;
            try {
                // Stores the parsed share data in projectInfos, which the share and copy-link
                // branches of onWidgetClick read later. On a parse failure the dialog is not shown
                // and projectInfos keeps its previous value.
                projectInfos = (ProjectInfosBean) CommandFactory.fromJson(data, ProjectInfosBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                isTrue = false;
            }
            if (!isTrue) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                        shareDialog = null;
                    }
                    shareDialog = new ShareDialog(ProjectDetailsActivity.this, ProjectDetailsActivity.this::onWidgetClick, 1);
                    shareDialog.show();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void doConsultation(String data) {
            LogUtils.e("doConsultation = " + data);
            if (ClickUtils.isFastClick()) {
                return;
            }
            boolean isTrue = true;
            try {
                // Parses the same payload type as goShare, so consultation also refreshes
                // projectInfos, which the online-service option needs for its order id.
                projectInfos = (ProjectInfosBean) CommandFactory.fromJson(data, ProjectInfosBean.class);
            } catch (Exception e) {
                isTrue = false;
            }
            if (!isTrue) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pickContactDialog != null) {
                        pickContactDialog.dismiss();
                        pickContactDialog = null;
                    }
                    pickContactDialog = new PickContactDialog(ProjectDetailsActivity.this, v -> onConsultationOption(v));
                    pickContactDialog.show();
                }
            });
        }

        /**
         * The phone option dials a fixed service number. The online option asks the presenter for
         * the advisory chat group, whose result opens in showAdvisoryChatGroup; it is skipped when
         * projectInfos is null. Either way the contact dialog closes.
         */
        private void onConsultationOption(View v) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.tv_phone:
                    PhoneUtils.dial("400-000-0000");
                    break;
                case R.id.tv_olserver:
                    if (projectInfos != null) {
                        presenter.loadAdvisoryChatGroup(projectInfos.getOrderId());
                    }
                    break;
            }
            pickContactDialog.dismiss();
            pickContactDialog = null;
        }

        @android.webkit.JavascriptInterface
        public void doDownLoadDocFile(String data) {
            LogUtils.e("doDownLoadDocFile = " + data);
            List<FileInfoBean> fileInfoBeanList = null;
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                // The payload is a JSON array of file entries. Any parse failure leaves the method
                // with no UI change.
                fileInfoBeanList = CommandFactory.fromJsonList(data, new TypeToken<ArrayList<FileInfoBean>>() {
                });
            } catch (Exception e) {
                return;
            }
            if (null != fileInfoBeanList) {
                try {
                    for (int i = 0; i < fileInfoBeanList.size(); i++) {
                        // Copies name into fileName and url into safeId for each entry, presumably
                        // the fields the file list uses. If one entry throws, entries before it
                        // are already copied and the list is still shown.
                        fileInfoBeanList.get(i).setFileName(fileInfoBeanList.get(i).getName());
                        fileInfoBeanList.get(i).setSafeId(fileInfoBeanList.get(i).getUrl());
                    }
                } catch (Exception e) {
                    // 单个文件信息异常时忽略，仍展示已解析的列表
                }
            }
            // An empty or missing list opens no sheet.
            if (null == fileInfoBeanList || fileInfoBeanList.size() < 1) {
                return;
            }
            final List<FileInfoBean> shownFileInfoBeanList = fileInfoBeanList;
            runOnUiThread(() -> new BottomNewProDetailsFileMoreFragment(shownFileInfoBeanList, true).show(getSupportFragmentManager(), ProjectDetailsActivity.class.getSimpleName()));

        }

        @android.webkit.JavascriptInterface
        public void doInProjectGroup(String data) {
            LogUtils.e("doInProjectGroup = " + data);
            if (ClickUtils.isFastClick()) {
                return;
            }
            boolean isTrue = true;
            DevTeamGroupModel devTeamGroupModel = null;
            try {
                devTeamGroupModel = (DevTeamGroupModel) CommandFactory.fromJson(data, DevTeamGroupModel.class);
            } catch (Exception e) {
                isTrue = false;
            }
            if (!isTrue) {
                return;
            }
            // The member status decides the action: 0 shows "not joined", 1 and 3 open the team
            // chat through loadTeamChatGroup with true, and 2 shows "under review". Any other
            // value does nothing.
            switch (devTeamGroupModel.getIsMember()) {
                case 0:
                    ToastUtils.showShort("您还未加入项目组");
                    break;
                case 1:
                case 3:
                    //进入项目组
                    presenter.loadTeamChatGroup(devTeamGroupModel.getSolveZoneId(), true);
                    break;
                case 2:
                    ToastUtils.showShort("正在审核中");
                    break;
            }

        }

        @android.webkit.JavascriptInterface
        public void doInvited(String data) {
            LogUtils.e("doInvited = " + data);
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Parses the same group model as doInProjectGroup but always calls loadTeamChatGroup
            // with false, for the team-invite path, whatever the member status is.
            boolean isTrue = true;
            DevTeamGroupModel devTeamGroupModel = null;
            try {
                devTeamGroupModel = (DevTeamGroupModel) CommandFactory.fromJson(data, DevTeamGroupModel.class);
            } catch (Exception e) {
                isTrue = false;
            }
            if (!isTrue) {
                return;
            }

            //进入邀请团队页面
            presenter.loadTeamChatGroup(devTeamGroupModel.getSolveZoneId(), false);

        }

        @android.webkit.JavascriptInterface
        public void doOpenNewPage(String data) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            //打开新页面
            ProjectBean projectBean;
            try {
                // Opens another instance of this activity for the project parsed from the payload,
                // stacked on top of the current one; a parse failure opens nothing.
                projectBean = (ProjectBean) CommandFactory.fromJson(data, ProjectBean.class);
            } catch (Exception e) {
                return;
            }
            ProjectDetailsActivity.start(ProjectDetailsActivity.this, projectBean);
        }

        @android.webkit.JavascriptInterface
        public void needToKen(String data) {

            // Reads a numeric code and a token from the payload JSON.
            int code = JsonUtils.getInt(data, "code");
            String token = JsonUtils.getString(data, "token");

            // Pending messages with what 0 are removed before posting, so earlier queued work does
            // not stack up behind this request.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.post(() -> handleLoginResult(code, token));
        }


        /**
         * Example: with code -1 and a page token equal to the stored one, the app logs out,
         * requires login, and needReload stays true, so onResume reloads after the new login. In
         * every other case needReload is cleared whenever requireLogin(true) returns true.
         */
        private void handleLoginResult(int code, String token){
            ProjectDetailsActivity.this.needReload = true;
            if (-1 == code || 101 == code) {
                //自动登录
                if (!StringUtils.isEmpty(token) && StringUtils.equalsContent(InfoConst.getToken(), token)) {
                    HomeActivity.requestLogout(false);
                    InfoConst.requireLogin(true);
                } else {
                    if (InfoConst.requireLogin(true)) {
                        ProjectDetailsActivity.this.needReload = false;
                    }
                }
            } else {
                if (InfoConst.requireLogin(true)) {
                    ProjectDetailsActivity.this.needReload = false;
                }
            }
        }



        @android.webkit.JavascriptInterface
        public void doBuyInterests(String data) {
            LogUtils.e("doBuyInterests");
            // The payload is ignored; this only opens the list of rights tickets to buy.
            BuyRightTicketListActivity.start(activity);
        }

        @android.webkit.JavascriptInterface
        public void callPhone(String data) {
            // The page supplies the number to dial exactly as given.
            PhoneUtils.dial(data);
        }


        @android.webkit.JavascriptInterface
        public void inviteShareImage(String data) {

            LogUtil.debug(  "------inviteShareImage: " + data);
            if (ClickUtils.isFastClick()) {
                return;
            }

            boolean isTrue = true;
            try {
                // Stores the poster data in shareImageModel, which showPosterDialog reads on the
                // UI thread. A parse failure leaves the previous model in place and shows nothing.
                shareImageModel = GsonUtils.fromJson(data, ShareImageModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                isTrue = false;
            }
            if (!isTrue) {
                return;
            }
            runOnUiThread(() -> showPosterDialog());

        }
    }

    /*
     * 分享
     * */
    public void shareProject(View view) {

        // Builds a web link card from projectInfos: share link, title, description and a
        // thumbnail. Null title or description text becomes an empty string.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        UMWeb web = new UMWeb(projectInfos.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(projectInfos.getOrderBrief()));//标题

        // A non-empty picture path is appended to the file-storage download base to form the
        // thumbnail URL; otherwise the bundled share background drawable is used as the thumbnail.
        if (!StringUtils.isEmpty(projectInfos.getDemandPics())) {
            UMImage image = new UMImage(this, "https://www.project-site.example/filestorage/download-s/" + projectInfos.getDemandPics());//缩略图
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);
        } else {
            Bitmap fxShareBitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(this, R.drawable.share_img_bg));
            UMImage image = new UMImage(this, fxShareBitmap);//缩略图
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);
        }

        web.setDescription(StringUtils.nullToEmpty(projectInfos.getOrderDetail()));//描述

        // The platform follows the clicked view, for example tv_share_friends becomes
        // WEIXIN_CIRCLE. An id matching none of the four leaves share_media null.
        SHARE_MEDIA share_media = null;
        if (view.getId() == R.id.tv_share_wechat) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_share_friends) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_share_weibo) {
            share_media = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_share_qq) {
            share_media = SHARE_MEDIA.QQ;
        }

        // All listener callbacks are empty, so success, error and cancel look the same here; the
        // share task has already been requested by the caller.
        new ShareAction(ProjectDetailsActivity.this).setPlatform(share_media).withMedia(web)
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


    }

    /**
     * 分享海报
     *
     * @param bitmap
     */
    public void sharePoster(View view, Bitmap bitmap) {
        // Closes the poster sheet, then shares the Bitmap as an image, using the same Bitmap as
        // its thumbnail.
        if (posterDialogFragment != null) {
            posterDialogFragment.dismiss();
            posterDialogFragment = null;
        }
        UMImage umImageNetwork = new UMImage(this, bitmap);
        umImageNetwork.setThumb(new UMImage(context, bitmap));
        umImageNetwork.compressFormat = Bitmap.CompressFormat.PNG;
        SHARE_MEDIA share_media = null;
        // Same id-to-platform mapping as shareProject, but for the poster buttons.
        if (view.getId() == R.id.tv_shareposter_wechat) {
            share_media = SHARE_MEDIA.WEIXIN; //微信
        } else if (view.getId() == R.id.tv_shareposter_friends) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE; //微信朋友圈
        } else if (view.getId() == R.id.tv_shareposter_weibo) {
            share_media = SHARE_MEDIA.SINA; //新浪微博
        } else if (view.getId() == R.id.tv_shareposter_qq) {
            share_media = SHARE_MEDIA.QQ; //qq
        }
        new ShareAction(ProjectDetailsActivity.this).setPlatform(share_media).withMedia(umImageNetwork)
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
    }

    /**
     * Poster data from inviteShareImage; showPosterDialog does nothing while it is empty.
     */
    private ShareImageModel shareImageModel;

    //显示分享弹框
    private void showPosterDialog() {

        if (EmptyUtil.isEmpty(shareImageModel)) {
            return;
        }

        if (posterDialogFragment != null) {
            posterDialogFragment.dismiss();
            posterDialogFragment = null;
        }

        // The sheet receives the canvas image URL and sends its button clicks back to
        // onWidgetClick.
        posterDialogFragment = new BottomShareCornerPosterDialogFragment(activity, this::onWidgetClick, shareImageModel.getCanvasImageUrl());

        posterDialogFragment.show(activity.getSupportFragmentManager(), simpleName + "SharePoster");


    }

    /**
     * 生成海报
     */
    private void requestPoster() {
        // Runs the page's generatePoster function. The value returned from the script is only
        // logged.
        String url = "javascript:generatePoster()";
        mWebView.evaluateJavascript(url, value -> {
            logPosterValue(value);
        });
    }


    private void logPosterValue(String value) {
        LogUtil.debug("--------callPosterToH5 ----value: " + value);
    }

    /**
     * Accepts only https URLs whose host is the site's domain or ends with a dot plus that domain.
     * The case-insensitive comparison means an uppercase host still matches; a host that only ends
     * with the same letters without the dot, or an http URL, is rejected.
     */
    private static boolean isProjectSiteUrl(Uri uri) {
        if (uri == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals("project-site.example") || host.endsWith(".project-site.example");
    }

    /**
     * WebViewClient
     */
    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 收到错误
         *
         * @param view
         * @param request
         * @param error
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.debug("------WebView --- onReceivedError = " + error.getErrorCode());
            // Only these three error codes bring up the error view; other load errors are only
            // logged.
            if (error.getErrorCode() == -2 || error.getErrorCode() == -6 || error.getErrorCode() == -8) {
                if (llErrorView.getVisibility() != View.VISIBLE) {
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * HTTP错误
         *
         * @param view
         * @param request
         * @param errorResponse
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.debug("------WebView --- onReceivedHttpError = " + errorResponse.getStatusCode());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debug("------WebView --- shouldOverrideUrlLoading url: " + url);
            Uri uri = Uri.parse(url);
            // Site links are loaded inside this WebView; any other URL goes to the system as
            // ACTION_VIEW, and is only logged when no app can open it. Returning true in every
            // case means the WebView never loads a URL without going through this method.
            if (isProjectSiteUrl(uri)) {
                //do myself url
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    LogUtil.debug("------WebView --- no activity for url: " + url);
                }
            }
            return true;
        }

        //证书校验失败时拒绝加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails validation.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.debug("------WebView --- onPageStarted url: " + url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.debug("------WebView --- onPageFinished url: " + url);
            // The error view is hidden only when the network is connected at the time the page
            // finishes, so a finish while offline leaves it showing.
            if (llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                llErrorView.setVisibility(View.GONE);
            }
            if (llLoadingView.getVisibility() == View.VISIBLE) {
                llLoadingView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * WebChromeClient
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {

            super.onProgressChanged(view, progress);
            // Example: progress 40 shows the bar at 40; progress 100 hides it and resets it to 0,
            // so the next load starts from empty.
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // The older single-file callback is kept until onActivityResult delivers the choice.
            uploadMessage = valueCallback;
            chooseFile();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the request is being handled, so uploadMessageArray
            // must receive a value later, even if that value is null.
            uploadMessageArray = filePathCallback;
            chooseFile();
            return true;
        }
    };
    /**
     * At most one of the two callbacks is normally pending; each is cleared right after receiving
     * its value.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private ValueCallback<Uri> uploadMessage;


    private void chooseFile() {
        // Opens a system chooser for openable images, and the result returns under
        // FILE_CHOOSER_REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return;
        }
        // Results for other request codes, or results with no pending callback, are ignored.
        if (uploadMessage == null && uploadMessageArray == null) {
            return;
        }
        Uri result = null;
        if (intent != null && resultCode == RESULT_OK) {
            result = intent.getData();
        }
        // The array callback takes priority. The single callback gets the intent's data URI, or
        // null when the user cancelled.
        if (uploadMessageArray != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }


    /**
     * A cancelled choice or a null intent delivers null, which ends the page's pending file
     * request.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageArray == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data gives one URI per selected item, for example three images become a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also carries a data string, that single URI replaces the array
                // built from the clip data.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }


    @Override
    protected void onDestroy() {
        // The WebView is cleared and blanked before destroy. Setting the field to null makes the
        // null checks in onResume and onPause skip the destroyed view.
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
}
