/*
 * Shows one business order passed in through an Intent and lets the user follow or unfollow it,
 * share it, copy its link or dial a phone number. initView reads the BusinessModel extra. initData
 * and every onResume then ask BusinessDetailsPresenter to load the details, which come back
 * through showBusinessDetails, are stored in details, and are written to the bound views by
 * fillDetailViews. The follow, share and copy actions all read that stored details object, so the
 * share and follow clicks request the load again while it is still null. Clicks from the toolbar
 * buttons and from the share dialog's items all land in onWidgetClick.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.BusinessDetailsModel;
import com.calrevia.orangecds.model.BusinessModel;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.BusinessDetailsPresenter;
import com.calrevia.orangecds.presenter.iface.IBusinessDetailsView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BusinessDetailsActivity extends BaseActivity implements IBusinessDetailsView {
    /**
     * Order passed in by start(); initView finishes the activity when it is missing. It supplies
     * the order for each details request and the order id for the code 111 redirect in showError.
     */
    private BusinessModel businessModel;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRight;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_businessclick)
    TextView mTvBusinessClick;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_biz)
    TextView mTvBiz;
    @BindView(R.id.tv_details)
    TextView mTvDetails;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.btn_call)
    Button mBtnCall;

    /**
     * Created at field initialisation with this activity as its view, and handed to the base class
     * through getPresenters.
     */
    BusinessDetailsPresenter presenter = new BusinessDetailsPresenter(this);
    /**
     * Null until the first non-null result reaches showBusinessDetails; the share and follow
     * handlers test it before use.
     */
    BusinessDetailsModel details = null;

    /**
     * Holds the open share dialog; each place that opens a new one or finishes sharing dismisses
     * and clears the previous one.
     */
    private ShareDialog shareDialog = null;
    /**
     * Kept so that a later showLoading call with isDialog false can dismiss it.
     */
    private LoginProgressDialog progressDialog = null;


    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_businessdetails;
    }

    @Override
    protected void initView() {
        // Both the Intent and its extras bundle may be absent; only the "Model" key, the one
        // start() writes, is read.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Model")) //是否存在Key
            {
                businessModel = (BusinessModel) getIntent().getExtras().getSerializable("Model");
            }
        }
        if (businessModel == null) {
            finish();
        }
    }

    /**
     * Puts the model under the same "Model" key that initView reads, so the two must change
     * together; the model travels as a Serializable extra.
     */
    public static void start(Activity activity, BusinessModel model) {
        Intent intent = new Intent(activity, BusinessDetailsActivity.class);
        intent.putExtra("Model", model);
        activity.startActivity(intent);
    }


    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setImageResource(R.mipmap.business_share);
        mTvTitle.setText(businessModel.getOrderBrief());
        // The same tag, built from simpleName plus a fixed suffix, is passed with every details
        // request in this class.
        presenter.loadBusinessDetails(businessModel, simpleName + "FindDetails");
    }

    @Override
    protected void initListener() {

    }


    @Override
    @OnClick({R.id.ib_left, R.id.ib_right, R.id.btn_follow, R.id.btn_call})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Hides the soft keyboard before closing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ib_right:
                //分享
                if (details == null) {
                    ToastUtils.showShort("数据加载中,请稍等...");
                    presenter.loadBusinessDetails(businessModel, simpleName + "FindDetails");
                    return;
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // The dialog gets onWidgetClick as its click callback, so taps on its share items
                // arrive in the tv_share_* cases below.
                shareDialog = new ShareDialog(this, this::onWidgetClick);
                shareDialog.show();
                break;
            case R.id.btn_follow:
                //关注
                if (details == null) {
                    ToastUtils.showShort("数据加载中,请稍等...");
                    presenter.loadBusinessDetails(businessModel, simpleName + "FindDetails");
                    return;
                }

                // Following needs a signed-in user; without one, a notice is shown, login is
                // opened with a fixed argument and no follow request is sent.
                if (InfoConst.getCurrentUser() == null) {
                    ToastUtils.showShort("请登录");
                    InfoConst.navigateToLogin("000000000000001");
                    return;
                }
                // An isNoFollow of 1 is the state for which fillDetailViews shows the plain follow
                // label, so a click then follows; any other value unfollows.
                if (details.getIsNoFollow() == 1) {
                    presenter.follow(details);
                } else {
                    presenter.cancelFollow(details);
                }
                break;
            case R.id.btn_call:
                PhoneUtils.dial(this, "400-555-0100");
                break;
            // Both WeChat targets test the same WeChat install; shareProject then picks friend
            // chat or moments by the view id.
            case R.id.tv_share_wechat:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                } else {
                    shareProject(view);
                }
                break;
            case R.id.tv_share_friends:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                } else {
                    shareProject(view);
                }
                break;
            case R.id.tv_share_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                } else {
                    shareProject(view);
                }

                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                } else {
                    shareProject(view);
                }
                break;
            // Copies the share link as plain text and then closes the share dialog.
            case R.id.tv_share_url:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", details.getShareLink());
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showShort("已复制到剪贴板");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }

                break;
            default:
                break;
        }

    }


    @Override
    public void showBusinessDetails(BusinessDetailsModel model) {
        // A null result is ignored, so any previously loaded details and views stay as they were.
        if (model != null) {
            details = model;
            fillDetailViews();
        }
    }

    @Override
    public void showBusinessDetailsUpdated(BusinessDetailsModel model) {
        if (model != null) {
            // Sets the returned model to 2 and switches the button to the grey followed look
            // without reloading the details.
            model.setIsNoFollow(2);
            mBtnFollow.setBackgroundResource(R.drawable.shape_business_gray_button_bg);
            mBtnFollow.setText("已关注");
            ToastUtils.showShort("关注成功");

        }
    }

    @Override
    public void showBusinessDetailsSaved(BusinessDetailsModel model) {
        if (model != null) {
            // Sets the returned model back to 1 and restores the orange follow button and label.
            model.setIsNoFollow(1);
            mBtnFollow.setBackgroundResource(R.drawable.shape_business_follow_button_bg);
            mBtnFollow.setText("关注");
            ToastUtils.showShort("您已取消关注");
        }
    }


    @Override
    public void showError(String tag, int code, String message) {
        // Code 103 closes the screen and still falls through to the toast. Code 111 closes it,
        // opens the project details page for the same order id and returns before the toast. Other
        // codes only show the message from InfoConst.getErrorMessage.
        if (code == 103) {
            finish();
        } else if (code == 111) { //关闭此界面,跳往项目详情
            this.finish();
            ProjectBean bean = new ProjectBean();
            bean.setOrderId(businessModel.getOrderId());
            NewProjectDetailsActivity.start(this, bean);
            return;
        }
        ToastUtils.showShort(InfoConst.getErrorMessage(code, message));
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {

    }

    @Override
    public void showLoading(String notice, boolean isDialog) {
        // A dialog request first calls this method with false to dismiss any existing dialog, so
        // at most one progress dialog is held; the new one cannot be cancelled by the user.
        if (isDialog) {
            showLoading("", false); //强制隐藏,再显示
            progressDialog = new LoginProgressDialog(this, notice);
            progressDialog.disableCancel();
            progressDialog.show();
        } else if (!isDialog && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        // Requests the details each time the activity resumes, in addition to the request in
        // initData; the call is made before super.onResume.
        presenter.loadBusinessDetails(businessModel, simpleName + "FindDetails");
        super.onResume();
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below the white status bar and lets the bar switch its icon colour
        // automatically for dark mode.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).fullScreen(false).autoDarkModeEnable(true).init();
    }

    private void fillDetailViews() {
        mTvName.setText(details.getOrderBrief());
        // Budgets below 10000 show the negotiating label instead of an amount. For example, 9999
        // shows the label, while 10000 is formatted through InfoConst.formatMoney.
        if (details.getBudgetAmount() < 10000) {
            mTvMoney.setText("议价中");
        } else {
            mTvMoney.setText(StringUtils.nullToEmpty(InfoConst.formatMoney(details.getBudgetAmount(), false)));
        }
        mTvAuthor.setText(details.getCustomerName());
        // A publish time of 0 or less leaves the time view unchanged. Otherwise the millisecond
        // value is formatted as year.month.day with a trailing space, followed by the published
        // suffix.
        if (details.getPublishTime() > 0) {
            mTvTime.setText(TimeUtils.date2String(new Date(details.getPublishTime()), new SimpleDateFormat("yyyy.MM.dd ")) + "发布");
        }
        mTvBusinessClick.setText(String.valueOf(details.getBrowseNum()));

        // Region names come from the tech list. Without that list, or without a province code, the
        // address reads as other; a city name is appended after a space only when one is found.
        if (InfoConst.hasTechList()) {
            if (!StringUtils.isEmpty(details.getProvinceCode())) {
                String province = InfoConst.getTechName(details.getProvinceCode(), true);
                String city = InfoConst.getTechName(details.getCityCode(), true);
                if (StringUtils.isEmpty(city)) {
                    mTvAddress.setText(province);
                } else {
                    mTvAddress.setText(province + " " + city);
                }
            } else {
                mTvAddress.setText("其他");
            }
        } else {
            mTvAddress.setText("其他");
        }

        // Comma-separated field ids map to industry names, each followed by a space; for example
        // "3,7" gives "<name of 3> <name of 7> ". An empty id leaves the view unchanged.
        if (!StringUtils.isEmpty(details.getFieldId())) {
            if (details.getFieldId().contains(",")) {
                String[] fields = details.getFieldId().split(",");
                StringBuffer model = new StringBuffer();
                if (fields != null) {
                    for (int i = 0; i < fields.length; i++) {
                        model.append(InfoConst.getIndustryName(fields[i], true) + " ");
                    }
                }
                mTvBiz.setText("" + model.toString());
            } else {
                mTvBiz.setText(InfoConst.getIndustryName(details.getFieldId(), true) + " ");
            }
        }
        mTvDetails.setText(details.getOrderDetail());
        // Signed-out users always see the follow label, whatever value isNoFollow holds.
        if (InfoConst.getCurrentUser() != null) {
            if (details.getIsNoFollow() == 1) {
                mBtnFollow.setBackgroundResource(R.drawable.shape_business_follow_button_bg);
                mBtnFollow.setText("关注");
            } else {
                mBtnFollow.setBackgroundResource(R.drawable.shape_business_gray_button_bg);
                mBtnFollow.setText("已关注");
            }
        } else {
            mBtnFollow.setBackgroundResource(R.drawable.shape_business_follow_button_bg);
            mBtnFollow.setText("关注");
        }
    }

    public void shareProject(View view) {
        // The share link page is the payload. Its thumbnail is the remote demand picture when one
        // is set, otherwise a local drawable converted to a bitmap; both are compressed as PNG.
        UMWeb web = new UMWeb(details.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(details.getOrderBrief()));//标题
        if (!StringUtils.isEmpty(details.getDemandPic())) {
            UMImage imagelocal = new UMImage(this, "https://www.files.example/filestorage/download-s/" + details.getDemandPic());
            imagelocal.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
            web.setThumb(imagelocal);
        } else {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(this, R.drawable.share_img_bg));
            UMImage imagelocal = new UMImage(this, bitmap);
            web.setThumb(imagelocal);  //本地文件
            imagelocal.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
        }
        web.setDescription(StringUtils.nullToEmpty(details.getOrderDetail())); //描述
        // The platform is chosen from the clicked share item's id; shareProject is called only
        // from the four tv_share_* cases, and each of them matches one branch here.
        SHARE_MEDIA platform = null;
        if (view.getId() == R.id.tv_share_wechat) {
            platform = SHARE_MEDIA.WEIXIN;//微信好友
        } else if (view.getId() == R.id.tv_share_friends) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_share_weibo) {
            platform = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_share_qq) {
            platform = SHARE_MEDIA.QQ;
        }


        // All four share callbacks are empty, so success, failure and cancel give no feedback on
        // this screen.
        new ShareAction(this)
                .setPlatform(platform)//传入平台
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
                })//回调监听器
                .share();
        // Closes the share dialog once the share has been launched.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

    }
}
