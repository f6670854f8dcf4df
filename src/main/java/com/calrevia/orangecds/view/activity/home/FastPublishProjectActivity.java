/*
 * Runs the quick "publish a requirement" screen: the user types a body text and a contact phone,
 * may need an SMS code, accepts the agreements and submits. A text watcher on the phone field
 * decides whether the code area is shown: guests see it after typing a valid number, which also
 * sends a check to the presenter, and logged-in users see it only when the number differs from
 * their stored phone. Commit runs validateInput, which fills contactPhone and verificationCode,
 * then hands them to FastReleaseProPresenter. The presenter reports back through the
 * IFastReleaseProView callbacks, which swap the agreement links, show or hide a loading dialog,
 * handle error codes or open the result screen.
 */
package com.calrevia.orangecds.view.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.calrevia.orangecds.model.ReleaseProjectResult;
import com.calrevia.orangecds.presenter.ByteBuriedPointPresenter;
import com.calrevia.orangecds.presenter.FastReleaseProPresenter;
import com.calrevia.orangecds.presenter.iface.IFastReleaseProView;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.ForgetPasswordActivity;
import com.calrevia.orangecds.view.activity.PublishProjectResultActivity;
import com.calrevia.orangecds.view.activity.RegistrationAgreementActivity;
import com.calrevia.orangecds.view.activity.ReleaseProjectAgreementActivity;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 极速发布需求页面
 */
public class FastPublishProjectActivity extends BaseActivity implements IFastReleaseProView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_projectrelease_body)
    EditText mEtProjectBody;
    @BindView(R.id.et_projectrelease_perphone)
    EditText mEtProjectContactPhone;
    @BindView(R.id.fl_verification_code_mode)
    FrameLayout mFlCodeMode;
    @BindView(R.id.et_projectrelease_verification_code)
    EditText mEtProjectVerificationCode;
    @BindView(R.id.tv_projectrelease_sendcode)
    TextView mTvProjectSendCode;
    @BindView(R.id.accb_publish_agreement)
    AppCompatCheckBox mAcbPublishAgreement;
    @BindView(R.id.tv_open_ag)
    TextView mTvOpenAg;
    @BindView(R.id.btn_projectrelease_commit)
    Button mBtnProjectCommit;
    @BindView(R.id.btn_projectrelease_swich)
    Button mBtnProjectLeaseSwich;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * Always reset to an empty string just before a release request.
     */
    private String title;

    /**
     * Trimmed body text, captured only when Commit passes validation.
     */
    private String body;

    /**
     * Trimmed code text set by validateInput; it may be empty when no code is required.
     */
    private String verificationCode;

    private String description = "";

    /**
     * Written by validateInput and by the send-code click, then read by the release request.
     */
    private String contactPhone = "";

    /**
     * 已登录用户的手机号
     */
    private String customerPhone;

    /**
     * Written in initData and in showError for codes 101 and 106; setFastReleaseLoading and
     * showFastReleaseResult read their own parameter of the same name instead.
     */
    private boolean newCustomer;

    /**
     * 验证码倒计时执行类
     */
    private CountDownTimerUtils countDownTimer = null;

    /**
     * 业务逻辑处理类
     */
    private FastReleaseProPresenter presenter = new FastReleaseProPresenter(this);

    /**
     * 加载进度弹出框
     */
    private LoginProgressDialog loginProgressDialog = null;

    /**
     * Holds at most one dialog, which is replaced on each 20013 error and cleared after any button
     * in it is clicked.
     */
    private CommonPickDialog commonPickDialog = null;

    /**
     * Starts the screen with a plain intent and no extras; context is dereferenced, so a null
     * value fails here.
     */
    public static void launch(@Nullable Context context) {
        Intent intent = new Intent(context, FastPublishProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fastpublishproject;
    }

    @Override
    protected void initData() {
        // newCustomer starts as "no logged-in user". showError can later set it to true for a typed
        // phone.
        mTvTitle.setText("懒人极速发布需求");
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.ic_back);
        if (InfoConst.getCurrentUser() != null) {
            newCustomer = false;
        } else {
            newCustomer = true;
        }


        // Each field gets the same FilterUtil toast filter with a character pattern, followed by a
        // length cap: 50 characters for the body, 11 for the phone and 6 for the code, which
        // matches the exact-6 rule in validateInput.
        mEtProjectBody.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(50)});
        mEtProjectContactPhone.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
        mEtProjectVerificationCode.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(6)});
        // A logged-in user starts with the code area hidden and the phone prefilled from the
        // account. customerPhone is remembered so later edits can be compared with it.
        if (InfoConst.getCurrentUser() != null) {
            mFlCodeMode.setVisibility(View.GONE);
            if (StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerPhone())) {

            } else {
                mEtProjectContactPhone.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerPhone(), 11));
                customerPhone = InfoConst.getCurrentUser().getCustomerPhone();
            }
        } else {
            mEtProjectContactPhone.setText("");
            mEtProjectVerificationCode.setText("");
        }

        // Runs on every edit, so the code area follows the typed number as it changes; each branch
        // sets visibility only when it would actually change.
        mEtProjectContactPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumber = s.toString();
                LogUtils.e(new Object[]{"Phone = " + phoneNumber + " "});
                //未登录
                if (InfoConst.getCurrentUser() == null) {
                    if (StringUtils.isEmpty(phoneNumber) || !RegexUtils.isMobileNumber(phoneNumber)) {
                        if (mFlCodeMode.getVisibility() != View.GONE) {
                            mFlCodeMode.setVisibility(View.GONE);
                        }
                    } else {
                        //请求后台查询是否存在该用户
                        presenter.checkReleasePermission(phoneNumber, simpleName + "CheckExist");
                        if (mFlCodeMode.getVisibility() != View.VISIBLE) {
                            mFlCodeMode.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (StringUtils.isEmpty(phoneNumber) || !RegexUtils.isMobileNumber(phoneNumber)) {
                        if (mFlCodeMode.getVisibility() != View.GONE) {
                            mFlCodeMode.setVisibility(View.GONE);
                        }
                    } else {
                        // Logged-in branch: the code is needed only when the number differs from
                        // the account phone. For example, editing the prefilled number to another
                        // valid number shows the area, and typing the original back hides it
                        // again.
                        if (StringUtils.equalsContent(phoneNumber, customerPhone)) {
                            if (mFlCodeMode.getVisibility() != View.GONE) {
                                mFlCodeMode.setVisibility(View.GONE);
                            }
                        } else {
                            if (mFlCodeMode.getVisibility() != View.VISIBLE) {
                                mFlCodeMode.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The screen starts with a single agreement link; setFastReleaseLoading may later rebuild
        // the text with three links.
        List<String> leftAgreement = new ArrayList<>();
        leftAgreement.add("《用户行为规则》");
        mTvOpenAg.setText("");
        mTvOpenAg.setText(buildAgreementText("同意《用户行为规则》", leftAgreement));
        // LinkMovementMethod is what lets the ClickableSpans built by buildAgreementText receive
        // taps.
        mTvOpenAg.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_projectrelease_sendcode, R.id.btn_projectrelease_commit, R.id.btn_projectrelease_swich})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_projectrelease_commit:
                // validateInput must run first because it fills contactPhone and verificationCode
                // from the fields; on any failure it has already shown a toast, and nothing is
                // sent.
                if (validateInput()) {
                    body = mEtProjectBody.getText().toString().trim();
                    title = "";
                    description = "";
                    // Title and description go out empty, with the keyword from
                    // InfoConst.pendingKeyword, the phone type from RomUtil and the constant 8.
                    presenter.releaseProject(body, title, description, contactPhone
                            , verificationCode, InfoConst.pendingKeyword, RomUtil.getRomInfo().getPhoneType(), 8);
                }

                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_open_ag:
                ReleaseProjectAgreementActivity.start(this);
                break;
            case R.id.btn_projectrelease_swich:
                // Opens PublishProjectActivity and closes this screen, so going back does not
                // return here.
                PublishProjectActivity.start(FastPublishProjectActivity.this);
                FastPublishProjectActivity.this.finish();
                break;
            case R.id.tv_projectrelease_sendcode:
                // The phone is re-read and checked here with the same two messages validateInput
                // uses, because this click can come before any commit.
                contactPhone = mEtProjectContactPhone.getText().toString().trim();

                if (TextUtils.isEmpty(contactPhone)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }

                if (!RegexUtils.isMobileNumber(contactPhone)) {
                    ToastUtils.showShort("手机号码输入不正确");
                    return;
                }

                // The countdown runs 60000 ms in 1000 ms steps on the send-code text, about 60
                // ticks. It starts, and the "sent" toast shows, as soon as the request is made,
                // without waiting for a reply.
                countDownTimer = new CountDownTimerUtils(mTvProjectSendCode, 60000L, 1000L);
                countDownTimer.start();
                presenter.requestLoginStatus(contactPhone);
                ToastUtils.showShort("验证码已发送，请注意查收！");
                break;

            default:
                break;
        }
    }

    /**
     * 验证输入框
     */
    private boolean validateInput() {
        // Checks run in a fixed order (body, phone present, phone format, code, agreement), and
        // the first failure shows its toast and returns false.
        if (StringUtils.isEmpty(mEtProjectBody.getText().toString().trim())) {
            ToastUtils.showShort("请输入需求描述！");
            return false;
        }


        // Besides validating, this stores the trimmed phone in contactPhone, which the release
        // request reads.
        contactPhone = mEtProjectContactPhone.getText().toString().trim();

        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }

        if (!RegexUtils.isMobileNumber(contactPhone)) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }


        verificationCode = mEtProjectVerificationCode.getText().toString().trim();


        //未登录或更改了手机号
        boolean needVerificationCode = InfoConst.getCurrentUser() == null
                || !StringUtils.equalsContent(customerPhone, contactPhone);

        if (needVerificationCode) {
            if (needVerificationCode && TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showShort("请输入验证码");
                return false;
            }

            // The code must be exactly 6 characters; a 5-character entry fails here even though
            // the input filter allows it.
            if (needVerificationCode && verificationCode.length() != 6) {
                ToastUtils.showShort("验证码输入不正确");
                return false;
            }
        }

        // The agreement box is checked last, so a missing body or phone is reported before it.
        if (!mAcbPublishAgreement.isChecked()) {
            ToastUtils.showShort("请同意协议");
            return false;
        }

        return true;
    }

    @Override
    protected Presenter[] getPresenters() {
        // Hands the single presenter field to BaseActivity as a one-element array.
        Presenter[] mPresenters = {presenter};
        return mPresenters;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void setFastReleaseLoading(boolean newCustomer) {
        List<String> leftAgreement = new ArrayList<>();
        leftAgreement.add("《用户行为规则》");
        if (!newCustomer) {
            leftAgreement.add("《平台服务协议》");
            leftAgreement.add("《隐私保护政策》");
            mTvOpenAg.setText("");
            // The keyword list must match the visible text, since buildAgreementText finds each
            // keyword in it by indexOf.
            mTvOpenAg.setText(buildAgreementText("同意《用户行为规则》《平台服务协议》《隐私保护政策》", leftAgreement));
            mTvOpenAg.setMovementMethod(LinkMovementMethod.getInstance());
            mFlCodeMode.setVisibility(View.VISIBLE);
        } else {
            mTvOpenAg.setText("");
            mTvOpenAg.setText(buildAgreementText("同意《用户行为规则》", leftAgreement));
            mTvOpenAg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void showFastReleaseResult(boolean newCustomer, ReleaseProjectResult projectResult) {
        // Nothing happens unless the callback's newCustomer flag is true. In that case a returned
        // customer with id above 0 becomes the current user before the result screen opens.
        if (newCustomer) {
            if (projectResult.getCustomerInfo() != null && projectResult.getCustomerInfo().getId() > 0) {
                //保存用户数据  更改本地数据
                InfoConst.setCurrentUser(projectResult.getCustomerInfo());
                LogUtils.e("PublishProject", "是否注册 = " + projectResult.getCustomerInfo().getIsRegister());
                // Reports fire only for isRegister == 2. The device report is sent only when
                // InfoConst.byteReportEnabled is set.
                if (projectResult.getCustomerInfo().getIsRegister() == 2) {

                    // The device report is made by a presenter created on the spot with a null
                    // view.
                    if (InfoConst.byteReportEnabled) {
                        ByteBuriedPointPresenter byteBuriedPointPresenter = new ByteBuriedPointPresenter(null);
                        byteBuriedPointPresenter.reportDeviceInfo(simpleName + "Byte");
                    }
                    buriedPointPresenter.reportGeneralEvent("e01c0b84-3281-11ea-b2c1-00163e0a6a0c");
                }
            }

            LogUtils.e("PublishProject", "ReleaseProject Success！");
            KeyboardUtils.hideSoftInput(this);

            // The result screen is opened before RESULT_OK is set and this activity finishes, so a
            // caller that started it for a result sees OK.
            PublishProjectResultActivity.start(this,projectResult);
            setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void showLoading(String tip, boolean show) {
        // Showing first calls itself with false, so any dialog already open is dismissed before a
        // new one is made and at most one is ever on screen. The new dialog is not cancelable.
        if (show) {
            showLoading("", false);
            loginProgressDialog = new LoginProgressDialog(this, tip);
            loginProgressDialog.setCancelable(false);
            loginProgressDialog.show();
        } else {
            if (null != loginProgressDialog) {
                loginProgressDialog.dismiss();
            }
            loginProgressDialog = null;
        }
    }

    @Override
    public void showError(String tip, int errorCode, String msg) {
        switch (errorCode) {
            // Codes 101 and 106 mark the user as new, show the mapped message and force the code
            // area visible.
            case 101:
            case 106:
                newCustomer = true;
                ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, msg));
                mFlCodeMode.setVisibility(View.VISIBLE);
                break;
            case 20013:
                // Any earlier dialog is dismissed first so that only one stays on screen.
                if (commonPickDialog != null) {
                    commonPickDialog.dismiss();
                    commonPickDialog = null;
                }
                commonPickDialog = new CommonPickDialog(FastPublishProjectActivity.this, 12, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_common_dialog_cancel:
                                // Cancel opens the forgot-password screen with the currently typed
                                // phone, and confirm dials the support number; either click then
                                // dismisses and clears the dialog.
                                ForgetPasswordActivity.launch(FastPublishProjectActivity.this, mEtProjectContactPhone.getText().toString().trim());
                                break;
                            case R.id.tv_common_dialog_confirm:
                                PhoneUtils.dial(FastPublishProjectActivity.this, "400-000-0000");
                                break;
                            default:
                                break;
                        }
                        commonPickDialog.dismiss();
                        commonPickDialog = null;
                    }
                });
                commonPickDialog.show();


                break;
            default:
                // All other codes only show the message that InfoConst maps for the code and msg.
                ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, msg));
                break;
        }
    }

    @Override
    public <M> void onDataUpdated(String tip, M model) {

    }

    @Override
    protected void initImmersionBar() {
        // Puts mToolbar below the status bar and lets the layout react to the soft keyboard;
        // keyboardEnable(true) is set twice with the same value.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)   //设置导航栏颜色
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled and the loading dialog dismissed before super.onDestroy, so
        // neither keeps running against a destroyed activity.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        showLoading("", false);
        super.onDestroy();
    }

    /**
     * Makes a clickable, orange, non-underlined span over the first occurrence of each keyword in
     * text; each keyword must occur in text. For example, with text 同意《用户行为规则》 the keyword starts
     * at index 2 and is 8 characters long, so the span covers [2, 10).
     */
    private SpannableStringBuilder buildAgreementText(String text, List<String> keywords) {
        SpannableString leftString = new SpannableString("");
        SpannableStringBuilder agreementText = new SpannableStringBuilder(leftString);
        agreementText.append(text);
        if (null != keywords && keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                final String link = keywords.get(i);
                // leftString is empty, so the added offset is 0 and the index in text is used as
                // is.
                int on = text.indexOf(link) + leftString.length();
                agreementText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //此处监听文字点击事件
                        LogUtils.e(new Object[]{"Click = Name = " + link});
                        // ClickUtils.isFastClick drops rapid repeat taps so that a screen opens
                        // only once. Links are matched by exact keyword, and a keyword outside the
                        // three known ones does nothing.
                        if (!ClickUtils.isFastClick()) {

                            if (StringUtils.equalsContent("《用户行为规则》", link)) {
                                //打开用户行为规则
                                ReleaseProjectAgreementActivity.start(FastPublishProjectActivity.this);
                            } else if (StringUtils.equalsContent("《平台服务协议》", link)) {
                                //打开平台服务协议
                                RegistrationAgreementActivity.start(FastPublishProjectActivity.this);
                            } else if (StringUtils.equalsContent("《隐私保护政策》", link)) {
                                //打开隐私服务协议
                                WebViewUtils.openSimpleWebPage(activity, "隐私协议", "https://m.app.example/agreement.jhtml?type=agreement07");
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Overrides the default link look with the orange colour and no underline.
                        ds.setColor(ContextCompat.getColor(FastPublishProjectActivity.this, R.color.color_orange_text));
                        ds.setUnderlineText(false);
                    }
                }, on, on + link.length(), 0);
            }
        }
        return agreementText;
    }

}
