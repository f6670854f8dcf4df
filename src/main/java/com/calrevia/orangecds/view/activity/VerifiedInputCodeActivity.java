/*
 * Runs the second step of real-name verification: it receives a name, identity number, bank number
 * and phone from the launching screen, shows the phone masked, and submits all of them once the
 * user finishes typing the code. VerifiedInputCodePresenter is called with queryRealName whenever
 * the resend countdown starts and with submitRealName on finished input. It reports back through
 * showVerifyCodeResult, showLoading and showError. A true result makes HomePresenter load the
 * user, and showHomeUser stores it, opens VerifiedActivity and closes this screen. After three
 * errors with code 105 the code entry is swapped for a slider, and dragging the slider fully right
 * brings the code entry back.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.VerifiedInputCodePresenter;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.presenter.iface.IVerifiedInputCodeView;
import com.calrevia.orangecds.utils.CountDownTimerUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.edittxt.CodeEditText;
import com.calrevia.orangecds.view.widget.seekbar.VerificationSeekBar;

public class VerifiedInputCodeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, IHomeView, IVerifiedInputCodeView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_verified_goto)
    LinearLayoutCompat mLlVerifiedGoTo;
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.tv_countdown)
    TextView mTvCountDown;
    @BindView(R.id.ll_verified_mode)
    LinearLayoutCompat mLlVerifiedMode;
    @BindView(R.id.sb_check)
    VerificationSeekBar mSeekBar;
    @BindView(R.id.tv_check_text)
    TextView mTvCheckText;

    /**
     * Defaults of "" keep these strings non-null when an extra is absent, so the TextUtils checks
     * and the submit call get empty text rather than null.
     */
    private String code = "";
    private String name = "";
    private String bankNumber = "";
    private String identityNumber = "";
    private String phone = "";

    /**
     * Counts submissions rejected with error code 105; showError resets it to 0 once it reaches 3.
     */
    private int failCount = 0;
    /**
     * Timer driving the resend countdown text; only the most recent one is referenced, and
     * onDestroy cancels it.
     */
    private CountDownTimerUtils countDownUtils = null;

    /**
     * Both presenters are created with this activity as their view, and getPresenters hands both
     * to the base class.
     */
    private VerifiedInputCodePresenter codePresenter = new VerifiedInputCodePresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);

    private LoginProgressDialog loginProgressDialog = null;

    /**
     * Each value travels under its own extra key; initView reads the same four keys back, so
     * renaming one here needs the same change there.
     */
    public static void start(@NonNull Context context, String name, String identityNumber, String bankNumber,String phone) {
        Intent starter = new Intent(context, VerifiedInputCodeActivity.class);
        starter.putExtra("Name", name);
        starter.putExtra("IdentityNumber",identityNumber);
        starter.putExtra("BankNumber",bankNumber);
        starter.putExtra("Phone",phone);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_code;
    }

    @Override
    protected void initView() {
        // Only keys that are present overwrite the empty defaults. The identity number is
        // upper-cased, so letters typed in either case reach submitRealName in one form.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Name")) {
                name = getIntent().getStringExtra("Name");
            }
            if (getIntent().getExtras().containsKey("IdentityNumber")) {
                identityNumber = getIntent().getStringExtra("IdentityNumber").toUpperCase();
            }
            if (getIntent().getExtras().containsKey("Phone")) {
                phone = getIntent().getStringExtra("Phone");
            }
            if (getIntent().getExtras().containsKey("BankNumber")) {
                bankNumber = getIntent().getStringExtra("BankNumber");
            }

        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.my_verified_title));

        // Submission is driven by the code widget: onInputFinished sends all five values once
        // input is complete, while onTextChanged is empty, so partial input triggers nothing.
        mCetCode.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onInputFinished(CharSequence s) {
                code = s.toString().trim();
                codePresenter.submitRealName(name, identityNumber, bankNumber, phone, code);
            }

            @Override
            public void onTextChanged(CharSequence s) {

            }
        });

        // The phone is masked only when it passes the mobile-number check. For an 11-character
        // value such as 13812345678, substring(0, 3) keeps 138 and substring(7) keeps 5678, giving
        // 138****5678. Otherwise, including when it is empty, the phone is shown as is.
        if (!TextUtils.isEmpty(phone) && !TextUtils.equals("", phone) && RegexUtils.isMobileNumber(phone)) {
            mTvPhone.setText(getResources().getString(R.string.my_verified_input_code_to_phone, phone.substring(0, 3) + "****" + phone.substring(7)));
        } else {
            mTvPhone.setText(getResources().getString(R.string.my_verified_input_code_to_phone, phone));
        }


        mSeekBar.setOnSeekBarChangeListener(this);
        // The slider panel starts hidden; only showError reveals it, after repeated failures.
        mLlVerifiedMode.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The first queryRealName call and countdown start happen as soon as the screen opens, but
        // only for a phone that passes the mobile-number check.
        if (!TextUtils.isEmpty(phone) && !TextUtils.equals("", phone) && RegexUtils.isMobileNumber(phone)) {
            codePresenter.queryRealName(phone);
            startCountDown(mTvCountDown);
        }
    }

    @OnClick({R.id.ib_left, R.id.tv_countdown})
    @Override
    protected void onWidgetClick(View v) {
        // ib_left hides the keyboard before finishing so it does not stay open over the previous
        // screen. tv_countdown repeats the same guarded query and restarts the countdown.
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_countdown:
                if (!TextUtils.isEmpty(phone) && !TextUtils.equals("", phone) && RegexUtils.isMobileNumber(phone)) {
                    codePresenter.queryRealName(phone);
                    startCountDown(mTvCountDown);
                }
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{codePresenter, homePresenter};
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // At the maximum, a completion text is shown, and 500 ms later restoreCodeEntry restores
        // the code entry and resets the slider.
        if (seekBar.getProgress() == seekBar.getMax()) {
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setTextColor(Color.WHITE);
            mTvCheckText.setText("验证完成");
            mTvCheckText.postDelayed(() ->
                    restoreCodeEntry(), 500);
        } else {
            mTvCheckText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches back from slider mode to code entry and resets the slider. setProgress(0) goes
     * through the change listener, whose below-maximum branch hides the hint, so the hint is made
     * visible again after it. The null checks cover the 500 ms delay, during which unbind may
     * already have cleared the bound views.
     */
    private void restoreCodeEntry() {
        if (mLlVerifiedGoTo != null) {
            mLlVerifiedGoTo.setVisibility(View.VISIBLE);
        }

        if (mTvCountDown != null) {
            mTvCountDown.setVisibility(View.VISIBLE);
        }

        if (mLlVerifiedMode != null) {
           mLlVerifiedMode.setVisibility(View.GONE);
        }


        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));
            mTvCheckText.setText("滑到最右解锁");
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the thumb anywhere short of the end snaps it back to 0 and restores the
        // prompt, so only a full drag counts.
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(0);
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));
            mTvCheckText.setText("滑到最右解锁");
        }
    }


    @Override
    public void showSendCodeResult(boolean isSuccess) {

    }

    @Override
    public void showVerifyCodeResult(boolean isResult) {
        // Only a true result continues; it makes HomePresenter load the user, which ends in
        // showHomeUser.
        if (isResult) {
            homePresenter.loadUserInfo();
        }
    }


    @Override
    public void showLoading(String tag, boolean isShow) {
        // Any dialog still showing is dismissed before a new one is made, so repeated show calls
        // never stack dialogs. Hiding clears the reference, so onDestroy skips it.
        if (isShow) {
            if (null != loginProgressDialog) {
                loginProgressDialog.dismiss();
                loginProgressDialog = null;
            }
            loginProgressDialog = new LoginProgressDialog(this, "认证检测中...");
            loginProgressDialog.show();
        } else {
            if (null != loginProgressDialog) {
                loginProgressDialog.dismiss();
                loginProgressDialog = null;
            }
        }

    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Only code 105 counts as a failure. For example, three 105 errors in a row switch modes
        // on the third call: the keyboard is hidden, code entry and countdown give way to the
        // slider panel, the typed code is cleared and the counter restarts. Every error, whatever
        // its code, also shows a toast with the mapped message.
        if(code== 105){
            failCount++;
        }
        if(failCount>=3){
            KeyboardUtils.hideSoftInput(VerifiedInputCodeActivity.this);
            mLlVerifiedMode.setVisibility(View.VISIBLE);
            mLlVerifiedGoTo.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.GONE);
            mCetCode.clearText();
            failCount=0;
        }
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }

    @Override
    public <M> void onDataUpdated(String tag, M t) {

    }


    /**
     * 开始倒计时
     */
    public void startCountDown(TextView mTvCountTime) {
        // Each call builds and starts a fresh timer on the given TextView and keeps it in
        // countDownUtils so onDestroy can cancel it.
        countDownUtils = new CountDownTimerUtils(mTvCountTime, 3, 60 * 1000, 1000, false, "后重新发送");
        countDownUtils.start();
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // The timer and the dialog are released before super.onDestroy, so neither outlives the
        // window.
        if (null != countDownUtils) {
            countDownUtils.cancel();
        }
        if (null != loginProgressDialog) {
            loginProgressDialog.dismiss();
            loginProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showHomeUser(boolean b, UserBean userBean) {
        // The login token and a unit type derived from the login id are copied onto the loaded
        // user before it is stored as the current user. Only then does the screen move on to
        // VerifiedActivity and finish; a false flag or null user leaves the screen as it is.
        if (b && null != userBean) {
            //保存当前用户信息到系统
            userBean.setToken(InfoConst.getToken());
            userBean.setUnitType(InfoConst.getUnitType(userBean.getLoginId()));
            InfoConst.setCurrentUser(userBean);
            KeyboardUtils.hideSoftInput(VerifiedInputCodeActivity.this);
            ToastUtils.showShort("实名认证成功！");
            VerifiedActivity.start(VerifiedInputCodeActivity.this);
            finish();
        }
    }
}
