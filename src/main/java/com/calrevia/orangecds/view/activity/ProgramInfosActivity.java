/*
 * Shows the detail page for one technical plan and drives the actions on it: viewing, buying,
 * repricing, commenting, browsing attachments and sharing. The page body is a remote HTML page
 * loaded into an X5WebView, while the plan details come from ProgramInfosPresenter into
 * programInfos. updateAccessAndButtons() uses programInfos to choose creator or buyer mode and to
 * show or hide the bottom bars. Buying runs as a chain of presenter callbacks: open-account check,
 * then storage check, then pay order, then PayActivity, then a reload of the details. Most click
 * handlers reload the details instead of acting while programInfos is still null.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.CheckOpenAccount;
import com.calrevia.orangecds.model.GoodsInfoBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.ProgramInfosBean;
import com.calrevia.orangecds.presenter.ProgramInfosPresenter;
import com.calrevia.orangecds.presenter.ProgramStoragePresenter;
import com.calrevia.orangecds.presenter.iface.IProgramInfosView;
import com.calrevia.orangecds.presenter.iface.IProgramStorageView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.view.widget.badgeview.QBadgeView;
import com.calrevia.orangecds.view.widget.dialog.BelowInputCommonDialog;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;
import com.calrevia.orangecds.view.widget.dialog.OnInputClickListener;
import com.calrevia.orangecds.view.widget.dialog.ProgramSetPriceDialog;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;
import com.calrevia.orangecds.view.widget.takephoto.app.PhotoImageActivity;

/**
 * ( 方案详情页面 )
 *
 */
public class ProgramInfosActivity extends BaseActivity implements TextWatcher, IProgramInfosView, IProgramStorageView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.ib_right)
    ImageButton mIbRightShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_update_price)
    TextView mTvUpdatePrice;
    @BindView(R.id.tv_program_buy_list)
    TextView mTvBuyList; //购买列表

    @BindView(R.id.tv_buy_program_annexs)
    TextView mTvProgramBuyAnnexs;//附件按钮
    @BindView(R.id.tv_program_buy)
    TextView mTvProgramBuy; //方案购买按钮
    @BindView(R.id.et_leave_buy)
    TextView mTvLeaveByBuy; //方案评论按钮
    @BindView(R.id.tv_charged_content)
    TextView mTvChargedContext; //付费悬浮按钮

    @BindView(R.id.tv_program_annexs)
    TextView mTvProgramAnnexs;//附件按钮
    @BindView(R.id.ll_program_appraisal)
    LinearLayoutCompat mLlProgramAppraisal;
    @BindView(R.id.tv_program_appraisal)
    TextView mTvProgramAppraisal;//评价按钮


    @BindView(R.id.tv_program_appraisal_list)
    TextView mTvAppraisallist;//评价列表
    @BindView(R.id.ll_program_appraisal_list)
    LinearLayoutCompat mLlProgramAppraisalList;

    @BindView(R.id.webview_html)
    X5WebView mWebView;

    @BindView(R.id.ll_buymode)
    LinearLayoutCompat mLlBuyMode;
    @BindView(R.id.ll_createmode)
    LinearLayoutCompat mLlCreateShowMode;

    /**
     * Both presenters are created when the field is initialised, with this activity as their view,
     * and getPresenters() hands them to the base class.
     */
    private ProgramInfosPresenter infosPresenter = new ProgramInfosPresenter(this);
    private ProgramStoragePresenter storagePresenter = new ProgramStoragePresenter(this);

    /**
     * Holds the state of a fullscreen custom view: the overlay added to the decor view, the view
     * shown in it, and the callback to notify when it is hidden. All three are set in
     * enterFullscreen() and cleared in exitFullscreen().
     */
    private FrameLayout fullscreenHolder;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private ProgramSetPriceDialog priceDialog;
    private BelowInputCommonDialog inputDialog;
    private ProgramBean programBean;
    private String inputText;//输入的评论内容
    private int startType;
    private QBadgeView badgeView;

    /**
     * Set only by updateAccessAndButtons(). updateChargedButton() reads it to decide whether the
     * floating pay button may appear at all.
     */
    private boolean isChargeMode; //商品的显示模式，true-收费，false-免费或我创建或已购买
    private ProgramInfosBean programInfos;
    /**
     * -1 is the value of MATCH_PARENT, so any view added with these params fills its parent in
     * both directions.
     */
    protected static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(-1, -1);

    /**
     * Height of the rendered page in pixels, taken as the content height times the scale when a
     * page finishes loading. It stays 0 until then.
     */
    private float contentHeight;
    /**
     * Price in cents from the last confirmed price dialog. It is applied to programInfos only when
     * setProgramInfosLoading() reports success.
     */
    private long pendingPriceCents;
    /**
     * Comment count shown on the badge. It is refreshed from programInfos and increased by one
     * after this user posts a comment.
     */
    private int discussCount = 0;
    private float scrollBottom;

    /**
     * True when the current user is the creator, has a paid order, or the plan costs 0.
     */
    private boolean hasAccess = false;
    private ShareDialog shareDialog = null;
    /**
     * At most one loading dialog exists at a time, because showLoading(..., true) first dismisses
     * the previous one.
     */
    private LoadingProgressDialog loadingDialog;


    /**
     * Puts the plan and the start type into the intent as extras, under the keys that initView()
     * reads back.
     */
    public static void launch(Context context, ProgramBean bean, int startType) {
        Intent intent = new Intent(context, ProgramInfosActivity.class);
        intent.putExtra("ProgramBean", bean);
        intent.putExtra("StartType", startType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Each extra is read only when its key is present. Without a "ProgramBean" extra,
        // programBean stays null, and initData() and initListener() would then throw on it.
        Bundle bundle;
        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("StartType")) {
            bundle = getIntent().getExtras();
            this.startType = bundle.getInt("StartType");
        }

        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("ProgramBean")) {
            bundle = getIntent().getExtras();
            this.programBean = (ProgramBean) bundle.getSerializable("ProgramBean");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        mTvTitle.setText("" + programBean.getName());
        // The web page is loaded from programBean's ids right away. The structured details arrive
        // separately, through initListener() and showProgramInfos().
        setupWebView();

        badgeView = new QBadgeView(this);//未读数角标显示
    }

    @Override
    @OnClick({R.id.ib_left, R.id.ib_right, R.id.tv_update_price, R.id.tv_program_buy_list,
            R.id.tv_buy_program_annexs,R.id.tv_program_annexs,
            R.id.et_leave_buy, R.id.tv_program_buy, R.id.tv_charged_content, R.id.ll_program_appraisal,
            R.id.ll_program_appraisal_list})
    protected void onWidgetClick(View v) {
        // Dialog buttons land here too. ShareDialog and BelowInputCommonDialog are given
        // this::onWidgetClick, so the share ids and ll_send are handled even though they are
        // absent from @OnClick.
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ib_right:
                // While the details have not loaded, a tap only requests them again and is
                // otherwise dropped. The same guard opens most cases below.
                if (null == programInfos) {
                    initListener();
                    return;
                }
                // Any open share dialog is dismissed before a new one is built, so only one is on
                // screen.
                if (null != shareDialog) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                shareDialog = new ShareDialog(this, this::onWidgetClick);
                shareDialog.show();
                break;
            case R.id.tv_update_price:
                if (null == programInfos) {
                    initListener();
                    return;
                }
                if (null == InfoConst.getCurrentUser()) {
                    InfoConst.navigateToLogin("");
                    return;
                }
                // The old price dialog is dismissed first. The new one is filled with the current
                // price in cents, as text.
                if (null != priceDialog) {
                    priceDialog.dismiss();
                    priceDialog = null;
                }
                priceDialog = new ProgramSetPriceDialog(this, new OnInputClickListener() {

                    @Override
                    public void onConfirm(View view, String... values) {
                        // For any view other than the confirm button, the switch falls through to
                        // the dismissal below. Empty or unparsable input returns before that
                        // point, so the dialog stays open.
                        switch (view.getId()) {
                            case R.id.tv_dialog_confirm:
                                if (StringUtils.isEmpty(values[0])) {
                                    ToastUtils.showShort("请输入单价！");
                                    return;
                                }
                                // Text that cannot be parsed also returns early, keeping the
                                // dialog open for another try.
                                double pricePrecision = 0;
                                try {
                                    pricePrecision = Double.parseDouble(values[0]);
                                } catch (Exception e) {
                                    ToastUtils.showShort("请输入正确的单价！");
                                    return;
                                }
                                // Converts yuan to cents by rounding to the nearest cent. For
                                // example, "12.5" gives 1250, and "19.99" gives 1999.
                                // The value is kept in pendingPriceCents so
                                // setProgramInfosLoading() can apply it once the server confirms.
                                double result = pricePrecision * 100;
                                pendingPriceCents = Math.round(result);
                                // The dialog closes right after the request is sent. The new price
                                // shows only once setProgramInfosLoading(true) arrives.
                                infosPresenter.submitCost(pendingPriceCents, programInfos.getBaseId(), programInfos.getNewLibraryId());
                                break;
                        }
                        priceDialog.dismiss();
                        priceDialog = null;
                    }
                }, programInfos.getGoodsPrice() + "");
                priceDialog.show();
                break;
            case R.id.tv_program_buy_list: //购买列表
                if (null == programInfos) {
                    initListener();
                    return;
                }
                if (null == InfoConst.getCurrentUser()) {
                    InfoConst.navigateToLogin("");
                    return;
                }
                ProgramBuyListActivity.start(this, programInfos);
                break;
            case R.id.et_leave_buy: //评论输入框
                if (null == programInfos) {
                    initListener();
                    return;
                }
                if (null == InfoConst.getCurrentUser()) {
                    InfoConst.navigateToLogin("e01c1170-3281-11ea-b2c1-00163e0a6a0c");
                    return;
                }
                // Each user may comment on a plan only once. The server's isDiscuss flag blocks a
                // second attempt before the input dialog is opened.
                if (programInfos.getIsDiscuss() == 1) { //1表示已评论过
                    ToastUtils.showShort("您已评论过此技术方案！");
                    return;
                }

                if (null != inputDialog) {
                    inputDialog.dismiss();
                    inputDialog = null;
                }

                // The dialog is seeded with inputText, so a draft typed earlier comes back when
                // the dialog is reopened. The activity is also passed as the TextWatcher that
                // keeps inputText up to date.
                inputDialog = new BelowInputCommonDialog(this, inputText, this, ProgramInfosActivity.this::onWidgetClick);
                inputDialog.show();
                break;
            // Reached from the input dialog's send button. inputText is already trimmed, so input
            // made only of whitespace counts as empty and is rejected.
            case R.id.ll_send: //点击发送
                if (null == InfoConst.getCurrentUser()) {
                    ToastUtils.showShort("未登录或登录已失效！");
                    return;
                }
                if (StringUtils.isEmpty(inputText)) {
                    ToastUtils.showShort("请输入完整内容！");
                    return;
                }
                infosPresenter.updateEntry(inputText, programInfos.getNewLibraryId(), programInfos.getBaseId());
                break;
            case R.id.tv_program_annexs: //方案附件
            case R.id.tv_buy_program_annexs: //方案附件购买后点击
                if (null == programInfos) {
                    initListener();
                    return;
                }
                // With a null or empty attachment list, the tap does nothing.
                if (null == programInfos.getFileList() || programInfos.getFileList().size() <= 0) {
                    return;
                }

                ProgramAnnexsActivity.start3(this, programInfos);
                break;
            case R.id.tv_charged_content:
            case R.id.tv_program_buy:
                if (null == programInfos) {
                    initListener();
                    return;
                }
                if (null == InfoConst.getCurrentUser()) {
                    InfoConst.navigateToLogin("e01c10be-3281-11ea-b2c1-00163e0a6a0c");
                    return;
                }

                //已有订单且已支付时不再购买
                if (!StringUtils.isEmpty(programInfos.getOrderNo()) && TextUtils.equals("1002", programInfos.getPayStatus())) {
                    return;
                }
                // The loading dialog stays up across the whole purchase chain: open-account check,
                // then storage check, then pay order. It is closed by showOpenAccountCheck(),
                // showProgramStorageResult(), showProgramPayOrder() or the details reload.
                showLoading("", true);
                infosPresenter.loadOpenAccount(programInfos.getNewLibraryId(), programInfos.getBaseId());
                break;
            case R.id.ll_program_appraisal:
                if (null == programInfos) {
                    initListener();
                    return;
                }
                //判断商品是否有评论
                if (programInfos.getDiscussNum() <= 0) {
                    ToastUtils.showShort("还没有评价哦");
                    return;
                }
                ProgramLeaveListActivity.start(this, programInfos);
                break;
            case R.id.ll_program_appraisal_list:
                if (null == programInfos) {
                    initListener();
                    return;
                }
                //判断商品是否有评论
                if (programInfos.getDiscussNum() <= 0) {
                    ToastUtils.showShort("还没有评价哦");
                    return;
                }
                LogUtils.e("ll_program_appraisal");
                ProgramLeaveListActivity.start(this, programInfos);
                break;
            // Both WeChat targets need the WeChat app. shareApp() then tells them apart by view
            // id, sending one to chat and the other to the friends circle.
            case R.id.tv_share_friends:
            case R.id.tv_share_wechat:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                shareApp(v);
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                shareApp(v);
                break;
            case R.id.tv_share_url:
                // Copying the link needs no installed app. The share dialog is closed here
                // directly, because shareApp() is not called.
                ClipboardUtils.copyText(programInfos.getShareLink());
                ToastUtils.showShort("已复制到剪贴板");
                if (null != shareDialog) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                break;

            case R.id.tv_share_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                shareApp(v);
                break;
        }
    }

    //加载方案详情
    @Override
    protected void initListener() {
        // Always passes op 0. Note that this uses programBean's libraryId, while the reloads in
        // showProgramStorageResult() use programInfos.getNewLibraryId().
        infosPresenter.loadProgramInfos(programBean.getLibraryId(), programBean.getBaseId(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programinfos;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{infosPresenter, storagePresenter};
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the bar library adjust the layout when the soft keyboard appears.
        // titleBar pads the toolbar below the status bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String requestTag, M data) {
    }

    @Override
    public void showProgramStorageResult(GoodsInfoBean bean, boolean isSuccess, int code, String message) {
        // Runs after showOpenAccountCheck() succeeds. Each failed check toasts and reloads the
        // details, and that reload closes the loading dialog through showProgramInfos().
        if (isSuccess && null != bean) {
            if (bean.getGoodsStatus() != 1) {
                ToastUtils.showShort("商品未上架或已下架，无法购买！");
                infosPresenter.loadProgramInfos(programInfos.getNewLibraryId(), programBean.getBaseId(), 0);
                return;
            }

            // A goods count of -1 skips the sold-out check. Any other count below 1, for example
            // 0, stops the purchase.
            if (bean.getGoodsNum() != -1 && bean.getGoodsNum() < 1) {
                ToastUtils.showShort("商品已售完！");
                infosPresenter.loadProgramInfos(programInfos.getNewLibraryId(), programBean.getBaseId(), 0);
                return;
            }

            // A price of 0 is not ordered. Reloading lets updateAccessAndButtons() grant access
            // through its zero-price rule.
            if (0 == bean.getOrderSPrice()) {
                ToastUtils.showShort("方案已免费！");
                infosPresenter.loadProgramInfos(programInfos.getNewLibraryId(), programBean.getBaseId(), 0);
                return;
            }
            // The loading dialog stays open here. showProgramPayOrder() closes it.
            infosPresenter.createPayOrder(bean.getPrice(), bean.getId(), programInfos.getBaseId());
        } else if (isSuccess) {
            showLoading("", false);
            ToastUtils.showShort(InfoConst.getErrorMessage(code, ""));
        }
    }

    @Override
    public void showProgramPayOrder(boolean isSuccess, PayGoodsOrderBean bean) {
        showLoading("", false);
        if (isSuccess && null != bean) {
            // Request code 909 is the one onActivityResult() waits for to refresh the page after
            // payment. If the order fails, the details are reloaded instead.
            PayActivity.startForResult(this, bean, 2, programInfos.getBaseId(), 909);
        } else {
            initListener();
        }
    }

    @Override
    public void setProgramInfosRefreshing(boolean isSuccess) {
        // Updates the counts locally instead of reloading. Example: with 4 comments, discussCount
        // becomes 5 and the badge shows 5.
        if (isSuccess) {
            ToastUtils.showShort("方案评论成功！");
            programInfos.setIsDiscuss(1);
            this.inputText = "";
            discussCount = programInfos.getDiscussNum();
            discussCount++;
            programInfos.setDiscussNum(discussCount);
            badgeView.setBadgeNumber(discussCount);

            // isDiscuss was just set to 1, so this always hides the comment entry after a
            // successful post.
            if (programInfos.getIsDiscuss() == 1) {
                mTvLeaveByBuy.setVisibility(View.GONE);
            } else {
                mTvLeaveByBuy.setVisibility(View.VISIBLE);
            }

            // The dialog's own keyboard is hidden before it is dismissed. Without a dialog, the
            // activity's soft input is hidden instead.
            if (null != inputDialog) {
                inputDialog.hideKeyboard();
                inputDialog.dismiss();
            } else {
                KeyboardUtils.hideSoftInput(this);
            }
            inputDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // After PayActivity returns OK for request 909, the details are reloaded after 2000 ms, so
        // the buttons reflect the new order state.
        if (909 == requestCode && Activity.RESULT_OK == resultCode) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initListener();
                }
            }, 2000);
        }
        // Forwarded on every result so that the share SDK can deliver its callbacks to the
        // ShareAction started in shareApp().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until programInfos is set. cmode 1 means the current user is the creator.
     * payflag 1 means a paid order exists. Example: a buyer with no order and a price of 1250 gets
     * hasAccess false and isChargeMode true, and the buy button is shown.
     */
    private void updateAccessAndButtons() {
        int cmode = 0; //默认为购买
        int payflag = 0; //是否已付款购买
        if (null != programInfos) {
            if (null != InfoConst.getCurrentUser() && InfoConst.getCurrentUser().getUserId() == programInfos.getCreatorId()) {
                cmode = 1; //我创建的
                hasAccess = true;

                // The badge is attached to the creator's comment-list button, or to the buyer's
                // comment button in the other branch. The same QBadgeView is re-bound on each
                // call.
                badgeView.bindTarget(mTvAppraisallist).setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                        .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(7, true)
                        .setBadgePadding(4, true).setBadgeNumber(discussCount);
            } else {
                if (!StringUtils.isEmpty(programInfos.getOrderNo()) && StringUtils.equalsContent("1002", programInfos.getPayStatus())) {
                    hasAccess = true;
                    payflag = 1; //已支付状态
                } else {
                    hasAccess = false;
                }

                // A price of 0 grants access but leaves payflag at 0. So for a plan whose status
                // is not 2, the visibility block below still hides both bottom bars.
                if (programInfos.getGoodsPrice() == 0) {
                    hasAccess = true;
                }

                badgeView.bindTarget(mTvProgramAppraisal).setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                        .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(7, true)
                        .setBadgePadding(4, true).setBadgeNumber(discussCount);
            }

            if (0 != cmode) { //显示作者内容
                mLlCreateShowMode.setVisibility(View.VISIBLE);
                mLlBuyMode.setVisibility(View.GONE);
                isChargeMode = false;
                // The badge count is taken from the server only when it is positive. A count of 0
                // keeps the previous discussCount.
                if (programInfos.getDiscussNum() > 0) {
                    discussCount = programInfos.getDiscussNum();
                    badgeView.setBadgeNumber(discussCount);
                }
            } else { //显示购买内容
                mLlCreateShowMode.setVisibility(View.GONE);
                mLlBuyMode.setVisibility(View.VISIBLE);
                if (hasAccess) {
                    mTvProgramBuy.setVisibility(View.GONE);
                    if (programInfos.getIsDiscuss() == 1) {
                        mTvLeaveByBuy.setVisibility(View.GONE);
                    } else {
                        mTvLeaveByBuy.setVisibility(View.VISIBLE);
                    }
                    isChargeMode = false;
                } else {
                    mTvProgramBuy.setVisibility(View.VISIBLE);
                    mTvLeaveByBuy.setVisibility(View.GONE);
                    isChargeMode = true;
                }

                if (programInfos.getDiscussNum() > 0) {
                    discussCount = programInfos.getDiscussNum();
                    badgeView.setBadgeNumber(discussCount);
                }
            }

            mIbRightShare.setVisibility(View.VISIBLE);
            // When the status is not 2, the creator loses share, buy list, comment list and price
            // editing. A buyer without a paid order loses both bottom bars.
            if (0 != cmode) {
                if (programInfos.getStatus() != 2) {
                    mIbRightShare.setVisibility(View.GONE);
                    mTvBuyList.setVisibility(View.GONE);
                    mLlProgramAppraisalList.setVisibility(View.GONE);
                    mTvUpdatePrice.setVisibility(View.GONE);
                }
            } else {
                if (payflag == 0 && programInfos.getStatus() != 2) {
                    mLlCreateShowMode.setVisibility(View.GONE);
                    mLlBuyMode.setVisibility(View.GONE);
                }
            }

            // In charge mode, the buy-side attachment button appears only after payment. The plain
            // attachment button shows whenever files exist.
            if (null != programInfos.getFileList() && programInfos.getFileList().size() > 0) {
                if (isChargeMode) {
                    if (payflag != 0) {
                        mTvProgramBuyAnnexs.setVisibility(View.VISIBLE);
                    } else {
                        mTvProgramBuyAnnexs.setVisibility(View.GONE);
                    }
                } else {
                    mTvProgramBuyAnnexs.setVisibility(View.VISIBLE);
                }
                mTvProgramAnnexs.setVisibility(View.VISIBLE);
            } else {
                mTvProgramBuyAnnexs.setVisibility(View.GONE);
                mTvProgramAnnexs.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Resumes the page and its JavaScript timers before the base class, reversing what
        // onPause() did.
        if (null != mWebView) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Any open loading dialog is closed when the page pauses.
        showLoading("", false);
        if (null != mWebView) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtil.debug("------方案详情页：onDestroy()");
        // Cache, form data and history are cleared, and about:blank is loaded, before destroy().
        // The field is then nulled so the guards in onResume() and onPause() skip it.
        if (null != mWebView) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }

        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        if (null != priceDialog) {
            priceDialog.dismiss();
            priceDialog = null;
        }

        if (null != inputDialog) {
            inputDialog.dismiss();
            inputDialog = null;
        }

        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    private void setupWebView() {
        // Page scripts reach the inner JavascriptInterface under the name "ProgramInfosActivity",
        // for example to open an image in PhotoImageActivity.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "ProgramInfosActivity");
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download link in the page is handed to the system as an ACTION_VIEW intent
                // rather than downloaded inside the app.
                final Uri uri = Uri.parse(url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        mWebView.setOnWebViewScrollChangeListener(new X5WebView.OnScrollInterface() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                updateChargedButton(); //根据滑动位置显示或隐藏付费按钮
            }
        });

        mWebView.setOnPageFinishedListener(new X5WebView.OnPageFinishedListener() {
            @Override
            public void onPageFinished2(WebView view, String url) {
                LogUtil.debug("------onPageFinished: url: " + url);
                // The content height is in CSS units, so it is multiplied by the scale to compare
                // in screen pixels with the scrolled bottom in updateChargedButton().
                contentHeight = mWebView.getContentHeight() * mWebView.getScale();
                updateChargedButton();
            }
        });

        StringBuilder webUrl = new StringBuilder();
        webUrl.append("https://m.plan-portal.example/technicalPlan/");
        // Builds the path from the base id, then the library id. Example: baseId 12 and libraryId
        // 34 give "technicalPlan/12_34.html?csyaos=2".
        webUrl.append(String.format("%1$s_%2$s.html?csyaos=2", programBean.getBaseId(), programBean.getLibraryId()));
        mWebView.loadUrl(webUrl.toString());
    }

    /**
     * Called on every scroll and when a page finishes. The floating pay button shows only in
     * charge mode once the visible bottom is within 10 px of the content end.
     */
    private void updateChargedButton() {
        if (isChargeMode) {
            // Example: with a contentHeight of 3000, a view height of 1200 and scrollY 1795,
            // scrollBottom is 2995. The gap of 5 is under 10, so the button appears.
            scrollBottom = mWebView.getHeight() + mWebView.getWebScrollY();
            if ((contentHeight - scrollBottom) < 10) {
                // The visibility is changed only when it differs, so repeated scroll events do not
                // reset the view.
                if (View.GONE == mTvChargedContext.getVisibility()) {
                    mTvChargedContext.setVisibility(View.VISIBLE);
                }
            } else {
                if (View.VISIBLE == mTvChargedContext.getVisibility()) {
                    mTvChargedContext.setVisibility(View.GONE);
                }
            }
        } else {
            if (View.VISIBLE == mTvChargedContext.getVisibility()) {
                mTvChargedContext.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showOpenAccountCheck(boolean isSuccess, CheckOpenAccount bean) {
        if (isSuccess) {
            // An open account leads to the storage check, whose result comes back in
            // showProgramStorageResult(). Otherwise the chain stops here and the loading dialog
            // closes.
            if (bean.isOpenAccount()) {
                storagePresenter.loadStorage(programInfos.getOrderNo(), "4001", programInfos.getBaseId(), 2);
            } else {
                showLoading("", false);
                Toast.makeText(activity, "该技术方案暂时不可购买！", Toast.LENGTH_SHORT).show();
            }
        } else {
            showLoading("", false);
        }
    }

    public class JavascriptInterface {

        /**
         * Without this annotation the method would not be callable from page JavaScript. Empty
         * URLs are ignored.
         */
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String url) {
            if (!StringUtils.isEmpty(url)) {
                LogUtils.e("ImageUrl = " + url);
                PhotoImageActivity.start(ProgramInfosActivity.this, url);
            }
        }
    }

    /**
     * Unescapes a fixed set of HTML entities, then makes relative image sources absolute. &amp; is
     * replaced after &lt; and &gt;, so "&amp;lt;" ends as the text "&lt;", not "<".
     */
    private String normalizeHtml(String originHtml) {
        String dealHtml = originHtml;
        dealHtml = dealHtml.replace("&lt;", "<");
        dealHtml = dealHtml.replace("&gt;", ">");
        dealHtml = dealHtml.replace("&amp;", "&");
        dealHtml = dealHtml.replace("&quot;", "\"");
        dealHtml = dealHtml.replace("&copy;", "©");

        dealHtml = dealHtml.replace("?type=original", "");
        // Order matters. With "../" replaced before "../../", src="../../a.png" would become the
        // host followed by "../a.png", whereas this order gives the host followed by "a.png".
        dealHtml = dealHtml.replace("src=\"/", "src=\"https://www.plan-portal.example/");
        dealHtml = dealHtml.replace("src=\"../../", "src=\"https://www.plan-portal.example/");
        dealHtml = dealHtml.replace("src=\"../", "src=\"https://www.plan-portal.example/");
        return dealHtml;
    }

    private String wrapHtml(String html) {
        // Wraps a fragment in a full page whose CSS fits images, videos and tables to the screen
        // width. It also pads the body at the bottom by 60px and the sides by 20px.
        html = "<html><head> " +
                "<style>  " +
                ".videodiv {max-width: 100%!important; width:100%!important;height:auto!important;max-height: none!important;margin:8px 0 20px 0;} " +
                ".videolocal {max-width: 100%!important;width:100%!important;height:auto!important;} " +
                "img { max-width: 100%; width:100%; height:auto;}  " +
                " body{padding-bottom:60px; padding-top:10px} " +
                "table { " +
                " max-width: 100%;  width:auto;  height:auto;  border-top: 1px solid #ccc;  border-left: 1px solid #ccc; }" +
                " table td, table th { " +
                " border-bottom: 1px solid #ccc;  border-right: 1px solid #ccc;  padding: 3px 5px; } " +
                "table th { border-bottom: 2px solid #ccc;  text-align: center; } " +
                " </style>" +
                "</head><body><div style=\"padding-left:20px; padding-right:20px;\">" +
                html +
                "<div style=\"width:100%;height:20px;\"></div></div></body></html>";
        return html;
    }

    @Override
    public void showProgramInfos(boolean isSuccess, ProgramInfosBean mBean, int op) {
        // The loading dialog is closed on every result. On failure, programInfos keeps its
        // previous value, which may be null.
        showLoading("", false);
        if (isSuccess) {
            this.programInfos = mBean;
            updateAccessAndButtons();
        }
    }

    @Override
    public void setProgramInfosLoading(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("方案价格修改成功！");
            // Stores the price in cents that was confirmed in the dialog, then recomputes the
            // access rules. A price of 0 therefore grants access at once.
            programInfos.setGoodsPrice(pendingPriceCents);
            updateAccessAndButtons();
        }
    }

    /**
     * Clears the cookies of the X5 web engine and all of its web storage. On Lollipop and newer it
     * removes and flushes asynchronously, and on older versions it uses the legacy remove-and-sync
     * pair.
     */
    public static void clearWebCookies(Context cont) {
        CookieSyncManager.createInstance(cont);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //组件设置cookie的删除
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // 组件设置cookie的删除
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 分享方案到所选平台
     */
    public void shareApp(View v) {
        // The link, title and thumbnail come from programInfos, so this needs the details to be
        // loaded.
        UMWeb web = new UMWeb(programInfos.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(programInfos.getName()));//标题
        // A stored picture path is turned into a download URL for the thumbnail. Otherwise the
        // bundled default image is used.
        if (!StringUtils.isEmpty(programInfos.getPicture())) {
            UMImage image = new UMImage(ProgramInfosActivity.this, "https://www.plan-portal.example/cds_filestorage/download-s/" + programInfos.getPicture());
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);  //缩略图
        } else {
            UMImage image = new UMImage(ProgramInfosActivity.this, R.mipmap.program_default);
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);  //缩略图
        }
        web.setDescription("示例云平台在智能制造、工业制造、智慧仓储物流等领域拥有众多优质技术方案与成功案例，为企业提供定制化工业产品研发设计。");

        // Only four view ids map to a platform. The copy-link option is handled in onWidgetClick()
        // and never reaches this method.
        SHARE_MEDIA platform = null;
        if (v.getId() == R.id.tv_share_wechat) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (v.getId() == R.id.tv_share_friends) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (v.getId() == R.id.tv_share_weibo) {
            platform = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.tv_share_qq) {
            platform = SHARE_MEDIA.QQ;
        }
        new ShareAction(ProgramInfosActivity.this).setPlatform(platform)//传入平台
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
                        ToastUtils.showShort("取消分享");
                    }
                })
                .share();

        // The share dialog is closed as soon as the share action is started, without waiting for
        // the callback.
        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void showLoading(String msg, boolean isLoading) {
        if (isLoading) {
            // Dismisses any current dialog first, so repeated loading calls never stack dialogs.
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(this, msg);
            loadingDialog.show();
        } else {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

    }

    @Override
    public void showError(String type, int errCode, String errMsg) {
        // Closes any loading dialog before the toast, so a failed step in the purchase chain does
        // not leave the spinner up.
        showLoading("", false);
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, errMsg));
    }

    /**
     * 监听输入框文本实时变化
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        // Stored trimmed on every change, and used both to send the comment and to reseed the
        // input dialog.
        this.inputText = s.toString().trim(); //输入的内容
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * A black overlay for fullscreen content. onTouchEvent returns true, so touches never reach
     * the views beneath it.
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

    /**
     * If a custom view is already shown, the new one is refused by reporting it hidden through its
     * own callback. Otherwise the view is placed in a holder added on top of the window's decor
     * view.
     */
    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, matchParentParams);
        decor.addView(fullscreenHolder, matchParentParams);
        customView = view;
        setFullscreenFlag(false);
        customViewCallback = callback;
    }

    private void setFullscreenFlag(boolean fullscreen) {
        // The mask is always FLAG_FULLSCREEN, so passing false sets the flag and passing true
        // clears it.
        int flag = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverses enterFullscreen(): it restores the window flags, removes the holder and tells the
     * web engine through the saved callback that the view is hidden.
     */
    private void exitFullscreen() {
        if (customView == null) {
            return;
        }

        setFullscreenFlag(true);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen if a custom view is showing, otherwise it closes the page.
        // Either way the key is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 按退出键时
                if (null != customView) {
                    exitFullscreen();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
