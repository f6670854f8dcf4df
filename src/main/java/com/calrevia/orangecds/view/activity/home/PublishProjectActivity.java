/*
 * Collects a project-publishing form, validates it and hands the values to ReleaseProPresenter,
 * then reacts to that presenter through the IReleaseProView callbacks. initData uses whether a
 * current user exists to decide if the verification-code block is shown, caps each input with
 * filters, and pre-fills the contact fields from that user. Clicks arrive in onWidgetClick; the
 * commit branch runs validateInput, which copies trimmed text into the member fields that the
 * releaseProject call then reads. The presenter answers through showLoading, showError and
 * showReleaseProjectResult; some error codes switch the form into verification mode, and success
 * stores the returned customer and closes the screen.
 */
package com.calrevia.orangecds.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ReleaseProjectResult;
import com.calrevia.orangecds.presenter.ByteBuriedPointPresenter;
import com.calrevia.orangecds.presenter.ReleaseProPresenter;
import com.calrevia.orangecds.presenter.iface.IReleaseProView;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.ForgetPasswordActivity;
import com.calrevia.orangecds.view.activity.PublishProjectResultActivity;
import com.calrevia.orangecds.view.activity.ReleaseProjectAgreementActivity;
import com.calrevia.orangecds.view.fragment.PublishProjectDialogFragment;
import com.calrevia.orangecds.view.widget.EditTextWithDel;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import org.jetbrains.annotations.Nullable;

/**
 * Form screen for publishing a project. It owns the verification-code countdown, the loading
 * dialog and the pick dialog, and releases all three in onDestroy.
 */
public class PublishProjectActivity extends BaseActivity implements IReleaseProView {

    /**
     * Bound by PublishProjectActivity_ViewBinding, which also sets these fields back to null in
     * unbind, so they are only usable while the binding is live.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_projectrelease_name)
    EditTextWithDel mEtProjectName;
    @BindView(R.id.et_projectrelease_info)
    EditText mEtProjectInfo;
    @BindView(R.id.et_projectrelease_budget)
    EditText mEtProjectBudget;
    @BindView(R.id.et_projectrelease_pername)
    EditText mEtProjectContactName;
    @BindView(R.id.et_projectrelease_perphone)
    EditText mEtProjectContactPhone;
    @BindView(R.id.fl_verification_code_mode)
    FrameLayout mFlCodeMode;
    @BindView(R.id.et_projectrelease_verification_code)
    EditText mEtProjectVerificationCode;
    @BindView(R.id.tv_projectrelease_sendcode)
    TextView mTvProjectSendCode;
    @BindView(R.id.tv_searchguide)
    TextView mTvSearchGuide;
    @BindView(R.id.btn_projectrelease_commit)
    Button mBtnProjectCommit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;

    /**
     * A snapshot of the form: validateInput fills these, and the send-code click also fills
     * contactPhone. The releaseProject call reads them right after, and they keep their last
     * values until the next validation.
     */
    private String projectName;
    private String projectInfo;
    /**
     * Holds the parsed budget after scaling by 1,000,000. It is 0 when the budget field is empty.
     */
    private long budget;
    private String contactName;
    private String contactPhone;
    private String verificationCode;

    /**
     * A new timer is created on each send-code click, and onDestroy cancels the current one.
     */
    private CountDownTimerUtils countDownTimer = null;
    /**
     * Set in initData from the login state and forced to true by showError for codes 101 and 106.
     * Only validateInput reads it.
     */
    private boolean verificationRequired;//是否需要输入验证码
    /**
     * Built during field initialization with this activity as its view. getPresenters hands it to
     * the base class.
     */
    private ReleaseProPresenter presenter = new ReleaseProPresenter(this);
    /**
     * Only one dialog exists at a time, because showLoading dismisses the old one before it
     * creates another.
     */
    private LoginProgressDialog loginProgressDialog = null;
    /**
     * showError replaces this dialog on code 20013. It is cleared when either dialog button is
     * clicked or when the screen is destroyed.
     */
    private CommonPickDialog commonPickDialog = null;

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void start(@Nullable Context context) {
        Intent intent = new Intent(context, PublishProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishproject;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.projectrelease_title));
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.ic_back);
        // A current user hides the code block and needs no code. A guest must enter one.
        if (InfoConst.getCurrentUser() != null) {//已登录状态
            mFlCodeMode.setVisibility(View.GONE);
            verificationRequired = false;
        } else {
            mFlCodeMode.setVisibility(View.VISIBLE);
            verificationRequired = true;
        }
        // Each field gets the same pattern-based toast filter plus a length cap. The caps are 50
        // here, then 500, 15, 10, 11 and 6 below, so typed text is already limited before
        // validateInput reads it.
        mEtProjectName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(50)});
        mEtProjectInfo.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(500)});
        // The budget field also gets a number-range filter configured with 1000000 and 2.
        mEtProjectBudget.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(15), FilterUtil.createNumberRangeFilter(this, "输入数字不得大于6位数！", "\"[0-9]*\"", 1000000, 2)});
        mEtProjectContactName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        mEtProjectContactPhone.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        mEtProjectVerificationCode.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(6)});
        if (InfoConst.getCurrentUser() != null) {
            // Account types "3" and "2" pre-fill the name from the enterprise admin name, and any
            // other type uses the user name. In both cases the name is cut to 10 characters and
            // the phone to 11, matching the field caps.
            if (StringUtils.equalsContent("3", InfoConst.getCurrentUser().getAccountType())
                    || (StringUtils.equalsContent("2", InfoConst.getCurrentUser().getAccountType()))) {
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminName())) {
                    mEtProjectContactName.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminName(), 10));
                }
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerPhone())) {
                    mEtProjectContactPhone.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerPhone(), 11));
                }
            } else {
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getUserName())) {
                    mEtProjectContactName.setText(StringUtils.cutText(InfoConst.getCurrentUser().getUserName(), 10));
                }
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerPhone())) {
                    mEtProjectContactPhone.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerPhone(), 11));
                }
            }
        } else {
            // A guest starts with empty contact fields.
            mEtProjectContactName.setText("");
            mEtProjectContactPhone.setText("");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.btn_projectrelease_commit, R.id.btn_projectrelease_swich, R.id.tv_searchguide
            , R.id.tv_projectrelease_sendcode, R.id.tv_open_ag
            , R.id.ib_left})
    protected void onWidgetClick(View view) {
        // Debounced clicks from the binding class land here. Each case handles one of the six
        // bound views.
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // Submits only when validateInput passes. The presenter gets the fields validateInput
            // just filled, plus InfoConst.pendingKeyword, the ROM phone type and the constant 9.
            case R.id.btn_projectrelease_commit:
                if (validateInput()) {
                    presenter.releaseProject(projectName, projectInfo, budget, contactName, contactPhone, verificationCode, InfoConst.pendingKeyword, RomUtil.getRomInfo().getPhoneType(), 9);
                }
                break;
            // Opens the fast-publish form and finishes this one, so going back does not return
            // here.
            case R.id.btn_projectrelease_swich:
                FastPublishProjectActivity.launch(this);
                finish();
                break;
            case R.id.tv_searchguide:
                PublishProjectDialogFragment dialog = new PublishProjectDialogFragment();
                dialog.show(getSupportFragmentManager(), PublishProjectActivity.class.getSimpleName());
                break;
            // Checks the phone the same way validateInput does. It then starts a 60-second
            // countdown on the send-code label that ticks each second, and asks the presenter to
            // send a code. The confirmation toast is shown right away, not after a server reply.
            case R.id.tv_projectrelease_sendcode:
                contactPhone = mEtProjectContactPhone.getText().toString().trim();
                if (TextUtils.isEmpty(contactPhone)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobileNumber(contactPhone)) {
                    ToastUtils.showShort("手机号码输入不正确");
                    return;
                }
                countDownTimer = new CountDownTimerUtils(mTvProjectSendCode, 60 * 1000, 1000);
                countDownTimer.start();
                presenter.sendVerificationCode(contactPhone);
                ToastUtils.showShort("验证码已发送，请注意查收！");
                break;
            case R.id.tv_open_ag://跳转到发布项目协议
                ReleaseProjectAgreementActivity.start(PublishProjectActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * 项目创建提交验证
     */
    private boolean validateInput() {
        // Checks the fields in screen order and stops at the first failure, showing a toast. On
        // success the member fields hold trimmed values ready for releaseProject. The project info
        // field may be empty.
        projectName = mEtProjectName.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.showShort("请输入需求名称");
            return false;
        }
        projectInfo = mEtProjectInfo.getText().toString().trim();
        String minBudgetString = mEtProjectBudget.getText().toString().trim();
        // An empty budget skips parsing, so budget is submitted as 0.
        budget = 0;
        if (!TextUtils.isEmpty(minBudgetString)) {
            // A parse failure such as "1.2.3" and a negative value such as "-5" are both rejected
            // with the same toast. When parse stays true, mBudget is non-null below.
            BigDecimal mBudget = null;
            boolean parse = true;
            try {
                mBudget = new BigDecimal(minBudgetString);
            } catch (Exception e) {
                parse = false;
            }
            if (!parse) {
                ToastUtils.showShort("请输入正确的项目预算");
                return false;
            }
            if (mBudget.signum() < 0) {
                ToastUtils.showShort("请输入正确的项目预算");
                return false;
            }
            // Scales by 1,000,000 and drops any fraction that remains. For example, "1.5" gives
            // 1500000 and "0.0000015" gives 1.
            budget = mBudget.multiply(BigDecimal.valueOf(100 * 10000)).longValue();
        }
        contactName = mEtProjectContactName.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入联系人");
            return false;
        }
        contactPhone = mEtProjectContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (!RegexUtils.isMobileNumber(contactPhone)) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }
        // The code is read in both modes and sent as is. Only in verification mode must it be
        // non-empty and exactly 6 characters, so "12345" fails there.
        verificationCode = mEtProjectVerificationCode.getText().toString().trim();
        if (verificationRequired) {
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showShort("请输入验证码");
                return false;
            } else {
                if (verificationCode.length() != 6) {
                    ToastUtils.showShort("验证码输入不正确");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected Presenter[] getPresenters() {
        // Exposes the single presenter to BaseActivity.
        return new Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        // Sets the toolbar as the title bar, with a white status bar and a keyboard-aware layout.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating the label. It then dismisses the pick dialog
        // and closes any loading dialog, all before the base class tears down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (commonPickDialog != null) {
            commonPickDialog.dismiss();
        }
        commonPickDialog = null;
        showLoading("", false);
        super.onDestroy();
    }

    @Override
    public void showReleaseProjectResult(boolean success, ReleaseProjectResult result) {
        // A false result does nothing in this method.
        if (success) {//发布成功
            // The current user is replaced only when the result carries a customer with a positive
            // id.
            if (result.getCustomerInfo() != null && result.getCustomerInfo().getId() > 0L) {
                InfoConst.setCurrentUser(result.getCustomerInfo());
                LogUtils.e("PublishProject", "是否注册 = " + result.getCustomerInfo().getIsRegister());
                // The reports are sent only when isRegister equals 2. Device info also needs
                // InfoConst.byteReportEnabled.
                if (result.getCustomerInfo().getIsRegister() == 2) {
                    if (InfoConst.byteReportEnabled){
                        new ByteBuriedPointPresenter(null).reportDeviceInfo(simpleName+"Byte");
                    }
                    buriedPointPresenter.reportGeneralEvent("e01c0b84-3281-11ea-b2c1-00163e0a6a0c");
                }
            }
            LogUtils.e("PublishProject", "ReleaseProject Success！");
            KeyboardUtils.hideSoftInput(this);
            PublishProjectResultActivity.start(this, result);
            // RESULT_OK tells a caller that started this screen for a result that the publish
            // succeeded.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoading(String msg, boolean show) {
        // Showing a dialog first dismisses any existing one through the false branch, so repeated
        // calls never stack dialogs. The dialog is not cancelable, so only a call with false
        // removes it.
        if (show) {
            showLoading("", false);
            loginProgressDialog = new LoginProgressDialog(this, msg);
            loginProgressDialog.setCancelable(false);
            loginProgressDialog.show();
        } else {
            if (loginProgressDialog != null) {
                loginProgressDialog.dismiss();
            }
            loginProgressDialog = null;
        }
    }

    @Override
    public void showError(String hint, int errorCode, String errorMessage) {
        // Codes 101 and 106 switch the form into verification mode. The code block becomes
        // visible, and the next validateInput demands a 6-character code.
        switch (errorCode) {
            case 101:
            case 106:
                verificationRequired = true;
                ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMessage));
                mFlCodeMode.setVisibility(View.VISIBLE);
                break;
            // Replaces any open pick dialog with a new one built with 12. Cancel opens password
            // recovery with the current phone, confirm dials a phone number, and either click then
            // closes and clears the dialog.
            case 20013:
                if (commonPickDialog != null) {
                    commonPickDialog.dismiss();
                    commonPickDialog = null;
                }
                commonPickDialog = new CommonPickDialog(this, 12, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_common_dialog_cancel:
                                ForgetPasswordActivity.launch(PublishProjectActivity.this,mEtProjectContactPhone.getText().toString().trim());
                                break;
                            case R.id.tv_common_dialog_confirm:
                                PhoneUtils.dial(PublishProjectActivity.this, "400-000-0000");
                                break;
                        }
                        commonPickDialog.dismiss();
                        commonPickDialog = null;
                    }
                });
                commonPickDialog.show();
                break;
            default:
                // Any other code only shows the message that InfoConst resolves for it.
                ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMessage));
                break;
        }
    }

    @Override
    public <M> void onDataUpdated(String hint, M result) {

    }
}
