/*
 * Shows a signed-in user's points screen: the points total with an expiry notice, a seven-slot
 * daily sign-in strip, a newcomer-gift icon and three task lists. Every load goes through
 * MyIntegralPresenter, which answers through the IMyIntegralView callbacks in this class. initData
 * binds the sign-in views into index-aligned lists and requests both the summary and the task
 * model. showMyIntegralDetails stores the model, and showTasks draws it after dropping tasks whose
 * ids appear in InfoConst.cachedTextList. Taps from the layout, from TaskAdapter rows and from the
 * poster dialog all arrive in onWidgetClick, and a successful claim comes back through
 * showIntegralTaskResult, which reloads the summary and the list.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.http.cn.download.ImageDownloader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.IntegralBean;
import com.calrevia.orangecds.model.IntegralTask;
import com.calrevia.orangecds.model.MyIntegralModel;
import com.calrevia.orangecds.presenter.MyIntegralPresenter;
import com.calrevia.orangecds.presenter.iface.IMyIntegralView;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.view.adapter.TaskAdapter;
import com.calrevia.orangecds.view.fragment.BottomSharePosterDialogFragment;
import com.calrevia.orangecds.view.fragment.NewcomerPackDialogFragment;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 个人积分
 */
public class MyIntegralActivity extends BaseActivity implements DialogInterface.OnDismissListener, IMyIntegralView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_signinnum)
    TextView mTvSignInNum;

    @BindView(R.id.btn_signin)
    Button mBtnSignIn;

    @BindView(R.id.ll_signin_mode)
    LinearLayoutCompat mLlSignInMode;

    @BindView(R.id.ll_base_mode)
    LinearLayoutCompat mLlBaseMode;
    @BindView(R.id.ll_recommend_mode)
    LinearLayoutCompat mLlRecommendMode;
    @BindView(R.id.rv_everydaytask)
    RecyclerView mRvEveryDayTask;
    @BindView(R.id.rv_baselist)
    RecyclerView mRvBaseList;
    @BindView(R.id.rv_recommend_list)
    RecyclerView mRvRecommendList;
    @BindView(R.id.tv_due_tips)
    TextView tvDueTips;

    @BindView(R.id.ll_everyday_mode)
    LinearLayoutCompat mLLEveryDayMode;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_integral_money)
    TextView mTvIntegralMoney;

    @BindView(R.id.iv_integral_newuser)
    ImageView mIvIntegralNewUser;

    @BindView(R.id.srefresh_layout)
    SwipeRefreshLayout mSrefreshLayout;
    /**
     * The only presenter of this screen, returned by getPresenters. Every load, claim and poster
     * request on this screen goes through it.
     */
    private MyIntegralPresenter presenter = new MyIntegralPresenter(this);
    /**
     * Last non-null model received in showMyIntegralDetails. While it is still null, the sign-in
     * and gift taps request a list load instead of acting.
     */
    private MyIntegralModel model;

    /**
     * Backing lists for the three TaskAdapters. showTasks clears and refills them from the model
     * on each render.
     */
    List<IntegralTask> everyDayTasks = new ArrayList<>();
    List<IntegralTask> baseTasks = new ArrayList<>();
    List<IntegralTask> recommendTasks = new ArrayList<>();

    /**
     * Adapters and helpers are rebuilt on every showTasks call rather than updated in place.
     */
    TaskAdapter everyDayAdapter;
    TaskAdapter baseAdapter;
    TaskAdapter recommendAdapter;

    com.jeanboy.recyclerviewhelper.RecyclerHelper everyDayHelper;
    com.jeanboy.recyclerviewhelper.RecyclerHelper baseHelper;
    com.jeanboy.recyclerviewhelper.RecyclerHelper recommendHelper;

    /**
     * signInPoints, signInHints and signInContainers hold seven views, one per day slot 0 to 6.
     * signInLines holds six connectors, and connector i-1 sits between slot i-1 and slot i.
     */
    List<TextView> signInPoints;
    List<View> signInLines;
    List<TextView> signInHints;
    List<LinearLayoutCompat> signInContainers;
    /**
     * Each dialog reference is dismissed and set to null before a replacement is shown, so at most
     * one of each kind is held.
     */
    private NewcomerPackDialogFragment newcomerDialog;
    private LoginProgressDialog loginDialog;
    private BottomSharePosterDialogFragment posterDialog;

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void start(@Nullable Activity mContext) {
        mContext.startActivity(new Intent(mContext, MyIntegralActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintegral;
    }


    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("我的积分");

        // A swipe repeats the two initial requests. The spinner is stopped in showError,
        // showIntegralTaskResult, onIntegralRefreshed and showMyIntegralDetails, but not in
        // showIntegralSummary.
        mSrefreshLayout.setColorSchemeResources(R.color.orange, R.color.greed, R.color.blue);
        mSrefreshLayout.setOnRefreshListener(() -> refreshPoints());

        // The order of these adds defines the slot index that showTasks uses, so it must match the
        // order of the day entries.
        signInContainers = new ArrayList<>();
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_zero));
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_one));
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_two));
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_three));
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_four));
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_five));
        signInContainers.add((LinearLayoutCompat) findViewById(R.id.ll_six));


        // Same slot order as signInContainers; each view shows a slot's reward text such as "+5".
        signInPoints = new ArrayList<>();
        signInPoints.add((TextView) findViewById(R.id.tv_zero));
        signInPoints.add((TextView) findViewById(R.id.tv_one));
        signInPoints.add((TextView) findViewById(R.id.tv_two));
        signInPoints.add((TextView) findViewById(R.id.tv_three));
        signInPoints.add((TextView) findViewById(R.id.tv_four));
        signInPoints.add((TextView) findViewById(R.id.tv_five));
        signInPoints.add((TextView) findViewById(R.id.tv_six));

        // Only six connectors exist, starting at view_one, because seven slots need six links
        // between them.
        signInLines = new ArrayList<>();
        signInLines.add(findViewById(R.id.view_one));
        signInLines.add(findViewById(R.id.view_two));

        signInLines.add(findViewById(R.id.view_three));
        signInLines.add(findViewById(R.id.view_four));
        signInLines.add(findViewById(R.id.view_five));
        signInLines.add(findViewById(R.id.view_six));
        // Day labels, kept in the same slot order as the lists above.
        signInHints = new ArrayList<>();
        signInHints.add((TextView) findViewById(R.id.tv_zero_hint));
        signInHints.add((TextView) findViewById(R.id.tv_one_hint));
        signInHints.add((TextView) findViewById(R.id.tv_two_hint));
        signInHints.add((TextView) findViewById(R.id.tv_three_hint));
        signInHints.add((TextView) findViewById(R.id.tv_four_hint));
        signInHints.add((TextView) findViewById(R.id.tv_five_hint));
        signInHints.add((TextView) findViewById(R.id.tv_six_hint));

        // Pulses the gift icon: it scales from 100% to 90% around its own centre over 800 ms. A
        // repeat count of -1 repeats without end, and REVERSE plays it back out each time.
        ScaleAnimation rotateAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);

        // Request tags combine simpleName with a suffix so replies and errors can be told apart by
        // source.
        presenter.loadIntegralBean(simpleName + "FindSum");
        // The animation starts even when showTasks later hides the icon.
        mIvIntegralNewUser.startAnimation(rotateAnimation);
        presenter.loadMyIntegral(false, simpleName + "FindList");
    }

    /**
     * Same two requests as initData, driven by the swipe-refresh listener.
     */
    private void refreshPoints() {
        presenter.loadIntegralBean(simpleName + "FindSum");
        presenter.loadMyIntegral(false, simpleName + "FindList");

    }


    /**
     * The exclusion list is fetched only while InfoConst.cachedTextList is still null, so later
     * screens reuse it.
     */
    @Override
    protected void initListener() {
        if (InfoConst.cachedTextList == null) {
            presenter.loadExcludeTasks("ExcludeTaskList");
        }
    }

    @OnClick({R.id.ib_left, R.id.btn_signin, R.id.iv_integral_newuser,
            R.id.ll_download_click,
            R.id.ll_record_click,
            R.id.ll_raiders_click,})
    @Override
    protected void onWidgetClick(View v) {
        // Handles clicks bound by @OnClick and clicks forwarded from the TaskAdapter rows and the
        // poster dialog, which both receive this method as their callback.
        switch (v.getId()) {
            case R.id.btn_signin:
                // Signing in needs a logged-in user. Without one, the login screen is opened and
                // nothing else happens.
                if (InfoConst.getCurrentUser() == null) {
                    InfoConst.navigateToLogin("2222");
                    return;
                }
                /**
                 * 签到
                 */
                if (model == null) {
                    // With no model yet, a list load is requested instead of a sign-in, so the
                    // user has to tap again after the model arrives.
                    presenter.loadMyIntegral(false, simpleName + "FindList");
                } else {
                    // The daily task object is claimed with the newcomer flag false, so the reload
                    // in showIntegralTaskResult cannot open the newcomer dialog.
                    presenter.receiveTask(false, model.getShowEveryDayTaskRes(), simpleName + "SignInTask");
                }


                break;
            case R.id.ib_left:
                /**
                 * 返回上一层
                 */
                finish();
                break;
            case R.id.iv_integral_newuser:
                /**
                 * 领取新人礼包
                 */

                if (InfoConst.getCurrentUser() == null) {
                    InfoConst.navigateToLogin("2222");
                    return;
                }
                // Same login and model checks as the sign-in button.
                if (model == null) {
                    presenter.loadMyIntegral(false, simpleName + "FindList");
                } else {
                    // The gift is acted on only when its status is FINISH or UNFINISHED, ignoring
                    // case; any other status makes the tap do nothing. If any entry is AVAILABLE
                    // it is claimed at once, otherwise the gift dialog is shown. Example: entry
                    // statuses [RECEIVED, AVAILABLE] stop the loop at index 1 and lead to a claim.
                    if (model.getShowNewUserGiftTaskRes() != null) {
                        boolean isNewUser = false;
                        if (StringUtils.equalsIgnoreCase("FINISH", model.getShowNewUserGiftTaskRes().getStatus()) ||
                                StringUtils.equalsIgnoreCase("UNFINISHED", model.getShowNewUserGiftTaskRes().getStatus())) {

                            if (model.getShowNewUserGiftTaskRes().getList() != null) {
                                for (int i = 0; i < model.getShowNewUserGiftTaskRes().getList().size(); i++) {
                                    if (StringUtils.equalsIgnoreCase("AVAILABLE", model.getShowNewUserGiftTaskRes().getList().get(i).getStatus())) {
                                        isNewUser = true;
                                        break;
                                    }
                                }
                            } else {
                                isNewUser = false;
                            }

                            if (isNewUser) {
                                // Claimed with the flag true, which showIntegralTaskResult
                                // forwards to loadMyIntegral.
                                presenter.receiveTask(true, model.getShowNewUserGiftTaskRes(), simpleName + "NewUserTask");
                            } else {
                                if (newcomerDialog != null) {
                                    newcomerDialog.dismiss();
                                    newcomerDialog = null;
                                }
                                // The dismiss listener routes to onDismiss, which reapplies the
                                // status-bar styling after the dialog closes.
                                newcomerDialog = NewcomerPackDialogFragment.newInstance(model.getShowNewUserGiftTaskRes());
                                newcomerDialog.setOnDismissListener(this::onDismiss);
                                newcomerDialog.show(getSupportFragmentManager(), simpleName + "NewUserTask");
                            }

                        }
                    }
                }


                break;

            case R.id.ll_download_click:
                /**
                 * 复制客户端下载链接
                 */
                ToastUtils.showShort("已复制链接,请去PC完成");
                ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "https://download.example/"));
                break;
            case R.id.ll_record_click:
                /**
                 * 积分记录
                 */
                SearchIntegralActivity.start(this);
                break;
            case R.id.ll_raiders_click:
                /**
                 * 积分攻略
                 */
                PointsStrategyActivity.start(this);
                break;
            // The poster ids below come from BottomSharePosterDialogFragment, which receives
            // onWidgetClick as its click callback in showIntegralMessage. Tapping the poster image
            // only closes that dialog.
            case R.id.iv_poster:
                if (posterDialog != null) {
                    posterDialog.dismiss();
                    posterDialog = null;
                }
                break;


            case R.id.tv_shareposter_download:
                /**
                 * 下载图片
                 */
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                }

                // The tag is read as the image URL; toString requires the tag to be non-null.
                String mUrl = v.getTag().toString();


                // The image is saved into a subfolder of the public Pictures directory. On
                // success, a media-scan broadcast with a file URI makes the saved file show up in
                // gallery apps.
                ImageDownloader.getInstance().download(mUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/示例工作室/", new ImageDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {

                            Utils.getApp().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                    Uri.parse("file://" + file.getAbsolutePath())));
                            ToastUtils.showShort("图片已保存至相册");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // The failure toast is the only feedback; nothing is retried.
                        ToastUtils.showShort("下载失败，请检查网络重试！");
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
                // Runs right after the download starts, without waiting for it. The poster dialog
                // is also closed straight away.
                createShareProjectTask();


                if (posterDialog != null) {
                    posterDialog.dismiss();
                    posterDialog = null;
                }
                break;

            case R.id.tv_shareposter_wechat:
                // WeChat must be installed, which UMShareAPI checks, and the view tag must hold
                // the poster Bitmap, or only a toast is shown.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (v.getTag() == null) {
                        ToastUtils.showShort("海报加载失败，请重新生成！");
                        return;
                    }
                    sharePoster(v, (Bitmap) v.getTag());

                    createShareProjectTask();
                } else {
                    ToastUtils.showShort("您还没安装微信！");
                }


                break;
            case R.id.tv_shareposter_friends:
                // Sharing to friends also checks for WeChat, because its platform in sharePoster
                // is WEIXIN_CIRCLE.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (v.getTag() == null) {
                        ToastUtils.showShort("海报加载失败，请重新生成！");
                        return;
                    }
                    sharePoster(v, (Bitmap) v.getTag());
                    createShareProjectTask();

                } else {
                    ToastUtils.showShort("您还没安装微信！");
                }

                break;
            case R.id.tv_shareposter_qq:
                // QQ sharing checks for QQ the same way before reading the Bitmap tag.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    if (v.getTag() == null) {
                        ToastUtils.showShort("海报加载失败，请重新生成！");
                        return;
                    }
                    sharePoster(v, (Bitmap) v.getTag());
                    createShareProjectTask();

                } else {
                    ToastUtils.showShort("您还没安装QQ！");
                }

                break;
            case R.id.tv_shareposter_weibo:
                // Weibo sharing checks for the SINA platform before reading the Bitmap tag.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    if (v.getTag() == null) {
                        ToastUtils.showShort("海报加载失败，请重新生成！");
                        return;
                    }
                    sharePoster(v, (Bitmap) v.getTag());
                    createShareProjectTask();

                } else {
                    ToastUtils.showShort("您还没安装新浪微博！");
                }


                break;
            case R.id.btn_taskbutton:
                /**
                 * 处理分享和浏览的事件结果
                 */
                if (v.getTag() != null) {
                    // Task rows carry their IntegralTask in the tag, and the row is dispatched by
                    // its concrete subtype. Share and recommend tasks close this screen when
                    // InfoConst.handleIntegralTask returns true, while base tasks never close it.
                    IntegralTask task = (IntegralTask) v.getTag();
                    if (task != null) {
                        if (task instanceof MyIntegralModel.ShareTask) {
                            MyIntegralModel.ShareTask shareTask = (MyIntegralModel.ShareTask) task;
                            LogUtils.e("DoTask = " + shareTask);
                            if (InfoConst.handleIntegralTask(this, shareTask, shareTask.getAppUrl())) {
                                finish();
                            }

                        } else if (task instanceof MyIntegralModel.BaseTask) {
                            MyIntegralModel.BaseTask baseTask = (MyIntegralModel.BaseTask) task;
                            LogUtils.e("DoTask = " + baseTask);
                            InfoConst.handleIntegralTask(this, baseTask, baseTask.getAppUrl());
                        } else if (task instanceof MyIntegralModel.RecommendTask) {
                            MyIntegralModel.RecommendTask recommendTask = (MyIntegralModel.RecommendTask) task;
                            LogUtils.e("DoTask = " + recommendTask);
                            // An INVITE_REGISTER recommendation, matched after upper-casing so
                            // "invite_register" also matches, requests an invite poster instead of
                            // running the task. A null id falls through to the normal handling.
                            if (recommendTask.getTaskInfoId() != null && recommendTask.getTaskInfoId().toUpperCase().equals("INVITE_REGISTER")) {
                                presenter.generateFile(simpleName + "FindShareInvitePoster");
                            } else {
                                if (InfoConst.handleIntegralTask(this, recommendTask, recommendTask.getAppUrl())) {
                                    finish();
                                }
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * Builds an IntegralTask carrying InfoConst.shareProjectTaskInfoId, only when
     * StringUtils.isEmpty reports that id as not empty.
     */
    private void createShareProjectTask() {
        if (!StringUtils.isEmpty(InfoConst.shareProjectTaskInfoId)) {
            IntegralTask task = new IntegralTask();
            task.setTaskInfoId(InfoConst.shareProjectTaskInfoId);
        }
    }


    /**
     * Closes any open poster dialog, wraps the Bitmap in a PNG-compressed UMImage and picks the
     * platform from the clicked view's id. Only the four poster share ids map to a platform, and
     * onWidgetClick calls this method from exactly those four cases. All share callbacks are
     * empty, so no result is shown to the user.
     */
    public void sharePoster(View view, Bitmap bitmap) {
        if (posterDialog != null) {
            posterDialog.dismiss();
            posterDialog = null;
        }
        UMImage image = new UMImage(this, bitmap);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        SHARE_MEDIA media = null;
        if (view.getId() == R.id.tv_shareposter_wechat) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_shareposter_friends) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;

        } else if (view.getId() == R.id.tv_shareposter_weibo) {
            media = SHARE_MEDIA.SINA;

        } else if (view.getId() == R.id.tv_shareposter_qq) {
            media = SHARE_MEDIA.QQ;
        }
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(image)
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
    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // Hands the single presenter to the base activity.
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    /**
     * Generic updates are ignored; this screen gets its data through the typed callbacks below.
     */
    @Override
    public <M> void onDataUpdated(String from, M result) {
    }

    @Override
    public void showLoading(String loadingText, boolean shouldShowSuccess) {
        // true first calls this method with false to close any existing dialog, then shows a fresh
        // progress dialog with the given text that cannot be cancelled. false closes the dialog
        // and reapplies the status-bar styling. Example: showLoading("...", true) called twice
        // leaves only the second dialog showing.
        if (shouldShowSuccess) {
            showLoading((String) null, false);
            loginDialog = new LoginProgressDialog(this, loadingText);
            loginDialog.disableCancel();
            loginDialog.show();

        } else {
            if (loginDialog != null) {
                loginDialog.dismiss();
                loginDialog = null;
            }
            initImmersionBar();
        }
    }

    @Override
    public void showError(String from, int errorCode, String errorMessage) {
        // The from tag is not checked, so every failing request stops the spinner and shows a
        // toast in the same way.
        mSrefreshLayout.setRefreshing(false);
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMessage));
    }

    @Override
    protected void initImmersionBar() {
        // Styles the status bar around the toolbar with dark icons. It is reapplied after dialogs
        // close, because they can change the bar appearance.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true, 0.2f)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showIntegralTaskResult(IntegralTask task, boolean isNewUserTask) {
        // After any successful claim, both the points total and the task list are reloaded. The
        // newcomer flag is passed on so that showMyIntegralDetails can repeat the gift check.
        mSrefreshLayout.setRefreshing(false);

        presenter.loadIntegralBean(simpleName + "FindSum");
        presenter.loadMyIntegral(isNewUserTask, simpleName + "FindList");

    }

    /**
     * When the exclusion list was never set, it is replaced by an empty list before reloading. The
     * next showTasks pass then filters nothing instead of requesting exclusions
     * again and returning, so this reload cannot bounce back into another exclusion request.
     */
    @Override
    public void onIntegralRefreshed() {
        mSrefreshLayout.setRefreshing(false);
        if (InfoConst.cachedTextList == null) {
            InfoConst.cachedTextList = new ArrayList<>();
            presenter.loadMyIntegral(false, simpleName + "FindList");
        }

    }

    @Override
    public void showIntegralMessage(String url) {
        // An empty URL is ignored. Otherwise any earlier poster dialog is closed, and the new one
        // gets onWidgetClick as its callback, which makes its buttons reach the poster cases in
        // the switch.
        if (!StringUtils.isEmpty(url)) {
            if (posterDialog != null) {
                posterDialog.dismiss();
                posterDialog = null;
            }
            posterDialog = new BottomSharePosterDialogFragment(this, this::onWidgetClick, url);
            posterDialog.show(getSupportFragmentManager(), simpleName + "FindSharePoster");
        }
    }

    @Override
    public void showMyIntegralDetails(MyIntegralModel model, boolean isNewUserTask) {
        mSrefreshLayout.setRefreshing(false);
        // A null model keeps the previous one and the current screen. The model is stored before
        // rendering because showTasks reads this.model.
        if (model != null) {
            this.model = model;
            showTasks();

            // Repeats the gift-tap logic, but only on a reload that was marked as a newcomer
            // claim. Example: after claiming one AVAILABLE entry, if another is still AVAILABLE it
            // is claimed too; once none is left, the gift dialog is shown.
            if (isNewUserTask && model.getShowNewUserGiftTaskRes() != null) {
                boolean isNewUser = false;

                if (StringUtils.equalsIgnoreCase("FINISH", model.getShowNewUserGiftTaskRes().getStatus()) ||
                        StringUtils.equalsIgnoreCase("UNFINISHED", model.getShowNewUserGiftTaskRes().getStatus())) {
                    if (model.getShowNewUserGiftTaskRes().getList() != null) {
                        for (int i = 0; i < model.getShowNewUserGiftTaskRes().getList().size(); i++) {
                            if (StringUtils.equalsIgnoreCase("AVAILABLE", model.getShowNewUserGiftTaskRes().getList().get(i).getStatus())) {
                                isNewUser = true;
                                break;
                            }
                        }
                    } else {
                        isNewUser = false;
                    }

                    if (isNewUser) {
                        presenter.receiveTask(true, model.getShowNewUserGiftTaskRes(), simpleName + "NewUserTask");
                    } else {
                        if (newcomerDialog != null) {
                            newcomerDialog.dismiss();
                            newcomerDialog = null;
                        }
                        newcomerDialog = NewcomerPackDialogFragment.newInstance(model.getShowNewUserGiftTaskRes());
                        newcomerDialog.setOnDismissListener(this::onDismiss);
                        newcomerDialog.show(getSupportFragmentManager(), simpleName + "NewUserTask");
                    }

                }
            }
        }
    }

    @Override
    public void showIntegralSummary(IntegralBean bean) {
        // The points value is shown as text through string concatenation.
        mTvIntegralMoney.setText(bean.getPoints() + "");
        if (bean.isIsDue()) {
            // The due notice fills str_integral_due with the points and the current year from the
            // device calendar.
            tvDueTips.setText(String.format(getResources().getString(R.string.str_integral_due), bean.getPoints(), Calendar.getInstance().get(Calendar.YEAR)));
            tvDueTips.setVisibility(View.VISIBLE);
        } else {
            tvDueTips.setVisibility(View.GONE);
        }
    }


    private void showTasks() {

        // Nothing is drawn before a model has been stored.
        if (model == null) {
            return;
        }

        /*
         * 浏览和分享任务
         * */


        if (InfoConst.cachedTextList == null) {
            // Until the exclusion list is known, nothing is drawn; the task lists are rendered on
            // a later showTasks call.
            presenter.loadExcludeTasks("ExcludeTaskList");
            return;
        }

        List<MyIntegralModel.ShareTask> baseTaskList = model.getShowBrowseOrShareTaskResList();


        if (baseTaskList != null && model.getShowBrowseOrShareTaskResList().size() > 0) {
            // The loop runs backwards so that removing an item does not shift indices still to be
            // visited. Example: for [A, B, C] with B excluded, i=2 keeps C, i=1 removes B and i=0
            // keeps A. The removal changes the model's own list, so the filtered result stays in
            // this.model.
            for (int i = model.getShowBrowseOrShareTaskResList().size() - 1; i >= 0; i--) {
                if (model.getShowBrowseOrShareTaskResList().get(i) != null && InfoConst.cachedTextList.contains(model.getShowBrowseOrShareTaskResList().get(i).getTaskInfoId())) {
                    model.getShowBrowseOrShareTaskResList().remove(i);
                }
            }
        }


        if (model.getShowRecommendTaskResList() != null && model.getShowRecommendTaskResList().size() > 0) {
            // Recommended tasks are filtered the same way; base tasks are not filtered.
            for (int i = model.getShowRecommendTaskResList().size() - 1; i >= 0; i--) {
                if (model.getShowRecommendTaskResList().get(i) != null && InfoConst.cachedTextList.contains(model.getShowRecommendTaskResList().get(i).getTaskInfoId())) {
                    model.getShowRecommendTaskResList().remove(i);
                }
            }
        }

        LogUtils.e(model + "");
        boolean hasNewUserGift = false;
        // The gift icon is shown when any non-null entry is AVAILABLE or RECEIVED, and hidden in
        // every other case, including a null gift or an empty list.
        if (model.getShowNewUserGiftTaskRes() != null) {

            StringUtils.equalsIgnoreCase("DISABLED", model.getShowNewUserGiftTaskRes().getStatus());

            if (model.getShowNewUserGiftTaskRes().getList() != null && model.getShowNewUserGiftTaskRes().getList().size() > 0) {
                for (int i = 0; i < model.getShowNewUserGiftTaskRes().getList().size(); i++) {
                    if (model.getShowNewUserGiftTaskRes().getList().get(i) != null) {
                        if (StringUtils.equalsIgnoreCase("AVAILABLE", model.getShowNewUserGiftTaskRes().getList().get(i).getStatus())
                                ||
                                StringUtils.equalsIgnoreCase("RECEIVED", model.getShowNewUserGiftTaskRes().getList().get(i).getStatus())) {
                            hasNewUserGift = true;
                            break;
                        }
                    }
                }
            }
        }
        if (hasNewUserGift) {
            mIvIntegralNewUser.setVisibility(View.VISIBLE);
        } else {
            mIvIntegralNewUser.setVisibility(View.GONE);
        }

        boolean hasSignIn = false, hasEveryDayTasks = false;


        // The sign-in button starts disabled and is enabled only when some slot has the status
        // SIGNIN.
        mBtnSignIn.setEnabled(false);
        if (model.getShowEveryDayTaskRes() != null) {
            // Shows the run of consecutive sign-in days.
            mTvSignInNum.setText(model.getShowEveryDayTaskRes().getContinueDay() + "");
            if (model.getShowEveryDayTaskRes().getUserSignInSimpleList() != null && model.getShowEveryDayTaskRes().getUserSignInSimpleList().size() > 0) {
                hasSignIn = true;
                int colorText = ContextCompat.getColor(this, R.color.color_orange_text);
                int colorUnText = Color.parseColor("#646566");
                // All connectors are reset to one drawable before the slots are painted.
                for (int i = 0; i < signInLines.size(); i++) {
                    signInLines.get(i).setBackgroundResource(R.drawable.line_selected_dotted_shape);

                }

                // Each entry indexes the seven-slot view lists directly, so the entry list must
                // not be longer than seven. Each slot shows "+points" and its day label in the
                // default colour.
                for (int i = 0; i < model.getShowEveryDayTaskRes().getUserSignInSimpleList().size(); i++) {
                    signInPoints.get(i).setText(String.valueOf("+" + model.getShowEveryDayTaskRes().getUserSignInSimpleList().get(i).getRewardPoints()));
                    signInHints.get(i).setText(String.valueOf(model.getShowEveryDayTaskRes().getUserSignInSimpleList().get(i).getShowDay()));
                    signInHints.get(i).setTextColor(colorUnText);
                    // A SIGNINED slot gets the checked background, has its points text cleared and
                    // its label coloured orange, and its preceding connector repainted. Example:
                    // at i=3 that is connector index 2, between slots 2 and 3; slot 0 has no
                    // connector before it.
                    if (StringUtils.equalsIgnoreCase("SIGNINED", model.getShowEveryDayTaskRes().getUserSignInSimpleList().get(i).getStatus())) {
                        signInContainers.get(i).setBackgroundResource(R.mipmap.integral_signin_selected);
                        signInPoints.get(i).setText("");

                        if (i != 0) {
                            signInLines.get(i - 1).setBackgroundResource(R.drawable.line_selected_dotted_shape);
                        }
                        signInHints.get(i).setTextColor(colorText);

                    } else if (StringUtils.equalsIgnoreCase("SIGNIN", model.getShowEveryDayTaskRes().getUserSignInSimpleList().get(i).getStatus())) {
                        signInContainers.get(i).setBackgroundResource(R.mipmap.integral_signin_unselected);
                        mBtnSignIn.setEnabled(true);
                    } else {
                        signInContainers.get(i).setBackgroundResource(R.mipmap.integral_signin_unselected);
                    }

                }
            }
        }

        // The whole sign-in section is hidden when there is no daily task or it has no entries.
        if (hasSignIn) {
            mLlSignInMode.setVisibility(View.VISIBLE);
        } else {
            mLlSignInMode.setVisibility(View.GONE);
        }



        // Rows are built with onWidgetClick as their callback, so their task buttons reach the
        // btn_taskbutton case.
        if (model.getShowBrowseOrShareTaskResList() != null && model.getShowBrowseOrShareTaskResList().size() > 0) {
            hasEveryDayTasks = true;
            everyDayTasks.clear();
            everyDayTasks.addAll(model.getShowBrowseOrShareTaskResList());
            everyDayAdapter = new TaskAdapter(everyDayTasks, this::onWidgetClick);
            everyDayHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvEveryDayTask, everyDayAdapter);
            everyDayHelper.attachAdapter();
        }
        // For this section only the list itself is hidden, whereas the base and recommend sections
        // hide their whole containers.
        if (hasEveryDayTasks) {
            mRvEveryDayTask.setVisibility(View.VISIBLE);
        } else {
            mRvEveryDayTask.setVisibility(View.GONE);
        }

        // Base tasks are copied and shown unfiltered; their container is hidden when the list is
        // null or empty.
        if (model.getShowBaseTaskResList() != null && model.getShowBaseTaskResList().size() > 0) {
            mLlBaseMode.setVisibility(View.VISIBLE);
            baseTasks.clear();
            baseTasks.addAll(model.getShowBaseTaskResList());
            baseAdapter = new TaskAdapter(baseTasks, MyIntegralActivity.this::onWidgetClick);
            baseHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvBaseList, baseAdapter);
            baseHelper.attachAdapter();
        } else {
            mLlBaseMode.setVisibility(View.GONE);
        }

        // Recommended tasks use the list already filtered above; a list left empty by filtering
        // hides the whole section.
        if (model.getShowRecommendTaskResList() != null && model.getShowRecommendTaskResList().size() > 0) {
            mLlRecommendMode.setVisibility(View.VISIBLE);
            recommendTasks.clear();
            recommendTasks.addAll(model.getShowRecommendTaskResList());
            recommendAdapter = new TaskAdapter(recommendTasks, MyIntegralActivity.this::onWidgetClick);
            recommendHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvRecommendList, recommendAdapter);
            recommendHelper.attachAdapter();
        } else {
            mLlRecommendMode.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Registered on the newcomer dialog; it reapplies the status-bar styling once the dialog
        // closes.
        initImmersionBar();
    }


}
