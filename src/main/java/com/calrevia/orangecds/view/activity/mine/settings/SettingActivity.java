/*
 * Builds the settings screen: it shows the version label, hides the logout row for signed-out
 * users, and opens sub-screens or share actions from one click switch. Each tap lands in
 * onWidgetClick, including taps from the share dialog, which receives the same method as its
 * callback. A silent upgrade check starts in initListener. Its answer reaches onDataUpdated, which
 * stores upgradeModel and toggles the red point, and the upgrade row reads that stored model
 * later. Sharing builds a web card in shareApp, then closes and drops the one dialog held in
 * shareDialog, which onDestroy also clears.
 */
package com.calrevia.orangecds.view.activity.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.imuxuan.floatingview.FloatingView;
import com.r.mvp.cn.presenter.Presenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.my.UpgradeModel;
import com.calrevia.orangecds.presenter.UpgradePresenter;
import com.calrevia.orangecds.presenter.iface.IUpgradeView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.ImageUtils;
import com.calrevia.orangecds.view.activity.AccountCancelActivity;
import com.calrevia.orangecds.view.activity.AgreementActivity;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;

import org.simple.eventbus.Subscriber;

/**
 * 功能:设置页
 *
 */
public class SettingActivity extends BaseActivity implements IUpgradeView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_share)
    LinearLayoutCompat mLlShare;
    @BindView(R.id.ll_about)
    LinearLayoutCompat mLlAbout;
    @BindView(R.id.ll_upgrade)
    LinearLayoutCompat mLlUpgrade;
    @BindView(R.id.ll_account_safety)
    LinearLayoutCompat mLlAccountSafety;

    @BindView(R.id.tv_upgrade_msg)
    TextView mTvUpgradeMsg;//升级文案
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_point)
    ImageView mIvPoint;
    @BindView(R.id.ll_esc)
    LinearLayoutCompat llEsc;

    /**
     * At most one dialog is held; every path that closes it also nulls the field, so later null
     * checks show whether one is still open.
     */
    private ShareDialog shareDialog;
    /**
     * Created with the activity as its view, so results come back through onDataUpdated and
     * showError; getPresenters hands this same instance to the base class.
     */
    private UpgradePresenter upgradePresenter = new UpgradePresenter(this);
    /**
     * Null until the first onDataUpdated call, and replaced by each later one, including with an
     * empty model.
     */
    private UpgradeModel upgradeModel;

    /**
     * 方便跳转的静态方法
     */
    public static void start(@NonNull Context context) {
        // An explicit intent with no extras; the screen reads its state from InfoConst rather than
        // from the intent.
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results that come back through an activity result go on to the share library, so a
        // share started in shareApp can report its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbLeftBack.setVisibility(View.VISIBLE);
        // The upgrade text always starts hidden; only the red point in onDataUpdated signals
        // an available upgrade.
        mTvUpgradeMsg.setVisibility(View.INVISIBLE);
        mTvTitle.setText(getString(R.string.my_setting_title));
        // The label is "v" followed by InfoConst.systemInfo as it stands, with no formatting.
        mTvVersion.setText("v" + InfoConst.systemInfo);
        // The logout row shows only while InfoConst reports a signed-in user.
        llEsc.setVisibility(!InfoConst.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // The result arrives later in onDataUpdated, which fills upgradeModel and the red
        // point.
        upgradePresenter.checkUpgradeSilently();
    }

    @Override
    protected Presenter[] getPresenters() {
        // Only upgradePresenter is registered, so it is the only source of calls to onDataUpdated
        // here.
        return new Presenter[]{upgradePresenter};
    }

    @OnClick(value = {R.id.ib_left, R.id.ll_upgrade, R.id.ll_about, R.id.ll_account_safety, R.id.ll_share,
            R.id.btn_esc, R.id.ll_agreement, R.id.ll_recommend_setting, R.id.ll_push_setting})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.ll_share:
                // Any dialog already open is dismissed before a new one replaces it, so at most
                // one stays on screen.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // The tv_share_* ids are not in the @OnClick list; they reach this switch only
                // through the dialog, which gets onWidgetClick as its click callback.
                shareDialog = new ShareDialog(this, this::onWidgetClick);
                shareDialog.show();
                break;
            case R.id.ll_about:
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_upgrade:
                // upgradeModel stays null until the silent check returns a model, and
                // showError leaves it unchanged, so tapping early or after an error also
                // reports the latest version.
                if (EmptyUtil.isEmpty(upgradeModel)) {
                    Toast.makeText(context, "您已是最新版本", Toast.LENGTH_SHORT).show();
                } else {
                    upgradePresenter.showUpgradeDialog(activity, upgradeModel);
                }
                break;
            case R.id.ll_recommend_setting:
                ActivityUtils.startActivity(RecommendSettingActivity.class);
                break;
            case R.id.ll_push_setting:
                ActivityUtils.startActivity(PushSettingActivity.class);
                break;
            case R.id.ll_agreement:
                AgreementActivity.start(this);
                break;
            case R.id.btn_esc:
                // The floating view is removed before logout is requested, so it does not stay
                // over whatever screen follows.
                FloatingView.get().remove();
                HomeActivity.requestLogout(true);
                break;
            case R.id.ll_account_safety:
                // Without a current user the login screen opens instead; return and break end the
                // same way here, because nothing follows the switch.
                if (InfoConst.getCurrentUser() == null) {
                    InfoConst.navigateToLogin("");
                    return;
                }
                ActivityUtils.startActivity(new Intent(activity, AccountCancelActivity.class));
                break;
            //微信好友及朋友圈分享
            case R.id.tv_share_friends:
            case R.id.tv_share_wechat:
                // Each share case first asks the share library whether the target app is
                // installed, and only then builds the share in shareApp.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还没安装微信！");
                    return;
                }
                shareApp(view);
                break;
            case R.id.tv_share_weibo:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort("您还没安装新浪微博！");
                    return;
                }
                shareApp(view);
                //新浪微博分享
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showShort("您还没安装QQ！");
                    return;
                }
                shareApp(view);
                //QQ分享
                break;
            case R.id.tv_share_url:
                // Copying the link needs no app check; like the share cases, it closes the dialog
                // afterwards.
                ClipboardUtils.copyText("https://www.design-hub.example");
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

    /**
     * description 关闭activity
     */
    @Subscriber(tag = "close_setting_activity_tag")
    public void closeActivity(EventBusBean eventBusBean) {
        // Any event posted with this tag finishes the screen; the payload is ignored.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity window goes away, so it does not outlive its
        // window; release then frees the share library state tied to this activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg).autoDarkModeEnable(true).fullScreen(false).init();
    }

    /**
     * 发起分享
     */
    public void shareApp(View view) {
        String targetUrl = "https://www.design-hub.example";
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle("DesignHub工业产品研发设计协同平台");//标题
        // The thumbnail comes from a drawable resource, is turned into a bitmap, and is sent
        // compressed as PNG.
        Bitmap bitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(this, R.drawable.share_img_bg));
        UMImage thumb = new UMImage(this, bitmap);
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(thumb);  //缩略图
        web.setDescription("专注于工业领域产品的研发设计大协作，以“汇聚全球智力，协同研发设计”为核心服务理念，致力于通过线上线下汇聚全球研发设计资源，为企业客户提供定制化产品研发设计服务。");
        // The calls in onWidgetClick pass only the four share ids, so one branch below always sets
        // the platform.
        SHARE_MEDIA shareMedia = null;
        if (view.getId() == R.id.tv_share_wechat) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_share_friends) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_share_weibo) {
            shareMedia = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_share_qq) {
            shareMedia = SHARE_MEDIA.QQ;
        }
        // The callback ignores start, success and error and shows a toast only on cancel.
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {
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
        }).share();
        // The dialog closes as soon as the share is handed off, without waiting for its result.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void showError(String tag, int code, String error) {

    }

    @Override
    public <M> void onDataUpdated(String tag, M model) {
        // The tag is ignored and the model is cast to UpgradeModel. An empty model, for example,
        // hides the point and makes a tap on the upgrade row report the latest version.
        upgradeModel = (UpgradeModel) model;
        if (!EmptyUtil.isEmpty(upgradeModel)) {
            mIvPoint.setVisibility(View.VISIBLE);
        } else {
            mIvPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String tag, boolean hasUnreadMsg) {
    }
}
