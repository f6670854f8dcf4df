/*
 * Collects an amount below one yuan from the user. It shows a hint built from the cached
 * enterprise's bank branch and the last four characters of its account number, then submits the
 * amount through the verification presenter. The same presenter also cancels verification once the
 * user confirms a dialog. Results arrive through the view callbacks. setAutoVerifyLoading(true)
 * triggers a user reload, and a loaded user is cached before the screen moves on to
 * VerifiedActivity. A successful cancel marks the cached enterprise and closes the screen. Errors
 * either return the user to VerifiedActivity or remember the rejected amount so the same text
 * cannot be sent again.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.EnterpriseVerifiedAuthPresenter;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.iface.IEnterpriseVerifiedAutoView;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

public class EnterpriseVerifiedMoneyActivity extends BaseActivity implements IEnterpriseVerifiedAutoView, IHomeView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_makemoney_hint)
    TextView mTvMakeMoneyHint;

    @BindView(R.id.et_receive_money)
    EditText mEtReceiveMoney;

    @BindView(R.id.ll_openonther)
    LinearLayoutCompat mLlOpenOnther;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;


    /**
     * The single progress dialog. showLoading replaces it, and onDestroy dismisses it through
     * showLoading(null, false).
     */
    private LoginProgressDialog loginProgressDialog;

    /**
     * The cancel confirmation dialog. At most one is kept at a time; it is dismissed and nulled by
     * any click inside it, and also by onDestroy.
     */
    private CommonPickDialog pickDialog = null;

    /**
     * Both presenters are built with this activity as their view and are handed to the base class
     * through getPresenters.
     */
    private EnterpriseVerifiedAuthPresenter authPresenter = new EnterpriseVerifiedAuthPresenter(this);

    private HomePresenter homePresenter = new HomePresenter(this);

    //输入的金额
    private String inputMoney = "";
    //上次验证失败的金额
    private String lastFailedMoney = "";
    //验证是否失败过，之后需要验证重新填写的内容
    private boolean verifyRequired = false;

    /**
     * Starts the screen with no extras. Everything it shows comes from the cached current user in
     * InfoConst.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, EnterpriseVerifiedMoneyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_money;
    }

    @Override
    protected void initView() {

    }


    @SuppressLint("StringFormatMatches")
    @Override
    protected void initData() {

        // Pans the window instead of resizing it when the keyboard opens. initImmersionBar
        // separately passes a resize mode to ImmersionBar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("回填打款金额");

        // The four-character limit allows entries up to a form like 0.99, the largest value the
        // commit check accepts.
        mEtReceiveMoney.setFilters(new InputFilter[]{
                //禁止表情输入
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"),
                //长度控制
                new InputFilter.LengthFilter(4)
        });
        // Fills the format string with the bank branch and the last four characters of the account
        // number. For example, an account number ending 6222001234 shows 1234. Both values are
        // read from the cached user's enterprise, which initListener checks for null separately.
        mTvMakeMoneyHint.setText(String.format(getString(R.string.company_verified_money_remarks),
                InfoConst.getCurrentUser().getCdsEnterprise().getBankBranch(),
                InfoConst.getCurrentUser().getCdsEnterprise().getAccountNumber().substring(InfoConst.getCurrentUser().getCdsEnterprise().getAccountNumber().length() - 4)
        ));
    }

    @Override
    protected void onDestroy() {
        // Keyboard cleanup runs before dialogs are closed and before super.onDestroy.
        KeyboardUtils.fixSoftInputLeaks(this);
        KeyboardUtils.hideSoftInput(this);
        if (null != pickDialog) {
            pickDialog.dismiss();
            pickDialog = null;
        }
        // Reuses the hide branch of showLoading to dismiss any progress dialog that is still open.
        showLoading(null, false);
        super.onDestroy();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{authPresenter, homePresenter};
    }

    @Override
    protected void initListener() {
        // If the user or its enterprise record is missing, the screen shows a toast and finishes.
        // initData and several callbacks dereference both.
        if (InfoConst.getCurrentUser() == null) {
            ToastUtils.showShort("用户信息为空！");
            finish();
        } else if (InfoConst.getCurrentUser().getCdsEnterprise() == null) {
            ToastUtils.showShort("企业信息为空！");
            finish();
        }
    }

    @Override
    @OnClick({R.id.ll_openonther, R.id.ib_left, R.id.btn_commit})
    protected void onWidgetClick(View view) {
        // The keyboard is hidden on every click, including clicks that end in a validation toast.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.ib_left:
                HomeActivity.start(EnterpriseVerifiedMoneyActivity.this);
                finish();
                break;
            case R.id.btn_commit:
                // The trimmed text goes into inputMoney rather than a local variable, so showError
                // can later record it as the rejected amount.
                inputMoney = mEtReceiveMoney.getText().toString().trim();
                if (StringUtils.isEmpty(inputMoney)) {
                    ToastUtils.showShort("请回填到账金额");
                    return;
                }
                // Rejects text of two characters or fewer before any parsing, for example "0" or
                // ".5". A three-character value like "0.5" moves on to the range check.
                if (inputMoney.length() <= 2) {
                    ToastUtils.showShort("请输入1元以内的金额值");
                    return;
                }
                //检测金额是否在0.01元到0.99元之间
                try {
                    float amount = Float.parseFloat(inputMoney);
                    LogUtils.e("金额 =  " + amount);
                    // Accepts 0.01 through 0.99 as parsed into a float. For example, "0.05"
                    // passes, while "1.00" and "0.00" get the range toast. Text that cannot be
                    // parsed falls into the catch.
                    if (amount >= 0.01F && amount <= 0.99F) {
                        LogUtils.e("1元内");
                    } else {
                        ToastUtils.showShort("请输入1元以内的金额值");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入正确的金额");
                    return;
                }

                // After showError has recorded a rejected amount, this compares the current text
                // with that recorded text and refuses a resubmission that matches it.
                if (verifyRequired && StringUtils.equalsContent(inputMoney, lastFailedMoney)) {
                    ToastUtils.showShort("验证错误，请输入其他金额");
                    return;
                }
                authPresenter.submitVerification(inputMoney);
                break;
            case R.id.ll_openonther:
                // 弹窗确认后取消企业认证
                if (null != pickDialog) {
                    pickDialog.dismiss();
                    pickDialog = null;
                }
                // Any earlier dialog is dismissed first so only one exists. The listener closes
                // the dialog on every click, but only the confirm id sends the cancel request.
                pickDialog = new CommonPickDialog(this, 11, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // The cancel request is tagged with this class's simple name plus
                            // "Cancel", giving "EnterpriseVerifiedMoneyActivityCancel".
                            case R.id.tv_common_dialog_confirm:
                                //确认取消请求
                                authPresenter.cancelVerification(EnterpriseVerifiedMoneyActivity.class.getSimpleName() + "Cancel");
                                break;
                            default:
                                break;
                        }
                        pickDialog.dismiss();
                        pickDialog = null;
                    }
                });
                pickDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the toolbar back button: it opens HomeActivity and finishes this
        // screen. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关闭认证页
            HomeActivity.start(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .fullScreen(false)
                .init();
    }

    @Override
    public void setAutoVerifyLoading(boolean loading) {
        // Only the true case acts, by asking the home presenter to reload the current user; false
        // is ignored.
        if (loading) {
            //成功就可以获取一次用户的信息
            homePresenter.loadUserInfo();
        }
    }


    @Override
    public void showAutoVerifyResult(boolean success) {
        // Only success is handled. The cached enterprise's audit status is set to "4" before the
        // screen closes, so later reads of the cached user see the new status without a reload.
        if (success) {
            ToastUtils.showShort("企业认证已取消！");
            InfoConst.getCurrentUser().getCdsEnterprise().setAuditStatus("4");
            finish();
        }
    }

    @Override
    public <M> void onDataUpdated(String url, M result) {
    }

    @Override
    public void showHomeUser(boolean success, UserBean user) {
        // A failed or null result does nothing. Otherwise the current token, and the unit type
        // looked up by the new user's login id, are copied onto it before it replaces the cached
        // user.
        if (success && user != null) {
            user.setToken(InfoConst.getToken());
            user.setUnitType(InfoConst.getUnitType(user.getLoginId()));
            //刷新用户值
            InfoConst.setCurrentUser(user);
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("企业认证成功！");
            EnterpriseVerifiedMoneyActivity.this.finish();
            VerifiedActivity.start(this);
        }
    }

    @Override
    public void showLoading(String msg, boolean show) {
        // Showing first hides any existing dialog through the false branch, so repeated show calls
        // never stack dialogs. The new dialog cannot be dismissed by back or by an outside touch.
        if (show) {
            showLoading("", false);
            loginProgressDialog = new LoginProgressDialog(this, msg);
            loginProgressDialog.setCancelable(false);
            loginProgressDialog.setCanceledOnTouchOutside(false);
            loginProgressDialog.show();
        } else {
            if (null != loginProgressDialog) {
                loginProgressDialog.dismiss();
                loginProgressDialog = null;
            }
        }
    }

    @Override
    public void showError(String tag, int errorCode, String errorMsg) {
        // Every error gets a toast from InfoConst.getErrorMessage, and only codes 103 and 110 also
        // change state.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
        if (errorCode == 103) { // 更新认证状态并返回认证页面
            // Sets the cached enterprise's status to "2" and stores the error message before
            // returning to VerifiedActivity.
            InfoConst.getCurrentUser().getCdsEnterprise().setAuditStatus("2");
            InfoConst.getCurrentUser().getCdsEnterprise().setAuthMessage(errorMsg);
            VerifiedActivity.start(this);
            finish();
        } else if (errorCode == 110) {
            // Records the text last submitted so the commit check refuses that same text.
            // verifyRequired is never reset, so the check stays active for the rest of this
            // screen's life.
            lastFailedMoney = inputMoney;
            verifyRequired = true;
        }
    }
}
