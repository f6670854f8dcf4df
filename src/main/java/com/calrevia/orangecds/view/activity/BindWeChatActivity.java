/*
 * Collects a phone number, a six-digit code and, in some cases, a login password and an identity
 * choice, then hands them to WeChatBindPresenter.bindWeChat together with the openId and unionId
 * that start packed into the intent. initView reads those extras, and initData fills the header,
 * input filters and phone prefill. Tapping send-code checks the phone, asks the presenter to query
 * it and starts a 60-second countdown. The presenter answers through showBindStatus or showError,
 * which can reveal the password and identity sections. Submit runs validateInput and then
 * bindWeChat; showBindUser stores the user and finishes with RESULT_OK or RESULT_FIRST_USER, while
 * both back paths finish with RESULT_CANCELED.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.calrevia.orangecds.presenter.ByteBuriedPointPresenter;
import com.calrevia.orangecds.presenter.WeChatBindPresenter;
import com.calrevia.orangecds.presenter.iface.IWeChatBindView;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能：绑定微信页面<br>
 */

public class BindWeChatActivity extends BaseActivity implements IWeChatBindView {

    /**
     * Simple class name, passed to checkAccountExists and, with "Byte" appended, to
     * reportDeviceInfo.
     */
    private final String tag = BindWeChatActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.civ_usericon)
    CircleImageView mCivUserIcon;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_code_mode)
    LinearLayoutCompat mLlCodeMode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_sendcode)
    TextView mTvSendCode;
    @BindView(R.id.ll_reg_password_mode)
    LinearLayoutCompat mLlRegPassWordMode;
    @BindView(R.id.et_reg_password)
    EditText mEtRegPassword;
    @BindView(R.id.ll_pick_identity_mode)
    LinearLayoutCompat mLlPickIdentityMode;
    @BindView(R.id.ll_publish_mode)
    LinearLayoutCompat mLlPublishMode;
    @BindView(R.id.iv_publish_id)
    ImageView mIvPublishId;
    @BindView(R.id.tv_publish_id)
    TextView mTvPublishId;
    @BindView(R.id.tv_publish_id_1)
    TextView mTvPublishId1;
    @BindView(R.id.ll_staff_mode)
    LinearLayoutCompat mLlStaffMode;
    @BindView(R.id.iv_staff_id)
    ImageView mIvStaffId;
    @BindView(R.id.tv_staff_id)
    TextView mTvStaffId;
    @BindView(R.id.tv_staff_id_1)
    TextView mTvStaffId1;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Starts as "4", the value the ll_publish_mode click sets. highlightSelectedIdentity highlights
     * publish only for "4" and staff for any other value.
     */
    private String identityType = "4";
    /**
     * Created with this activity as its view and returned from getPresenters; every show* callback
     * below is driven by it.
     */
    private WeChatBindPresenter bindPresenter = new WeChatBindPresenter(this);
    /**
     * Stays null until the first send-code tap. Each tap replaces it, so onDestroy cancels only
     * the most recent timer.
     */
    private CountDownTimerUtils countDownTimer = null;
    /**
     * phoneNumber is first set untrimmed by the send-code tap, then overwritten trimmed by
     * validateInput; code and password are set only by validateInput. intentPhone is used only to
     * prefill the phone field.
     */
    private String phoneNumber, code, openId, unionId, password ,intentPhone;
    /**
     * At most one dialog is kept; showLoading dismisses the current one before creating another.
     */
    private LoginProgressDialog progressDialog = null;
    String userName;
    String userIconUrl;
    private String actionId;
    /**
     * The extra keys written here must match those initView reads; note that unionId goes under
     * "Unionid" and phoneNumber under "Phone". The caller receives the result code from
     * showBindUser, onKeyDown or ib_left with this requestCode.
     */
    public static void start(Activity context, String userName, String userIconUrl, String OpenId, String phoneNumber, String unionId , String actionId, int requestCode) {
        Intent intent = new Intent(context, BindWeChatActivity.class);
        intent.putExtra("Name", userName);
        intent.putExtra("Url", userIconUrl);
        intent.putExtra("OpenId", OpenId);
        intent.putExtra("Unionid", unionId);
        intent.putExtra("Phone", phoneNumber);
        intent.putExtra("actionId", actionId);
        context.startActivityForResult(intent , requestCode);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).
                titleBar(mToolbar).
                navigationBarColor(R.color.color_navigation_bar_bg).
                statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindwechat;
    }

    @Override
    protected void initView() {
        // With no extras at all, every intent-derived field stays null; initData then skips the
        // name, icon and prefill, and bindWeChat receives a null openId and unionId.
        if (getIntent().getExtras() == null) return;
        if (getIntent().getExtras().containsKey("Name")) {
            userName = getIntent().getStringExtra("Name");
        }

        if (getIntent().getExtras().containsKey("Url")) {
            userIconUrl = getIntent().getStringExtra("Url");
        }
        if (getIntent().getExtras().containsKey("OpenId")) {
            openId = getIntent().getStringExtra("OpenId");
        }

        if (getIntent().getExtras().containsKey("Phone")) {
            intentPhone = getIntent().getStringExtra("Phone");
        }

        if (getIntent().getExtras().containsKey("Unionid")) {
            unionId = getIntent().getStringExtra("Unionid");
        }
        if (getIntent().getExtras().containsKey("actionId")) {
            actionId = getIntent().getStringExtra("actionId");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        mTvTitle.setText("绑定微信");

        if (!StringUtils.isEmpty(userName)) {
            mTvUserName.setText(userName);
        }

        if (!StringUtils.isEmpty(userIconUrl)) {
            ImageLoaderUtils.loadWithPlaceholder(this, userIconUrl, mCivUserIcon);
        }
        // The pattern filter runs before the length cap, which allows 11 characters for the phone
        // and 6 for the code, matching the six-character check in validateInput.
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(11)});
        mEtCode.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(6)});
        // Password and identity sections start hidden. Only showBindStatus or showError with status
        // 102 reveals them.
        mLlRegPassWordMode.setVisibility(View.GONE);
        mLlPickIdentityMode.setVisibility(View.GONE);

        // The prefill is cut to 11 characters, the same limit as the phone field's LengthFilter.
        if(!StringUtils.isEmpty(intentPhone)){
            mEtPhone.setText(StringUtils.cutText(intentPhone, 11));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public <M> void onDataUpdated(String tag, M resp) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key behaves like the ib_left button: hides the keyboard, reports RESULT_CANCELED
        // and consumes the event, so the superclass never sees it.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideSoftInput(this);
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.ib_left, R.id.btn_submit, R.id.tv_sendcode, R.id.ll_publish_mode, R.id.ll_staff_mode})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                KeyboardUtils.hideSoftInput(this);
                // Read without trim here, unlike validateInput, so surrounding spaces make
                // isMobileNumber decide on the raw text.
                phoneNumber = mEtPhone.getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showShort("手机号码输入不正确");
                    return;
                }
                // Both requests are issued back to back, and the countdown and toast below run
                // straight away rather than waiting for either reply.
                bindPresenter.queryBindPhone(phoneNumber);
                bindPresenter.checkAccountExists(phoneNumber, tag);
                // 60 * 1000 = 60000 ms in total, ticking every 1000 ms, on the send-code text
                // view.
                countDownTimer = new CountDownTimerUtils(mTvSendCode, 60 * 1000, 1 * 1000);
                countDownTimer.start();
                ToastUtils.showShort("验证码已发送，请注意查收！");
                break;
            case R.id.btn_submit:
                KeyboardUtils.hideSoftInput(this);

                // validateInput must run first because it refreshes phoneNumber, code and password
                // from the fields that bindWeChat reads.
                if (validateInput()) {
                    // password is passed even when its section is hidden, holding whatever text
                    // the hidden field contains. The last argument becomes
                    // "com.calrevia.orangecds.view.activity.BindWeChatActivityReg".
                    bindPresenter.bindWeChat(phoneNumber, openId, code, unionId, InfoConst.pendingKeyword,
                            RomUtil.getRomInfo().getPhoneType(), identityType, password, BindWeChatActivity.class.getName() + "Reg");
                }
                break;
            case R.id.ll_publish_mode:
                // Publish is "4" and staff is "6"; highlightSelectedIdentity redraws both tiles
                // from this value.
                identityType = "4";
                highlightSelectedIdentity();
                break;
            case R.id.ll_staff_mode:
                identityType = "6";
                highlightSelectedIdentity();
                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when send-code was never tapped.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // Passing false dismisses any open progress dialog before the activity is torn down.
        showLoading("", false);
        super.onDestroy();
    }

    /**
     * Only the exact string "4" selects publish; "6", or any other value, selects staff and greys
     * out publish.
     */
    public void highlightSelectedIdentity() {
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


    /**
     * 校验输入的手机号、验证码，以及需要时的登录密码
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {

        // Trimmed values are stored in the fields, not locals, because the submit branch passes
        // them straight to bindWeChat.
        phoneNumber = mEtPhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();
        password = mEtRegPassword.getText().toString().trim();

        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }

        if (!RegexUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }

        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }

        // The emptiness test already failed above, so only the length matters here: "12345" is
        // rejected and "123456" passes.
        if (StringUtils.isEmpty(code)
                || code.length() != 6) {
            ToastUtils.showShort("验证码输入不正确");
            return false;
        }

        // Password rules are gated on the identity section's visibility, not the password
        // section's; showBindStatus and showError always set the two together.
        if (mLlPickIdentityMode.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(password)) {
                ToastUtils.showShort("请设置登录密码");
                return false;
            }

            if (!RegexUtils.isValidPassword(password)) {
                ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                return false;
            }
            // Runs after isValidPassword and shows the same toast, so any password under 8
            // characters is rejected whatever the regex allowed.
            if (password.length() < 8) {
                ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                return false;
            }
        }
        return true;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{bindPresenter};
    }


    @Override
    public void showBindResult(boolean hasError) {

    }

    @Override
    public void showBindStatus(boolean hasAccount, boolean hasPassword) {
        // Only an existing account without a password reveals both sections. Any other combination
        // hides them, which also undoes an earlier reveal by showError.
        if (hasAccount && !hasPassword) {
            mLlPickIdentityMode.setVisibility(View.VISIBLE);
            mLlRegPassWordMode.setVisibility(View.VISIBLE);
        } else {
            mLlPickIdentityMode.setVisibility(View.GONE);
            mLlRegPassWordMode.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBindUser(boolean hasDone, UserBean user) {
        // When hasDone is false nothing happens and the screen stays open for another attempt.
        if (hasDone) {
            KeyboardUtils.hideSoftInput(this);
            // The user is stored globally first; its phone is then set from
            // InfoConst.getLoginId(), and push is turned on.
            InfoConst.setCurrentUser(user);
            user.setCustomerPhone(InfoConst.getLoginId());
            InfoConst.isPushEnabled = true;
            ToastUtils.showShort("绑定成功！");
            if (!StringUtils.isEmpty(actionId)) {
                buriedPointPresenter.reportGeneralEvent(actionId);
            }
            // getIsRegister of 2 leads to RESULT_OK, with a device report when byteReportEnabled
            // is set; any other value leads to RESULT_FIRST_USER.
            if (user.getIsRegister() == 2) {
                if (InfoConst.byteReportEnabled) {
                    new ByteBuriedPointPresenter(null).reportDeviceInfo(tag + "Byte");
                }
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_FIRST_USER);
            }
            finish();
        }
    }

    @Override
    public void showLoading(String msg, boolean ifShow) {
        if (ifShow) {
            // The recursive call dismisses any current dialog, so repeated show requests never
            // stack dialogs.
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, msg);
            progressDialog.disableCancel();
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void showError(String tag, int status, String errorMsg) {
        // The toast text comes from InfoConst.getErrorMessage for every error. Status 102 also
        // reveals both sections, and validateInput then requires a password.
        ToastUtils.showShort(InfoConst.getErrorMessage(status, errorMsg));
        if (status == 102) {
            //显示设置密码和选择身份区域
            mLlRegPassWordMode.setVisibility(View.VISIBLE);
            mLlPickIdentityMode.setVisibility(View.VISIBLE);
        }
    }
}
