/*
 * Shows the current user's verification page. It picks which of three panels to show: personal,
 * company choice or enterprise result. The choice comes from the enterprise audit status and the
 * account type, and names and ID numbers are masked before display. initData draws the page once
 * from the user held by InfoConst and then asks HomePresenter for a fresh user; showHomeUser
 * stores that user back in InfoConst and redraws. VerifiedPresenter supplies the bank dictionary,
 * which is cached in InfoConst and in bankList and handed on by the supported-banks link.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.VerifiedPresenter;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.presenter.iface.IVerifiedView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class VerifiedActivity extends BaseActivity implements IHomeView, IVerifiedView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_personal_mode)
    LinearLayoutCompat mLlPersonalMode;

    @BindView(R.id.ll_personal_certification)
    LinearLayoutCompat mLlPersonalCertification;
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @BindView(R.id.tv_personal_identity)
    TextView mTvPersonalIdentity;
    @BindView(R.id.ll_personal_notcertification)
    LinearLayoutCompat mLlPersonalNotCertification;

    @BindView(R.id.ll_company_mode)
    LinearLayoutCompat mLlCompanyMode;

    @BindView(R.id.tv_open_support_banks)
    TextView mTvOpenSupportBanks;
    @BindView(R.id.ll_make_money_mode)
    LinearLayoutCompat mLlMakeMoneyMode;
    @BindView(R.id.ll_license_mode)
    LinearLayoutCompat mLlLicenseMode;

    @BindView(R.id.ll_enterprise_result_mode)
    LinearLayoutCompat mLlEnterpriseResultMode;
    @BindView(R.id.iv_enterprisestatus_icon)
    ImageView mIvEnterpriseStatusIcon;
    @BindView(R.id.tv_enterprisestatus_txt)
    TextView mTvEnterpriseStatusTxt;
    @BindView(R.id.tv_enterprisestatus_txt_hint)
    TextView mTvEnterpriseStatusTxtHint;

    @BindView(R.id.tv_enterprise_companyname)
    TextView mTvEnterpriseCompanyName;
    @BindView(R.id.tv_enterprise_license)
    TextView mTvEnterpriseLicense;
    @BindView(R.id.tv_enterprise_legalperson)
    TextView mTvEnterpriseLegalPerson;
    @BindView(R.id.btn_resubmit)
    Button mBtnReSubmit;

    /**
     * Bank dictionary handed to BankBookActivity. It is filled from the InfoConst cache in
     * initListener or from showDicList, and stays empty until one of them delivers.
     */
    private List<DicBean> bankList = new ArrayList<DicBean>();
    /**
     * User whose enterprise and personal fields are masked for display. It is set in initData and
     * replaced in showHomeUser. showVerifiedStatus dereferences it, so it must be set before that
     * method runs.
     */
    private UserBean userBean;
    /**
     * Both presenters are built at field initialisation with this activity as their view, and
     * getPresenters hands them to the base class.
     */
    private HomePresenter homePresenter = new HomePresenter(this);
    private VerifiedPresenter verifiedPresenter = new VerifiedPresenter(this);

    /**
     * activity 启动器
     */
    public static void start(@Nullable Activity activity) {
        // Launches with no extras, because the page reads everything it needs from InfoConst.
        Intent intent = new Intent(activity, VerifiedActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The title set here can be replaced by the fixed selection title that showVerifiedStatus
        // writes in several branches.
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.my_verified_title));
        // Without a current user the page stays unfilled, because showVerifiedStatus and the user
        // reload are both skipped.
        userBean = InfoConst.getCurrentUser();
        if (userBean == null) {
            ToastUtils.showShort("用户信息等于空！");
            return;
        }
        // Draws from the cached user at once, so the page is filled before the reload replies;
        // showHomeUser redraws only when the reload succeeds.
        showVerifiedStatus();

        //初始化用户信息
        homePresenter.loadUserInfo();
    }

    @Override
    protected void initListener() {
        //加载银行关联数据
        if (InfoConst.getDicList() == null) {
            // A null cache triggers a request whose list arrives in showDicList; otherwise the
            // cached list is reused with no request.
            verifiedPresenter.loadDictionaries();
        } else {
            bankList = InfoConst.getDicList();
        }
    }

    @OnClick({R.id.ib_left, R.id.ll_personal_certification, R.id.ll_personal_notcertification,
            R.id.tv_open_support_banks, R.id.ll_make_money_mode, R.id.ll_license_mode, R.id.btn_resubmit
    })
    @Override
    protected void onWidgetClick(View view) {
        // Every click first closes the soft keyboard, whatever the target.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.ib_left:
                // Opens HomeActivity first and then finishes. onKeyDown does the same two steps in
                // the opposite order.
                HomeActivity.start(this);
                finish();
                break;
            case R.id.ll_personal_certification:
            case R.id.ll_personal_notcertification://个人认证
                // A user already marked real-name gets no reaction on either personal panel;
                // anyone else, including a missing current user, is sent to the personal input
                // screen.
                if (InfoConst.getCurrentUser() != null && InfoConst.getCurrentUser().isRealName()) {
                    return;
                }
                VerifiedInputActivity.start(this);
                break;
            case R.id.tv_open_support_banks://支持银行列表
                // While the cache is still null, a tap starts another load and returns. The user
                // must tap again after showDicList has stored the list.
                if (InfoConst.getDicList() == null) {
                    ToastUtils.showShort("银行数据加载中,请稍后....");
                    verifiedPresenter.loadDictionaries();
                    return;
                }
                if (bankList.size() <= 0) {
                    // Refills an empty local list from the cache. The cast on the next line
                    // requires the list to be an ArrayList at run time.
                    bankList = InfoConst.getDicList();
                }
                BankBookActivity.start(this, (ArrayList<DicBean>) bankList, 0);
                break;
            case R.id.ll_make_money_mode:
                //进入企业信息输入页面，挣钱模版
                EnterpriseVerifiedInputActivity.launch(this, 0);
                break;
            case R.id.ll_license_mode:
                //进入企业信息输入页面，证号录入模版
                EnterpriseVerifiedInputActivity.launch(this, 1);
                break;
            case R.id.btn_resubmit://认证重新提交
                // Switches from the result panel to the company choice panel locally, with no
                // request. Any later showVerifiedStatus call, such as one after a user reload,
                // brings the result panel back while the status is still "2".
                mLlPersonalMode.setVisibility(View.GONE);
                mLlCompanyMode.setVisibility(View.VISIBLE);
                mLlEnterpriseResultMode.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{verifiedPresenter, homePresenter};
    }


    @Override
    public <M> void onDataUpdated(String tag, M result) {
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .navigationBarColor(R.color.color_navigation_bar_bg)//底部导航栏
                .statusBarColor(R.color.white)//设置状态栏颜色以及状态的view的背景色
                .fullScreen(false)
                .autoDarkModeEnable(true)//此方法用来判断颜色的深浅从而改变状态栏字体颜色
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)//同Activity的android:windowSoftInputMode属性
                .init();
    }

    @Override
    public void showVerifyState(boolean success) {
        // A failed cancel shows nothing here; error text comes through showError.
        if (success) {
            ToastUtils.showShort("取消企业认证成功！");
            // The redraw is skipped without a current user, because showVerifiedStatus reads
            // InfoConst.getCurrentUser() without a null check.
            if (InfoConst.getCurrentUser() == null) {
                return;
            }
            if (InfoConst.getCurrentUser().getCdsEnterprise() != null) {
                // Status "4" matches none of "1" to "3", so the showVerifiedStatus call below falls
                // through to the account-type layout.
                InfoConst.getCurrentUser().getCdsEnterprise().setAuditStatus("4");
            } else {
                // With no enterprise record, the enterprise id is reset to 0 instead;
                // showVerifiedStatus then takes the no-record branch.
                InfoConst.getCurrentUser().setEnterpriseId(0L);
            }
            showVerifiedStatus();
        }
    }

    @Override
    public void showDicList(boolean success, List<DicBean> result) {
        // On failure both the cache and bankList stay as they were, so a null cache makes the next
        // tap on the banks link retry.
        if (success) {
            InfoConst.setDicList(result);
            bankList = result;
        }
    }

    @Override
    public void showHomeUser(boolean success, UserBean result) {
        if (success && result != null) {
            // The token and unit type are copied from InfoConst onto the reloaded user before it
            // replaces the cached one, but only when a cached user exists.
            if (InfoConst.getCurrentUser() != null) {
                result.setToken(InfoConst.getToken());
                result.setUnitType(InfoConst.getUnitType(result.getLoginId()));
            }
            InfoConst.setCurrentUser(result);
            userBean = result;
            showVerifiedStatus();
        }
    }

    @Override
    public void showError(String msg, int errCode, String errMsg) {
        // The text comes from InfoConst, built from the error code and message; the msg argument
        // is not shown.
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, errMsg));
    }

    @Override
    public void showLoading(String tag, boolean result) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and leads to HomeActivity, like the toolbar back button. All
        // other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideSoftInput(this);
            finish();
            HomeActivity.start(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 根据用户认证状态刷新页面显示
     */
    private void showVerifiedStatus() {
        // Audit status "1", "2" or "3" selects the result panel with a matching icon and texts.
        // Any other status falls through to the account type, and a user with no enterprise record
        // gets the company choice panel. The personal panel is decided last from
        // isShowPersonalMode.
        String enterpriseStatusTxt = null;
        String enterpriseStatusTxtHint = null;
        // -1 means no icon was chosen. The account-type "2" branch leaves it at -1 and the texts
        // null, so the icon keeps its previous image and both status texts are cleared.
        int iconId = -1;
        //显示企业认证类型
        boolean isShowEnterpiseResult = false;
        //显示个人认证类型
        boolean isShowPersonalMode = false;

        // All panels are hidden first so each redraw starts blank, and every branch turns on only
        // what it needs.
        mLlPersonalMode.setVisibility(View.GONE);
        mLlCompanyMode.setVisibility(View.GONE);
        mLlEnterpriseResultMode.setVisibility(View.GONE);
        //企业认证
        if (InfoConst.getCurrentUser().getCdsEnterprise() != null) {
            if (StringUtils.equalsContent(InfoConst.getCurrentUser().getCdsEnterprise().getAuditStatus(), "1")) {
                //认证中
                isShowEnterpiseResult = true;
                mLlCompanyMode.setVisibility(View.GONE);
                mLlPersonalMode.setVisibility(View.GONE);
                mLlEnterpriseResultMode.setVisibility(View.VISIBLE);
                mBtnReSubmit.setVisibility(View.GONE);
                iconId = R.mipmap.enterprise_status_loading;
                enterpriseStatusTxt = getString(R.string.my_verified_enterprise_status_loading);
                enterpriseStatusTxtHint = getString(R.string.my_verified_enterprise_status_loading_hint);
            } else if (StringUtils.equalsContent(InfoConst.getCurrentUser().getCdsEnterprise().getAuditStatus(), "2")) {
                isShowEnterpiseResult = true;
                iconId = R.mipmap.enterprise_status_error;
                mLlCompanyMode.setVisibility(View.GONE);
                mLlPersonalMode.setVisibility(View.GONE);
                mLlEnterpriseResultMode.setVisibility(View.VISIBLE);
                mBtnReSubmit.setVisibility(View.VISIBLE);
                enterpriseStatusTxt = getString(R.string.my_verified_enterprise_status_error);
                enterpriseStatusTxtHint = StringUtils.isEmpty(userBean.getCdsEnterprise().getAuthMessage()) ? getString(R.string.my_verified_enterprise_status_error_hint) : "原因：" + userBean.getCdsEnterprise().getAuthMessage();
            } else if (StringUtils.equalsContent(InfoConst.getCurrentUser().getCdsEnterprise().getAuditStatus(), "3")) {
                isShowEnterpiseResult = true;
                iconId = R.mipmap.enterprise_status_success;
                mLlCompanyMode.setVisibility(View.GONE);
                mLlPersonalMode.setVisibility(View.GONE);
                mLlEnterpriseResultMode.setVisibility(View.VISIBLE);
                mBtnReSubmit.setVisibility(View.GONE);
                enterpriseStatusTxt = getString(R.string.my_verified_enterprise_status_success);
                enterpriseStatusTxtHint = getString(R.string.my_verified_enterprise_status_success_hint);
            } else {
                // Account type "3" offers only enterprise verification, so the personal panel
                // stays hidden.
                if (StringUtils.equalsContent(InfoConst.getCurrentUser().getAccountType(), "3")) {
                    //只显示企业认证方式
                    isShowPersonalMode = false;
                    isShowEnterpiseResult = false;
                    mLlPersonalMode.setVisibility(View.GONE);
                    mLlCompanyMode.setVisibility(View.VISIBLE);
                    mLlEnterpriseResultMode.setVisibility(View.GONE);
                    mTvTitle.setText("选择认证方式");
                } else if (!StringUtils.equalsContent(InfoConst.getCurrentUser().getAccountType(), "2")) {
                    //个人和企业认证都显示
                    isShowPersonalMode = true;
                    isShowEnterpiseResult = false;
                    mLlPersonalMode.setVisibility(View.VISIBLE);
                    mLlCompanyMode.setVisibility(View.VISIBLE);
                    mLlEnterpriseResultMode.setVisibility(View.GONE);
                } else {
                    // Account type "2" shows the result panel without setting a status icon or
                    // status text.
                    isShowPersonalMode = false;
                    isShowEnterpiseResult = true;
                    mLlPersonalMode.setVisibility(View.GONE);
                    mLlCompanyMode.setVisibility(View.GONE);
                    mLlEnterpriseResultMode.setVisibility(View.VISIBLE);
                }
            }
            if (isShowEnterpiseResult) {
                if (iconId != -1) {
                    mIvEnterpriseStatusIcon.setImageResource(iconId);
                }
                mTvEnterpriseStatusTxt.setText(enterpriseStatusTxt);
                mTvEnterpriseStatusTxtHint.setText(enterpriseStatusTxtHint);
                // The masked fields are read from userBean, the user captured in initData. The
                // branches above read the current user held by InfoConst, and showHomeUser
                // replaces both with the reloaded user.
                String enterpriseTempName = userBean.getCdsEnterprise().getName();
                if (!StringUtils.isEmpty(enterpriseTempName) && enterpriseTempName.length() > 4) {
                    int length = enterpriseTempName.length() - 4 < 4 ? 4 : enterpriseTempName.length() - 4;
                    String temp = "";
                    for (int i = 0; i < length; i++) {
                        temp += "*";
                    }
                    enterpriseTempName = enterpriseTempName.substring(0, 4) + temp;
                    mTvEnterpriseCompanyName.setText(enterpriseTempName);
                } else {
                    mTvEnterpriseCompanyName.setText(StringUtils.nullToEmpty(enterpriseTempName));
                }

                String enterpriseLicense = userBean.getCdsEnterprise().getBusinessLicence();
                if (!StringUtils.isEmpty(enterpriseLicense) && enterpriseLicense.length() > 10) {
                    // Keeps the first 6 and last 4 characters with max(length - 10, 4) stars
                    // between. For example, 18 characters give 6 + 8 stars + 4 = 18, while 11
                    // characters give 6 + 4 + 4 = 14, longer than the input.
                    int length = enterpriseLicense.length() - 10 < 4 ? 4 : enterpriseLicense.length() - 10;
                    String temp = "";
                    for (int i = 0; i < length; i++) {
                        temp += "*";
                    }
                    enterpriseLicense = enterpriseLicense.substring(0, 6) + temp + enterpriseLicense.substring(enterpriseLicense.length() - 4);
                    mTvEnterpriseLicense.setText(enterpriseLicense);
                } else {
                    mTvEnterpriseLicense.setText(StringUtils.nullToEmpty(enterpriseLicense));
                }

                String enterpriseLegalPersonName = userBean.getCdsEnterprise().getLegalPersonName();
                if (!StringUtils.isEmpty(enterpriseLegalPersonName) && enterpriseLegalPersonName.length() > 1) {
                    // Because length > 1 here, the star count is length - 1 and the minimum of 1
                    // never applies. For example, "ABC" becomes "A**". One-character or empty
                    // names are shown as they are.
                    int length = enterpriseLegalPersonName.length() - 1 < 1 ? 1 : enterpriseLegalPersonName.length() - 1;
                    String temp = "";
                    for (int i = 0; i < length; i++) {
                        temp += "*";
                    }
                    mTvEnterpriseLegalPerson.setText(enterpriseLegalPersonName.charAt(0) + temp);
                } else {
                    mTvEnterpriseLegalPerson.setText(enterpriseLegalPersonName);
                }
                mLlEnterpriseResultMode.setVisibility(View.VISIBLE);
            } else {
                mLlEnterpriseResultMode.setVisibility(View.GONE);
            }
        } else {
            //暂无企业记录
            isShowPersonalMode = !StringUtils.equalsContent(InfoConst.getCurrentUser().getAccountType(), "3");
            mLlCompanyMode.setVisibility(View.VISIBLE);
            mTvTitle.setText("选择认证方式");
        }
        // Rebuilt on every redraw from the string resource, with the two colours handed to
        // StringUtils.buildColoredSpannable.
        mTvOpenSupportBanks.setText(StringUtils.buildColoredSpannable(getString(R.string.my_verified_type_enterprise_1_menu_value), 4, R.color.grayText, R.color.blueText));
        if (isShowPersonalMode) {
            //个人认证
            if (userBean.isRealName() == true) {
                mLlPersonalMode.setVisibility(View.VISIBLE);
                mLlPersonalNotCertification.setVisibility(View.GONE);
                mLlPersonalCertification.setVisibility(View.VISIBLE);
                String personName = userBean.getCustomerName();
                if (!StringUtils.isEmpty(personName) && personName.length() > 1) {
                    // As with the legal person name, length > 1 makes the star count length - 1,
                    // so "ABCD" shows as "A***".
                    int length = personName.length() - 1 < 1 ? 1 : personName.length() - 1;
                    String temp = "";
                    for (int i = 0; i < length; i++) {
                        temp += "*";
                    }
                    mTvPersonalName.setText(personName.charAt(0) + temp);
                } else {
                    mTvPersonalName.setText(personName);
                }
                String certId = userBean.getIdentificationNumber();
                if (!StringUtils.isEmpty(certId) && certId.length() > 6) {
                    // Keeps the first 6 characters and appends max(length - 6, 4) stars. For
                    // example, 18 characters give 6 + 12 stars = 18, while 8 characters give 6 + 4
                    // = 10.
                    int length = certId.length() - 6 < 4 ? 4 : certId.length() - 6;
                    String temp = "";
                    for (int i = 0; i < length; i++) {
                        temp += "*";
                    }
                    certId = certId.substring(0, 6) + temp;
                    mTvPersonalIdentity.setText(certId);
                } else {
                    mTvPersonalIdentity.setText(StringUtils.nullToEmpty(certId));
                }

            } else {
                //未实名认证
                mLlPersonalMode.setVisibility(View.VISIBLE);
                mLlPersonalNotCertification.setVisibility(View.VISIBLE);
                mLlPersonalCertification.setVisibility(View.GONE);
            }
            mTvTitle.setText("选择认证方式");
        }

    }
}
