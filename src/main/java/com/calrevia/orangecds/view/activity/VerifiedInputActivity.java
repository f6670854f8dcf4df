/*
 * Collects real-name verification details (name, ID number, phone, SMS code and, in bank-card
 * mode, a card number) and submits them through VerifiedInputCodePresenter. The tv_right toggle
 * switches bankMode between phone mode and bank-card mode and swaps which input panel is visible.
 * Sending a code validates only the phone and calls queryRealName. A successful send result starts
 * a 60-second countdown. Commit runs checkInput, then submitRealName. A successful verify result
 * makes HomePresenter load the user behind a progress dialog. showHomeUser stores that user in
 * InfoConst, opens VerifiedActivity and closes this screen.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.VerifiedInputCodePresenter;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.presenter.iface.IVerifiedInputCodeView;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.CommonMessageDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

public class VerifiedInputActivity extends BaseActivity implements IHomeView, IVerifiedInputCodeView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;//切换银行卡认证和普通手机号认证
    @BindView(R.id.fl_bankmode)
    FrameLayout mFlBankMode;
    @BindView(R.id.ll_message_mode)
    LinearLayoutCompat mLlMessageMode;

    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_bank)
    EditText mEtVerifiedBankNumber;
    @BindView(R.id.et_verified_identitynumber)
    EditText mEtVerifieIdentityNumber;
    @BindView(R.id.et_verified_phone)
    EditText mEtVerifiePhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_sendcode)
    TextView mTvSendCode;

    @BindView(R.id.accb_verified_agreement)
    AppCompatCheckBox mAccbVerified;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @BindView(R.id.ll_phone_doubt)
    LinearLayoutCompat mLlPhoneDoubt;
    @BindView(R.id.tv_toastmessage)
    TextView mTvToastMessage;

    /**
     * Both presenters are built with this activity as their view and are handed to the base class
     * through getPresenters.
     */
    private VerifiedInputCodePresenter verifiedInputPresenter = new VerifiedInputCodePresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);

    /**
     * Cached copies of the inputs. checkInput refreshes all of them, and the send-code click
     * refreshes only phone.
     */
    private String name = "", bankNumber = "", identityNumber = "", phone = "", code = "";

    private int bankMode = 0;//0:手机号认证  1：银行卡认证

    /**
     * A new timer is created on each successful send, and onDestroy cancels the latest one.
     */
    private CountDownTimerUtils countDownTimerUtils = null;

    /**
     * showLoading keeps at most one progress dialog here, dismissing the old one before creating
     * another.
     */
    private LoginProgressDialog loginProgressDialog = null;

    private CommonMessageDialog commonMessageDialog = null;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, VerifiedInputActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_input;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("银行卡认证");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mTvTitle.setText(getString(R.string.my_verified_title));

        // Each field gets the same toast filter and a length cap that matches what checkInput
        // accepts: 10 for the name, 18 for the ID (15 also passes), 11 for the phone, 19 for the
        // card (16 also passes) and 4 for the code.
        mEtVerifiedName.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(10)});

        mEtVerifieIdentityNumber.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(18)});

        mEtVerifiePhone.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(11)});

        mEtVerifiedBankNumber.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(19)});

        mEtCode.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(4)});

        // The stored name is cut to 10 characters, the same cap as the field's length filter.
        if (InfoConst.getCurrentUser() != null && !StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerName())) {
            mEtVerifiedName.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerName(), 10));
        }
        if (!StringUtils.isEmpty(InfoConst.getLoginId())) {
            // Also cached here, though the send-code click and checkInput both read the phone
            // again from the field.
            phone = InfoConst.getLoginId();
            mEtVerifiePhone.setText(InfoConst.getLoginId());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.tv_sendcode, R.id.ib_left, R.id.tv_right, R.id.btn_commit, R.id.tv_open_ag, R.id.ll_phone_doubt})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                // Only the phone is checked before sending; the other fields wait for commit.
                phone = mEtVerifiePhone.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!RegexUtils.isMobileNumber(phone)) {
                    ToastUtils.showShort("手机号输入不正确");
                } else {
                    verifiedInputPresenter.queryRealName(phone);
                }
                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(VerifiedInputActivity.this);
                finish();
                break;
            //0:手机号认证  1：银行卡认证
            case R.id.tv_right:
                // Flips the mode and swaps the panels. For example, from 0 it sets 1, shows the
                // bank-card panel and relabels the toggle to offer phone mode.
                if (bankMode == 0) {
                    bankMode = 1;
                    mTvRight.setText("通过手机号认证");
                    mLlMessageMode.setVisibility(View.GONE);
                    mFlBankMode.setVisibility(View.VISIBLE);
                } else {
                    bankMode = 0;
                    mTvRight.setText("通过银行卡认证");
                    mLlMessageMode.setVisibility(View.VISIBLE);
                    mFlBankMode.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_commit:
                if (checkInput(true)) {
                    // In phone mode, a card number left in the hidden field is blanked so it is
                    // not submitted.
                    if (bankMode == 0) {
                        bankNumber = "";
                    }
                    verifiedInputPresenter.submitRealName(name, identityNumber, bankNumber, phone, code);
                }
                break;
            //手机号认证时展示提示弹窗
            case R.id.ll_phone_doubt:
                // The help dialog exists only for phone mode; in bank-card mode the click is
                // ignored.
                if (bankMode == 1) {
                    return;
                }
                KeyboardUtils.hideSoftInput(VerifiedInputActivity.this);
                // A dialog still showing is dismissed first, so only one exists at a time.
                if (null != commonMessageDialog) {
                    commonMessageDialog.dismiss();
                    commonMessageDialog = null;
                }
                // onWidgetClick is the dialog's click callback; a click with the
                // tv_common_dialog_cancel id reaches the case below and closes it.
                commonMessageDialog = new CommonMessageDialog(this, 0, this::onWidgetClick);
                commonMessageDialog.show();
                break;
            case R.id.tv_common_dialog_cancel:
                if (null == commonMessageDialog) {
                    return;
                }
                commonMessageDialog.dismiss();
                commonMessageDialog = null;
                break;
            //打开认证协议
            case R.id.tv_open_ag:
                VerifiedAgreementActivity.start(this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Hiding through showLoading closes the progress dialog before the other dialog and the
        // timer are released.
        showLoading(null, false);
        if (null != commonMessageDialog) {
            commonMessageDialog.dismiss();
        }
        commonMessageDialog = null;
        if (null != loginProgressDialog) {
            loginProgressDialog.dismiss();
        }
        loginProgressDialog = null;
        if (null != countDownTimerUtils) {
            // Cancelling keeps the countdown from running on after the screen is gone.
            countDownTimerUtils.cancel();
        }
        countDownTimerUtils = null;
        super.onDestroy();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{verifiedInputPresenter, homePresenter};
    }
    /**
     * 检查输入 true代表包含验证码
     */
    public boolean checkInput(boolean isContainCode) {
        // Every field is trimmed into the cached strings before any check, so the values submitted
        // are the ones just validated. Checks stop at the first failure, each with its own toast.
        name = mEtVerifiedName.getText().toString().trim();
        identityNumber = mEtVerifieIdentityNumber.getText().toString().trim();
        bankNumber = mEtVerifiedBankNumber.getText().toString().trim();
        phone = mEtVerifiePhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入真实姓名");
            return false;
        }
        if (StringUtils.isEmpty(identityNumber)) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        }
        // The length is checked before the pattern. For example, a 17-character entry fails here,
        // and a 15-character one goes on to isIdCard15.
        if (!(identityNumber.length() == 15 || identityNumber.length() == 18)) {
            ToastUtils.showShort("身份证号输入不正确");
            return false;
        }
        if (identityNumber.length() == 15 && !RegexUtils.isIdCard15(identityNumber)) {
            ToastUtils.showShort("身份证号输入不正确");
            return false;
        }
        if (identityNumber.length() == 18 && !RegexUtils.isIdCard18(identityNumber)) {
            ToastUtils.showShort("身份证号输入不正确");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!RegexUtils.isMobileNumber(phone)) {
            ToastUtils.showShort("手机号输入不正确");
            return false;
        }
        // Card checks apply only in bank-card mode; a 16- or 19-character number passes, and 18
        // fails.
        if (bankMode == 1 && StringUtils.isEmpty(bankNumber)) {
            ToastUtils.showShort("请输入银行卡号");
            return false;
        }
        if (bankMode == 1 && (bankNumber.length() != 16 && bankNumber.length() != 19)) { //兼容16和19位的银行卡
            ToastUtils.showShort("银行卡号输入不正确");
            return false;
        }

        // Passing false skips both code checks; the commit click passes true.
        if (isContainCode) {
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return false;
            }
            if (code.length() != 4) {
                ToastUtils.showShort("验证码输入不正确");
                return false;
            }
        }
        // The agreement box is checked last, so field errors show first.
        if (!mAccbVerified.isChecked()) {
            ToastUtils.showShort("请先勾选并同意协议");
            return false;
        }
        return true;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)//自动状态栏模式切换
                .fullScreen(false).init();
    }

    @Override
    public <M> void onDataUpdated(String key, M data) {

    }

    @Override
    public void showVerifyCodeResult(boolean isSuccess) {
        // On success a sync dialog opens and HomePresenter loads the user; showHomeUser closes the
        // dialog.
        if (isSuccess) {
            showLoading("同步信息中...", true);
            homePresenter.loadUserInfo();
        }
    }

    @Override
    public void showSendCodeResult(boolean isSuccess) {
        // 60000 ms with 1000 ms ticks gives 60 one-second steps on the send-code
        // label. The timer and the success toast start only once the send succeeds.
        if (isSuccess) {
            // 60000 ms with 1000 ms ticks gives 60 one-second steps on the send-code label.
            countDownTimerUtils = new CountDownTimerUtils(mTvSendCode, 60000L, 1000L);
            countDownTimerUtils.start();
            ToastUtils.showShort("验证码已发送，请注意查收！");
        }
    }

    @Override
    public void showLoading(String message, boolean show) {
        if (show) {
            // Showing first hides any current dialog through this same method, so repeated show
            // calls never stack dialogs.
            showLoading("", false);
            loginProgressDialog = new LoginProgressDialog(this, message);
            loginProgressDialog.show();
            return;
        }
        if (null != loginProgressDialog) {
            loginProgressDialog.dismiss();
            loginProgressDialog = null;
        }
    }

    @Override
    public void showError(String key, int errorCode, String errorMessage) {
        // The key is ignored: any presenter's error shows a toast built from the code and message,
        // and closes the progress dialog.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMessage));
        showLoading(null, false);
    }

    @Override
    public void showHomeUser(boolean isSuccess, UserBean user) {
        // The dialog closes whatever the result; on failure or a null user, the screen stays open.
        showLoading(null, false);
        if (isSuccess && user != null) {
            KeyboardUtils.hideSoftInput(VerifiedInputActivity.this);
            // The loaded user gets the stored token and a unit type looked up by its login id
            // before it replaces the current user.
            user.setToken(InfoConst.getToken());
            user.setUnitType(InfoConst.getUnitType(user.getLoginId()));
            InfoConst.setCurrentUser(user);

            ToastUtils.showShort("实名认证成功！");
            VerifiedActivity.start(this);
            finish();
        }
    }

}
