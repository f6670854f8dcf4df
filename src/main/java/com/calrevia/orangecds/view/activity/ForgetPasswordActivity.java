/*
 * Lets the user reset a login password with a phone number, a verification code and a new
 * password. The phone field is prefilled from the launch extra or, failing that, from the stored
 * login id. Tapping send code checks the phone and asks the presenter to send a code; the
 * presenter answers through showForgetPasswordResult, which starts a 60-second countdown on the
 * send-code text. Submit reads and validates all three inputs into the phoneNumber, newPassword
 * and verifyCode fields before passing them to the presenter, whose success result closes the
 * screen.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.presenter.ForgetPasswordPresenter;
import com.calrevia.orangecds.presenter.iface.IForgetPasswordView;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * 密码找回页
 * ForgetPasswordActivity
 */

public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordView {


    /**
     * The view fields are assigned by ForgetPasswordActivity_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_code_mode)
    LinearLayoutCompat mLlCodeMode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_sendcode)
    TextView mTvSendCode;
    @BindView(R.id.et_newpassword)
    EditText mEtNewPassword;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    /**
     * These hold the last values read from the inputs; validateInputs overwrites all three right
     * before the reset request, so that request uses what was just checked.
     */
    private String phoneNumber;//手机号
    private String newPassword;//密码
    private String verifyCode;//验证码

    /**
     * Built with this activity as its view and handed to the base class through getPresenters.
     */
    private ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(this);
    /**
     * Stays null until a code has been sent, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimerUtils countDownTimer = null;


    /**
     * 启动页调用入口方法
     */
    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("Phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }


    @Override
    protected void initIntentData() {
        // Checking the extras bundle first means a launch without extras leaves phoneNumber null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Phone")) {
            phoneNumber = getIntent().getStringExtra("Phone");
        }
    }

    @Override
    protected void initView() {
        mTvTitle.setText("修改登录密码");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        //过滤表情
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        // The code field gets the same toast filter with a 6-character cap, matching the
        // exact-length check in validateInputs; the password field below is capped at 20.
        mEtCode.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(6)});
        mEtNewPassword.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(20)});

        //获取最后一次登录的手机号码
        if (StringUtils.isEmpty(phoneNumber)) {
            // Reached only when no phone came with the intent; the stored id is cut to 11
            // characters to fit the phone field's length cap.
            String loginId = InfoConst.getLoginId();
            if (!StringUtils.isEmpty(loginId)) {
                mEtPhone.setText(StringUtils.cutText(loginId, 11));
            }
        } else {
            mEtPhone.setText(StringUtils.cutText(phoneNumber,11));
        }
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.btn_submit, R.id.ib_left, R.id.tv_sendcode})
    protected void onWidgetClick(View view) {

        // The binding routes back, send-code and submit clicks here, and the view id picks the
        // branch.
        switch (view.getId()) {

            case R.id.ib_left://返回
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_sendcode://发送验证码
                KeyboardUtils.hideSoftInput(this);
                // The typed phone is stored in phoneNumber before checking; an empty or non-mobile
                // number stops with a toast and sends no request.
                phoneNumber = mEtPhone.getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (RegexUtils.isMobileNumber((CharSequence) phoneNumber) == false) {
                    ToastUtils.showShort("手机号码输入不正确");
                    return;
                }
                // The countdown is not started here; it begins only when the presenter reports
                // that the code was sent.
                presenter.requestPasswordReset(phoneNumber);

                break;
            case R.id.btn_submit://提交

                // validateInputs refreshes all three fields, so the presenter receives the trimmed
                // values that just passed.
                if (validateInputs()) {
                    presenter.resetPassword(phoneNumber, newPassword, verifyCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initImmersionBar() {
        //沉浸式
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .init();

    }

    /**
     * 校验用户输入
     */
    public boolean validateInputs() {
        // Inputs are trimmed first, so leading or trailing spaces are not counted by the checks
        // below.
        phoneNumber = mEtPhone.getText().toString().trim();
        newPassword = mEtNewPassword.getText().toString().trim();
        verifyCode = mEtCode.getText().toString().trim();

        // Checks run phone, password, code; the first failure shows its toast and returns false,
        // so one tap shows at most one message.
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (RegexUtils.isMobileNumber((CharSequence) phoneNumber) == false) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }

        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (newPassword.length() < 6) {
            ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
            return false;
        }
        if (RegexUtils.isValidPassword(newPassword) == false) {
            ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
            return false;
        }
        // The code must be exactly 6 characters; for example "12345" fails here, while the field's
        // length cap already stops a seventh character.
        if (StringUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            ToastUtils.showShort("验证码输入不正确");
            return false;
        }
        return true;
    }

    @Override
    public void showForgetPasswordResult(boolean isSuccess) {
        // The countdown and the toast start only once the code was sent.
        if (isSuccess) {
            //验证码倒计时
            countDownTimer = new CountDownTimerUtils(mTvSendCode, 60 * 1000L, 1000L);
            // Counts down 60,000 ms in 1,000 ms steps, that is 60 ticks, on the send-code text
            // view.
            countDownTimer.start();
            ToastUtils.showShort("验证码已发送，请注意查收！");
        }
    }

    @Override
    public void showResetPasswordResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("修改密码成功！");
            KeyboardUtils.hideSoftInput(this);
            // Only success closes the screen; a failed reset leaves the inputs in place for
            // another attempt.
            finish();
        }
    }

    @Override
    public <M> void onDataUpdated(String requestUrl, M request) {

    }

    @Override
    public void showLoading(String url, boolean isReal) {

    }

    @Override
    public void showError(String requestUrl, int code, String error) {
        // The error code and server text are turned into display text by
        // InfoConst.getErrorMessage.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, error));

    }

    @Override
    protected void onDestroy() {
        // Stops a countdown still running on mTvSendCode before the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
