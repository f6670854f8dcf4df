/*
 * Runs the sign-in screen, which has two modes: phone plus SMS code (loginMode 0, which can also
 * register a new account) and phone plus password (loginMode 1), with WeChat authorization as a
 * third route. Clicks are checked locally and then passed to LoginPresenter, which answers through
 * the ILoginView callbacks (showLoginVerifyResult, showLoginResult, showLoginResultWithToken,
 * showError). Those callbacks show or hide the registration panels, or end the screen. After a new
 * registration, what happens next depends on identityType, touchId and the user's role. Follow-up
 * screens are started with request codes, and onActivityResult routes on those codes.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.ByteBuriedPointPresenter;
import com.calrevia.orangecds.presenter.LoginPresenter;
import com.calrevia.orangecds.presenter.iface.ILoginView;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.home.FastPublishProjectActivity;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Views are injected by ButterKnife, so the bound fields can be used only after the base class has
 * bound the layout from getLayoutId. The presenter is returned from getPresenters so the base
 * class can manage it.
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    private final String activityTag = LoginActivity.class.getSimpleName();
    @BindView(R.id.ll_actionbar)
    LinearLayoutCompat mLlActionBar;

    /**
     * Request code used to start RegInfosActivity; onActivityResult checks it to decide where to
     * go after the profile is completed. bindWeChatRequestCode does the same for
     * BindWeChatActivity.
     */
    private static int regInfoRequestCode = 1001;
    //绑定微信登录
    private static int bindWeChatRequestCode = 1002;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_reg_password)
    EditText mEtRegPassword;


    /**
     * Icons shown on the mode toggle; each one advertises the mode you switch to: passwordTypeIcon
     * while in code mode, codeTypeIcon while in password mode.
     */
    private Drawable passwordTypeIcon;
    private Drawable codeTypeIcon;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.tv_password_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_forgetpassword)
    TextView mTvForgetPassword;
    @BindView(R.id.login_error_text_tip)
    TextView mTvLoginErrorTxt;

    @BindView(R.id.tv_privacy_ag1)
    TextView mTvPrivacyAg;
    @BindView(R.id.tv_privacy_ag2)
    TextView mTvPrivacyAg1;

    @BindView(R.id.tv_weichat_type)
    TextView mTvWeChatType;

    @BindView(R.id.tv_privacy_my_message)
    TextView mTvMessage;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    @BindView(R.id.ll_password_mode)
    LinearLayoutCompat mLlPasswordMode;
    @BindView(R.id.ll_code_mode)
    LinearLayoutCompat mLlCodeMode;

    @BindView(R.id.ll_staff_mode)
    LinearLayoutCompat mLlStaffMode;
    @BindView(R.id.iv_staff_id)
    ImageView mIvStaffId;
    @BindView(R.id.tv_staff_id)
    TextView mTvStaffId;
    @BindView(R.id.tv_staff_id_1)
    TextView mTvStaffId1;
    @BindView(R.id.ll_publish_mode)
    LinearLayoutCompat mLlPublishMode;
    @BindView(R.id.iv_publish_id)
    ImageView mIvPublishId;
    @BindView(R.id.tv_publish_id)
    TextView mTvPublishId;
    @BindView(R.id.tv_publish_id_1)
    TextView mTvPublishId1;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.ll_pick_identity_mode)
    LinearLayoutCompat mLlPickIdentityMode;
    @BindView(R.id.ll_reg_password_mode)
    LinearLayoutCompat mLlRegPasswordMode;

    /**
     * Created together with the activity and passed this activity as its view, so presenter
     * callbacks land in the ILoginView methods below.
     */
    private LoginPresenter presenter = new LoginPresenter(this);

    /**
     * Timer and dialogs that outlive a single click; onDestroy cancels or dismisses any that are
     * still set.
     */
    private CountDownTimerUtils countDownTimer = null;
    private LoginProgressDialog progressDialog = null;
    private CommonPickDialog pickDialog = null;

    //登录方式，静态密码登录，动态验证码登录,0-手机号验证码登录，1-手机号密码登录
    private int loginMode = 0;

    /**
     * Selected identity: "4" highlights the publish tile and any other value highlights the staff
     * tile (see refreshModeView). It is sent to registerOrLogin and also decides where a new
     * account goes after registration.
     */
    private String identityType = "4";

    /**
     * Toggled by the privacy checkbox text; both the login button and WeChat login refuse to
     * proceed while it is false.
     */
    private boolean agreedPrivacy = false;

    /**
     * Filled from the input fields by validateInput (and by the send-code click) just before a
     * presenter call, so they hold the last submitted values, not live text.
     */
    private String phoneNumber;
    private String verifyCode;
    private String password;
    private String registerPassword;

    /**
     * WeChat profile values saved in onComplete; they are used only when the login result says the
     * WeChat account still has to be bound to a phone.
     */
    private String wxName;
    private String wxIconUrl;
    private String wxOpenId;
    private String wxUnionId;

    /**
     * Optional "TouchId" extra from the launching intent; it is non-null only when the caller
     * supplied it. Post-registration routing compares it with two fixed ids.
     */
    private String touchId;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mLlActionBar)    //解决状态栏和布局重叠问题
                .navigationBarColor(R.color.color_navigation_bar_bg)//导航栏颜色
                .statusBarColor(R.color.transparent)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true) //状态栏字体是深色
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{this.presenter};
    }

    /**
     * Reads touchId once at startup; a missing extra leaves it null, and StringUtils.equalsContent
     * and isEmpty then treat it as not matching.
     */
    @Override
    protected void initView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TouchId")) {
            touchId = getIntent().getExtras().getString("TouchId");
        }
    }

    @Override
    protected void initData() {
        LogUtil.error("--------LoginActivity onCreate()");
        // setCompoundDrawables draws a drawable only when it has bounds, so bounds are set here
        // from the minimum size; without this the toggle icon would be invisible.
        this.passwordTypeIcon = this.getResources().getDrawable(R.mipmap.password_type);
        this.passwordTypeIcon.setBounds(0, 0, this.passwordTypeIcon.getMinimumWidth(), this.passwordTypeIcon.getMinimumHeight());
        this.codeTypeIcon = this.getResources().getDrawable(R.mipmap.code_type);
        this.codeTypeIcon.setBounds(0, 0, this.codeTypeIcon.getMinimumWidth(), this.codeTypeIcon.getMinimumHeight());
        // Each field gets the same toast-showing character filter plus its own maximum length: 20
        // for passwords, 11 for the phone, 6 for the SMS code. The 6 matches the exact-length
        // check in validateInput.
        InputFilter[] onlyChineseEng = new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(20)};
        this.mEtPassword.setFilters(onlyChineseEng);

        InputFilter[] onlyChineseEngPhone = new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)};
        this.mEtPhone.setFilters(onlyChineseEngPhone);

        InputFilter[] onlyChineseEngCode = new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(6)};
        this.mEtCode.setFilters(onlyChineseEngCode);

        InputFilter[] onlyChineseEngPassword = new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(20)};
        // This second assignment replaces the filter array set a few lines above; setFilters keeps
        // only the last array it is given.
        this.mEtPassword.setFilters(onlyChineseEngPassword);

        // Pre-fills the phone saved by the last send-code click, so a returning user only needs a
        // new code.
        String phone = InfoConst.getLoginPhone();
        if (!TextUtils.isEmpty(phone) && !TextUtils.equals("", phone)) {
            this.mEtPhone.setText(phone);
        }

        // The screen starts in code mode, where "forgot password" does not apply; INVISIBLE rather
        // than GONE keeps its space so the layout does not shift when it appears.
        this.mTvForgetPassword.setVisibility(View.INVISIBLE);
        refreshModeView();
    }

    @Override
    protected void initListener() {
        // Asks the share SDK to run authorization when fetching user info, so the WeChat click's
        // getPlatformInfo call returns profile fields such as openid and unionid.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    @OnClick({R.id.iv_close, R.id.tv_send, R.id.btn_login, R.id.tv_password_type, R.id.tv_weichat_type,
            R.id.tv_forgetpassword, R.id.tv_privacy_ag1, R.id.tv_privacy_ag2, R.id.ll_publish_mode,
            R.id.ll_staff_mode, R.id.tv_privacy_my_message})
    protected void onWidgetClick(View view) {
        // A single handler serves every bound clickable; the ids listed in @OnClick must match the
        // cases here, or a click is silently ignored by the default branch.
        switch (view.getId()) {
            case R.id.tv_password_type:
                // Switching to password mode clears any half-done registration: it empties the
                // code and new-password fields, hides both registration panels, resets
                // registerPassword, and moves the identity to "6".
                if (this.loginMode == 0) {
                    this.loginMode = 1;
                    this.mBtnLogin.setText("登录");
                    this.mEtPhone.setHint(this.getString(R.string.login_account_hint));
                    this.mTvLoginType.setCompoundDrawables(null, this.codeTypeIcon, null, null);
                    this.mTvLoginType.setText(this.getString(R.string.login_type_code_hint));

                    mEtRegPassword.setText("");
                    mEtCode.setText("");
                    mLlRegPasswordMode.setVisibility(View.GONE);
                    mLlPickIdentityMode.setVisibility(View.GONE);
                    // The tiles are re-coloured right after identityType changes, so the
                    // highlighted tile always matches the value that will be sent.
                    identityType = "6";
                    refreshModeView();
                    registerPassword = "";
                    this.mLlCodeMode.setVisibility(View.GONE);
                    this.mLlPasswordMode.setVisibility(View.VISIBLE);
                    this.mTvForgetPassword.setVisibility(View.VISIBLE);
                } else if (this.loginMode == 1) {
                    this.loginMode = 0;
                    this.mBtnLogin.setText("登录/注册");
                    this.mEtPhone.setHint(this.getString(R.string.login_phone_hint));
                    this.mTvLoginType.setCompoundDrawables(null, this.passwordTypeIcon, null, null);
                    this.mTvLoginType.setText(this.getString(R.string.login_type_password_hint));

                    mLlRegPasswordMode.setVisibility(View.GONE);
                    mLlPickIdentityMode.setVisibility(View.GONE);
                    mEtRegPassword.setText("");
                    mEtCode.setText("");
                    mLlRegPasswordMode.setVisibility(View.GONE);
                    mLlPickIdentityMode.setVisibility(View.GONE);
                    identityType = "4";
                    refreshModeView();
                    registerPassword = "";
                    this.mLlCodeMode.setVisibility(View.VISIBLE);
                    this.mLlPasswordMode.setVisibility(View.GONE);
                    this.mTvForgetPassword.setVisibility(View.INVISIBLE);
                }
                break;
            // Closing clears the global "login page showing" flag and returns RESULT_OK, the same
            // result code as a successful login, so the caller cannot tell the two apart by result
            // code alone.
            case R.id.iv_close:
                InfoConst.loginPageShowing = false;
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // Identity tiles only change identityType and its highlight; the value takes effect on
            // the next registerOrLogin call.
            case R.id.ll_publish_mode:
                identityType = "4";
                refreshModeView();
                break;
            case R.id.ll_staff_mode:
                identityType = "6";
                refreshModeView();
                break;
            case R.id.tv_privacy_ag1:
                RegistrationAgreementActivity.start(this);
                break;
            case R.id.tv_privacy_ag2:
                WebViewUtils.openSimpleWebPage(activity, "隐私协议", "https://m.company.example/agreement.jhtml?type=agreement07");
                break;
            case R.id.tv_privacy_my_message:
                // The checkbox state is stored in agreedPrivacy and mirrored by the view's
                // selected state, which drives its checked look.
                agreedPrivacy = !agreedPrivacy;
                mTvMessage.setSelected(agreedPrivacy);
                break;
            case R.id.tv_forgetpassword:
                ForgetPasswordActivity.launch(this, mEtPhone.getText().toString().trim());
                break;
            case R.id.tv_send:
                KeyboardUtils.hideSoftInput(this);
                // The phone is read without trim here, so leading or trailing spaces make
                // isMobileNumber fail and only the toast is shown.
                this.phoneNumber = this.mEtPhone.getText().toString();
                KeyboardUtils.hideSoftInput(this);

                // Nothing is sent and no countdown starts unless the number passes the
                // mobile-number check.
                if (!RegexUtils.isMobileNumber((CharSequence) this.phoneNumber)) {
                    Toast.makeText(this, "请填写正确的手机信息", Toast.LENGTH_SHORT).show();
                } else {
                    //保存上次登入手机号
                    InfoConst.saveLoginPhone(this.phoneNumber);
                    // The phone is saved before sending so initData can pre-fill it next time and
                    // the post-registration path can copy it to the user. The code request and the
                    // account-exists check are issued back to back; the check is tagged with
                    // activityTag.
                    this.presenter.sendVerificationCode(this.phoneNumber);

                    //校验手机号是否注册过
                    presenter.checkAccountExists(phoneNumber,activityTag);

                    // The send button becomes a 60-second countdown with a 1-second tick (60000 /
                    // 1000 = 60 steps). The field keeps the timer so onDestroy can cancel it. The
                    // timer starts as soon as the requests are issued, without waiting for a
                    // reply.
                    this.countDownTimer = new CountDownTimerUtils(this.mTvSend, 60000L, 1000L);
                    this.countDownTimer.start();
                    Toast.makeText(this, "验证码已发送，请注意查收！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_login:
                KeyboardUtils.hideSoftInput(this);
                // Privacy consent is checked before validateInput, so an unchecked box blocks
                // login even when the fields are empty.
                if (!this.agreedPrivacy) {
                    KeyboardUtils.hideSoftInput(this);
                    Toast.makeText(this, "请先同意平台的协议政策", Toast.LENGTH_SHORT).show();
                } else if (this.validateInput()) {
                    if (this.loginMode == 0) {
                        // Code mode sends "verificationCode" with the SMS code and
                        // registerPassword. registerPassword stays empty unless the registration
                        // panel was shown and validateInput accepted a new password.
                        this.presenter.registerOrLogin(this.phoneNumber, "verificationCode", this.verifyCode, this.registerPassword, InfoConst.getUnitType(this.phoneNumber), InfoConst.pendingKeyword, RomUtil.getInstance().getPhoneType(), identityType, LoginActivity.class.getSimpleName() + "Login");
                    } else if (this.loginMode == 1) {
                        // Password mode sends "password" with an empty code slot. Both calls pass
                        // the same tag, "LoginActivityLogin", and the current identityType.
                        this.presenter.registerOrLogin(this.phoneNumber, "password", "", this.password, InfoConst.getUnitType(this.phoneNumber), InfoConst.pendingKeyword, RomUtil.getInstance().getPhoneType(), identityType, LoginActivity.class.getSimpleName() + "Login");
                    }
                }
                break;
            case R.id.tv_weichat_type:
                KeyboardUtils.hideSoftInput(this);
                // WeChat login needs the same consent and an installed WeChat app; either failure
                // only shows a toast.
                if (!this.agreedPrivacy) {
                    Toast.makeText(this, "请先同意平台的协议政策", Toast.LENGTH_SHORT).show();
                } else {
                    if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(this, "您还没安装微信！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The profile callback comes from the share SDK. onStart, onError and
                        // onCancel are empty, so a failed or cancelled authorization leaves the
                        // screen unchanged with no message.
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                // A null map is replaced by an empty one, so put and get below
                                // cannot throw; the later lookups then return null.
                                if (map == null) {
                                    map = new HashMap<>();
                                }
                                // The "platform" entry is added to the SDK's own map before it is
                                // sent to loginByPhone, so it is included in what the presenter
                                // receives.
                                map.put("platform", "4");

                                StringBuffer sb = new StringBuffer();
                                for (String string : map.keySet()) {
                                    // only keys are logged, values may hold access tokens
                                    sb.append("Key = " + string);
                                }
                                LogUtils.e("NewTag", "WeixinMap = " + sb.toString());

                                // These four values are kept in fields because the next step,
                                // BindWeChatActivity in showLoginResult, runs in a later callback
                                // and needs them.
                                wxName = map.get("name");
                                wxIconUrl = map.get("iconurl");
                                wxOpenId = map.get("openid");
                                wxUnionId = map.get("unionid");

                                // The whole map goes to loginByPhone; its answer arrives at
                                // showLoginResult, which either finishes the screen or starts
                                // WeChat binding.
                                presenter.loginByPhone(map, InfoConst.pendingKeyword, RomUtil.getInstance().getPhoneType());
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The share SDK saves its own state with the activity's, which lets an authorization that
        // was in progress survive the activity being recreated.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    //在使用SSO授权的Activity中，必须重写以下方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any result from RegInfosActivity ends this screen. Before that, if a user is signed in
        // and touchId matches one of the two fixed ids, role "4" opens fast project publishing;
        // other roles switch the existing HomeActivity to page 0.
        if (requestCode == regInfoRequestCode) {
            //判断用户角色，发布者跳转到项目发布页，员工跳转到首页
            if (InfoConst.getCurrentUser() != null) {
                if (StringUtils.equalsContent("e01c12e4-3281-11ea-b2c1-00163e0a6a0c", touchId) ||
                        StringUtils.equalsContent("e01c1227-3281-11ea-b2c1-00163e0a6a0c", touchId)) {
                    if (StringUtils.equalsContent("4", InfoConst.getCurrentUser().getRoleType())) {
                        //进入项目发布
                        FastPublishProjectActivity.launch(this);
                    } else {
                        //进入首页
                        if (HomeActivity.getCurrentActivity() != null)
                            HomeActivity.getCurrentActivity().selectPage(0);
                    }
                }

            }
            // finish runs whether or not a user is present or touchId matched.
            finish();

        } else if (requestCode == bindWeChatRequestCode) {
            // RESULT_OK from binding: role "4" goes to RegInfosActivity only for the two touchIds
            // and then finishes. Other roles open RegInfosActivity and keep this screen alive, so
            // its result comes back to the regInfo branch above.
            if (resultCode == Activity.RESULT_OK) {
                if (InfoConst.getCurrentUser() != null) {
                    if (StringUtils.equalsContent("4", InfoConst.getCurrentUser().getRoleType())) {
                        if (StringUtils.equalsContent("e01c12e4-3281-11ea-b2c1-00163e0a6a0c", touchId) ||
                                StringUtils.equalsContent("e01c1227-3281-11ea-b2c1-00163e0a6a0c", touchId)) {
                            //进入完善用户信息页
                            RegInfosActivity.start(this, regInfoRequestCode);
                        }
                        finish();
                    } else {
                        //其他角色跳转到完善信息页
                        RegInfosActivity.start(this, regInfoRequestCode);
                    }
                }

            } else if (resultCode == 1) {
                // Result code 1 from binding closes the login screen without further routing.
                finish();
            } else {
                // Any other result, such as a cancelled bind, puts the screen back to a fresh
                // code-mode registration state: identity "4", cleared code and new password,
                // panels hidden.
                identityType = "4";
                refreshModeView();
                registerPassword = "";
                mEtRegPassword.setText("");
                mEtCode.setText("");
                mLlPickIdentityMode.setVisibility(View.GONE);
                mLlRegPasswordMode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Not used for login; all presenter results arrive through the dedicated callbacks below.
     */
    @Override
    public <M> void onDataUpdated(String tag, M entity) {

    }

    /**
     * With showMetaData true, the method first calls itself with false to dismiss any open dialog,
     * then shows a new one that cannot be cancelled. This keeps at most one progress dialog. With
     * false it only dismisses and clears the field.
     */
    @Override
    public void showLoading(String message, boolean showMetaData) {
        if (showMetaData) {
            this.showLoading("", false);
            this.progressDialog = new LoginProgressDialog(this, message);
            this.progressDialog.disableCancel();
            this.progressDialog.show();
        } else if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Only a success with needRegister false in code mode shows the new-password and identity
     * panels. Once visible, these panels make validateInput require a registration password. Every
     * other combination hides them.
     */
    @Override
    public void showLoginVerifyResult(boolean validateSuccess, boolean needRegister) {
        if (validateSuccess && !needRegister) {
            if (loginMode == 0) {
                mLlRegPasswordMode.setVisibility(View.VISIBLE);
                mLlPickIdentityMode.setVisibility(View.VISIBLE);
            }

        } else if (validateSuccess && needRegister) {
            mLlRegPasswordMode.setVisibility(View.GONE);
            mLlPickIdentityMode.setVisibility(View.GONE);
        } else {
            mLlRegPasswordMode.setVisibility(View.GONE);
            mLlPickIdentityMode.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the WeChat route. isFirstWx == 1 sends the user to bind a phone; any other value
     * signs in directly by storing the user, setting loginChanged so other screens can notice, and
     * finishing.
     */
    @Override
    public void showLoginResult(boolean result, UserBean user) {
        // Failed or empty results are ignored here; errors arrive through showError.
        if (!result || user == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);

        if (user.getIsFirstWx() == 1) {
            String phone = "";
            // Phone for binding, in order of preference: the trimmed field text, then the saved
            // login phone, then "". For example, an empty field with a saved number passes the
            // saved number.
            if (StringUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                if (!StringUtils.isEmpty(InfoConst.getLoginPhone())) {
                    phone = InfoConst.getLoginPhone();
                } else {
                    phone = "";
                }
            } else {
                phone = mEtPhone.getText().toString().trim();
            }
            BindWeChatActivity.start(this, wxName, wxIconUrl, wxOpenId, phone, wxUnionId, touchId,bindWeChatRequestCode);
        } else {
            InfoConst.loginChanged = true;
            InfoConst.setCurrentUser(user);
            finish();
        }
    }

    /**
     * Used by the phone routes. The token argument is not read here; the user is stored and
     * loginChanged is set before branching, so both branches end with a signed-in user.
     */
    @Override
    public void showLoginResultWithToken(boolean result, UserBean user, String token) {
        LogUtil.error("------loginResult----1");
        if (!result || user == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);

        InfoConst.loginChanged = true;
        InfoConst.setCurrentUser(user);

        LogUtil.error("------loginResult----2");

        // isRegister == 2 takes the new-account path: optional device report, copying the saved
        // login phone onto the user, an event report when touchId is present, and a "注册成功"
        // (registration successful) toast.
        if (user.getIsRegister() == 2) {
            LogUtil.error("------loginResult----3");
            //注册账号上传设备信息
            if (InfoConst.byteReportEnabled) new ByteBuriedPointPresenter(null).reportDeviceInfo(activityTag+"Byte");

            // getLoginPhone is the number saved by the last send-code click, which in code mode is
            // the number just registered.
            user.setCustomerPhone(InfoConst.getLoginPhone());

            if (!StringUtils.isEmpty(touchId)) {
                buriedPointPresenter.reportGeneralEvent(touchId);
            }

            Toast.makeText(this, "注册成功！", Toast.LENGTH_SHORT).show();
            // Identity "4" goes to RegInfosActivity only for the two fixed touchIds and otherwise
            // returns RESULT_OK. Every other identity always goes to RegInfosActivity, whose
            // result then finishes this screen through onActivityResult.
            if (StringUtils.equalsContent("4", identityType)) {
                if (StringUtils.equalsContent("e01c12e4-3281-11ea-b2c1-00163e0a6a0c", touchId) ||
                        StringUtils.equalsContent("e01c1227-3281-11ea-b2c1-00163e0a6a0c", touchId)) {
                    //进入完善用户信息页
                    RegInfosActivity.start(this, regInfoRequestCode);
                } else {
                    // This screen finishes here only on the identity "4" path without a matching
                    // touchId; the RegInfosActivity paths leave it open to receive that result.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else {
                //其他角色跳转到完善信息页
                RegInfosActivity.start(this, regInfoRequestCode);
            }

        } else {
            // A plain login, where isRegister is not 2, shows a "登录成功" (login successful) toast,
            // returns RESULT_OK and closes.
            LogUtil.error("------loginResult----4");
            Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();

        }

    }

    /**
     * Empty; busy state is shown only through showLoading.
     */
    @Override
    public void setLoginLoading(boolean busy) {

    }

    /**
     * The inline error text is hidden first, so an earlier message does not linger under a
     * different kind of error.
     */
    @Override
    public void showError(final String phone, int respCode, String message) {

        this.mTvLoginErrorTxt.setVisibility(View.GONE);

        switch (respCode) {
            // Response code 102 shows the server message and, in code mode, opens the registration
            // panels; validateInput then requires a new password on the next submit.
            case 102:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                if (this.loginMode == 0) {
                    this.mLlRegPasswordMode.setVisibility(View.VISIBLE);
                    this.mLlPickIdentityMode.setVisibility(View.VISIBLE);
                }
                break;
            // Response code 20012 shows the message inline and forces code mode with the same
            // reset the mode toggle performs.
            case 20012:
                this.mTvLoginErrorTxt.setVisibility(View.VISIBLE);
                this.mTvLoginErrorTxt.setText(message);

                // loginMode is set directly rather than through the toggle, so this works from
                // either mode and always ends in code mode.
                this.loginMode = 0;
                this.mBtnLogin.setText("登录/注册");
                this.mEtPhone.setHint(this.getString(R.string.login_phone_hint));
                this.mTvLoginType.setCompoundDrawables(null, this.passwordTypeIcon, null, null);
                this.mTvLoginType.setText(this.getString(R.string.login_type_password_hint));

                mEtRegPassword.setText("");
                mEtCode.setText("");
                mLlRegPasswordMode.setVisibility(View.GONE);
                mLlPickIdentityMode.setVisibility(View.GONE);
                identityType = "4";
                refreshModeView();
                registerPassword = "";
                this.mLlCodeMode.setVisibility(View.VISIBLE);
                this.mLlPasswordMode.setVisibility(View.GONE);
                this.mTvForgetPassword.setVisibility(View.INVISIBLE);
                break;
            // Response code 20013 opens a two-button dialog; any previous one is dismissed first
            // so only one stays on screen.
            case 20013:
                if (this.pickDialog != null) {
                    this.pickDialog.dismiss();
                    this.pickDialog = null;
                }
                // The handler's cancel button opens ForgetPasswordActivity with the trimmed phone,
                // and its confirm button dials a fixed number. Any click closes and clears the
                // dialog.
                this.pickDialog = new CommonPickDialog(this, 12, new View.OnClickListener() {
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_common_dialog_cancel:
                                ForgetPasswordActivity.launch(LoginActivity.this, LoginActivity.this.mEtPhone.getText().toString().trim());
                                break;
                            case R.id.tv_common_dialog_confirm:
                                PhoneUtils.dial(LoginActivity.this, "400-555-0100");
                                break;
                        }
                        // Runs for both buttons and for any other view id that reaches this
                        // listener, so the dialog never stays open after a click.
                        LoginActivity.this.pickDialog.dismiss();
                        LoginActivity.this.pickDialog = null;
                    }
                });
                this.pickDialog.show();
                break;
            // Every other response code only shows the server message as a toast.
            default:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Stops the countdown and closes dialogs so they do not outlive the window; the share SDK's
     * references to this activity are released before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        if (this.pickDialog != null) {
            this.pickDialog.dismiss();
            this.pickDialog = null;
        }
        // release is paired with the UMShareAPI.get(this) calls above, which are all tied to this
        // activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }


    /**
     * Reads and trims the fields for the current mode into the fields the click handler then
     * sends, shows a toast for the first failed rule, and returns whether submission may go ahead.
     * In code mode a 5-digit code fails the exact-6 rule.
     */
    public boolean validateInput() {
        if (this.loginMode == 0) {
            this.phoneNumber = this.mEtPhone.getText().toString().trim();
            this.verifyCode = this.mEtCode.getText().toString().trim();
            this.registerPassword = this.mEtRegPassword.getText().toString().trim();

            if (StringUtils.isEmpty(this.phoneNumber)) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!RegexUtils.isMobileNumber((CharSequence) this.phoneNumber)) {
                Toast.makeText(this, "手机号码输入不正确", Toast.LENGTH_SHORT).show();
                return false;
            } else if (StringUtils.isEmpty(this.verifyCode)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return false;
            } else if (this.verifyCode.length() != 6) {
                Toast.makeText(this, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                return false;
            } else if (this.mLlPickIdentityMode.getVisibility() == View.VISIBLE) {
                // The visible identity panel marks a registration. The new password must be
                // non-empty, pass isValidPassword and have at least 8 characters; for example, a
                // 7-character password is rejected with the 8-20 message even if isValidPassword
                // accepts it.
                if (StringUtils.isEmpty(registerPassword)) {
                    Toast.makeText(this, "请设置登录密码", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!RegexUtils.isValidPassword(registerPassword)) {
                    ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                    return false;
                }
                if (registerPassword.length() < 8) {
                    ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                    return false;
                }
            }
        } else if (this.loginMode == 1) {
            // Password mode accepts 6 to 20 characters: fewer than 6 fail here, and the input
            // filter stops typing after 20.
            this.phoneNumber = this.mEtPhone.getText().toString().trim();
            this.password = this.mEtPassword.getText().toString().trim();
            if (StringUtils.isEmpty(this.phoneNumber)) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!RegexUtils.isMobileNumber((CharSequence) this.phoneNumber)) {
                Toast.makeText(this, "手机号码输入不正确", Toast.LENGTH_SHORT).show();
                return false;
            } else if (StringUtils.isEmpty(this.password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return false;
            } else if (this.password.length() < 6) {
                Toast.makeText(this, "密码输入不正确", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // A loginMode other than 0 or 1 falls through both branches and counts as valid.
        return true;
    }


    /**
     * Re-colours the two identity tiles from identityType. "4" highlights publish; any other
     * value, including "6", highlights staff. Call it after every change to identityType so the
     * highlight matches the value that will be sent.
     */
    public void refreshModeView() {
        if (StringUtils.equalsContent("4", identityType)) {
            mLlPublishMode.setBackgroundResource(R.drawable.publish_id_bg_selected_shape);
            mTvPublishId.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvPublishId1.setTextColor(ContextCompat.getColor(this, R.color.white));

            mLlStaffMode.setBackgroundResource(R.drawable.staff_id_bg_unselected_shape);
            mTvStaffId.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));
            mTvStaffId1.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));
        } else {
            mLlPublishMode.setBackgroundResource(R.drawable.publish_id_bg_unselected_shape);
            mTvPublishId.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));
            mTvPublishId1.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));

            mLlStaffMode.setBackgroundResource(R.drawable.staff_id_bg_selected_shape);
            mTvStaffId.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvStaffId1.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

    }


}
