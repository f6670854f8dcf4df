/*
 * Displays the transfer details for enterprise verification. It shows the amount, remark and
 * receiving name and account from the current user's enterprise record, and the paying account,
 * name and branch from that enterprise's attached company info, all read from InfoConst and
 * written into labels once in initData. initListener closes the screen when the user or enterprise
 * is missing. Tapping the paying account copies its card number to the clipboard, and both back
 * paths open HomeActivity. When the auth presenter reports success through setAutoVerifyLoading,
 * the home presenter reloads the user, and showHomeUser stores that user and moves on to
 * VerifiedActivity.
 */
package com.calrevia.orangecds.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.EnterpriseBean;
import com.calrevia.orangecds.model.SysCompanyInfo;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.EnterpriseVerifiedAuthPresenter;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.iface.IEnterpriseVerifiedAutoView;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

/**
 * 企业认证-打款通知
 */
public class EnterpriseVerifiedNoticeMoneyActivity extends BaseActivity implements IEnterpriseVerifiedAutoView ,IHomeView {


    /** 滑动Toolbar */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /** 返回 */
    @BindView(R.id.ib_left) ImageButton mIbLeftBack;

    /** 标题 */
    @BindView(R.id.tv_title) TextView mTvTitle;

    /**  打款金额 */
    @BindView(R.id.tv_company_send_money)  TextView mTvCompanySendMoney;

    /**  打款账户 */
    @BindView(R.id.tv_company_send_account)  TextView mTvCompanySendAccount;

    /**  打款人名称 */
    @BindView(R.id.tv_company_send_bank_name) TextView mTvCompanySendBankName;

    /**  打款Bank */
    @BindView(R.id.tv_company_send_cbankname) TextView mTvCompanySendCBankName;

    /**  打款备注 */
    @BindView(R.id.tv_company_send_backup) TextView mTvCompanySendBackUp;

    /**  入账人名称 */
    @BindView(R.id.tv_company_use_name) TextView mTvCompanyUseName;

    /**  入账账户 */
    @BindView(R.id.tv_company_use_account) TextView mTvCompanyUseAccount;

    /**  入账账户尾号 */
    @BindView(R.id.tv_company_use_account_last) TextView mTvCompanyUseAccountLast;


    /** Btn提交 */
    @BindView(R.id.btn_commit) Button mBtnCommit;


    /**
     * Both presenters are built with this activity as their view and are handed to the base class
     * through getPresenters, so their callbacks arrive in the view methods below.
     */
    private EnterpriseVerifiedAuthPresenter authPresenter = new EnterpriseVerifiedAuthPresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);
    /**
     * Holds at most one dialog at a time. showLoading replaces it on show and sets it back to
     * null on hide.
     */
    private  LoginProgressDialog progressDialog;

    /**
     * The intent carries no extras; everything shown is read from InfoConst at display time.
     */
    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, EnterpriseVerifiedNoticeMoneyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_notice_money;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // initImmersionBar asks for SOFT_INPUT_ADJUST_RESIZE instead, so whichever of the two runs
        // later decides the final mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //键盘弹出时平移界面
        //显示返回图标
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        //设置标题
        mTvTitle.setText(getString(R.string.company_verified_use_money_title));
        //显示打款及入账信息
        showTransferInfo();
    }

    /**
     * 显示打款及入账信息
     */
    private void showTransferInfo() {
        // A break anywhere in the chain user, enterprise, company info returns before any setText,
        // so every label keeps its layout text. Company info is checked too because its getters
        // are read below.
        if(InfoConst.getCurrentUser() == null
                || InfoConst.getCurrentUser().getCdsEnterprise()==null
                ||InfoConst.getCurrentUser().getCdsEnterprise().getSysCompanyInfo()==null) {
            return;
        }
        // Each getter result goes through nullToEmpty, so a null field shows as an empty label
        // (the amount as just "元") instead of "null".
        EnterpriseBean enterpriseBean = InfoConst.getCurrentUser().getCdsEnterprise();
        SysCompanyInfo sysCompanyInfo = InfoConst.getCurrentUser().getCdsEnterprise().getSysCompanyInfo();
        //打款金额
        mTvCompanySendMoney.setText(StringUtils.nullToEmpty(enterpriseBean.getAuditAmount())+"元");
        //打款账户
        mTvCompanySendAccount.setText(buildCopyLabel(StringUtils.handleTextIdCardNumber(sysCompanyInfo.getSysCompanyCard()),
                "　　　复制"));
        //打款人名称
        mTvCompanySendBankName.setText(StringUtils.nullToEmpty(sysCompanyInfo.getSysCompanyName()));
        //Bank
        mTvCompanySendCBankName.setText(StringUtils.nullToEmpty(sysCompanyInfo.getSysCompanyBranch()));
        //打款备注
        mTvCompanySendBackUp.setText(StringUtils.nullToEmpty(enterpriseBean.getTransferRemarks()));
        //入账人名称
        mTvCompanyUseName.setText(StringUtils.nullToEmpty(enterpriseBean.getName()));
        //入账账户尾号
        String accountNumber = StringUtils.nullToEmpty(enterpriseBean.getAccountNumber());
        // Shows the last four characters. For "6222000012345678", length minus 4 is 12, giving
        // "(尾号5678)". For "12", Math.max clamps the start to 0, giving "(尾号12)". An empty number
        // gives "(尾号)" with no exception.
        mTvCompanyUseAccountLast.setText("(尾号"+accountNumber.substring(Math.max(0, accountNumber.length()-4))+")");
        //入账账户
        mTvCompanyUseAccount.setText(StringUtils.nullToEmpty(enterpriseBean.getBankBranch()));

    }


    @Override
    protected void onDestroy() {
        // Releases the input-method references to this activity and hides the keyboard before the
        // base teardown runs.
        KeyboardUtils.fixSoftInputLeaks(this);
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }


    @Override
    protected void initListener() {
        // Only the user and enterprise are checked here; missing company info is allowed and just
        // leaves the transfer labels blank. Each branch calls finish and then returns so nothing
        // after it runs.
        if (InfoConst.getCurrentUser() == null) {
            ToastUtils.showShort("用户信息为空！");
            finish();
            return;
        } else if (InfoConst.getCurrentUser().getCdsEnterprise() == null) {
            ToastUtils.showShort("企业信息为空！");
            finish();
            return;
        }
    }


    /**
     * 单击事件统一处理
     */
    @OnClick({R.id.ib_left, R.id.tv_company_send_account,R.id.btn_commit})
    @Override
    protected void onWidgetClick(View view) {
        // Dispatches on the clicked view id for the three views registered in @OnClick.
        switch (view.getId()) {
            case R.id.ib_left: //返回
                KeyboardUtils.hideSoftInput(this);
                finish();
                // finish only marks the activity to close, so the following start still runs with
                // this context.
                HomeActivity.start(this);
                break;
            case R.id.btn_commit:
                // Only shows a toast; no request is sent.
                ToastUtils.showShort("已通知平台工作人员，请耐心等待审核。");
                break;
            case R.id.tv_company_send_account: //复制
                // Only company info is checked. The user and enterprise are dereferenced without
                // checks, which relies on initListener having closed the screen when either is
                // null.
                if (InfoConst.getCurrentUser().getCdsEnterprise().getSysCompanyInfo() == null) {
                    break;
                }
                ClipboardManager mClipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw card number from company info, not the text shown on screen,
                // which has been passed through handleTextIdCardNumber and has the copy hint
                // appended.
                ClipData mClipData = ClipData.newPlainText("Label", InfoConst.getCurrentUser().getCdsEnterprise().getSysCompanyInfo().getSysCompanyCard());
                LogUtils.e("复制的 = "+InfoConst.getCurrentUser().getCdsEnterprise().getSysCompanyInfo().getSysCompanyCard());
                mClipboardManager.setPrimaryClip(mClipData);
                ToastUtils.showShort("已复制到剪贴板");
                break;



        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling that would finish the
        // activity does not run. HomeActivity is started and this screen is not finished here,
        // unlike the ib_left path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HomeActivity.start(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // Order here is the order the base class receives them in.
        return new com.r.mvp.cn.presenter.Presenter[]{
                authPresenter,homePresenter
        };
    }

    @Override
    protected void initImmersionBar() {
        // The toolbar is used as the title bar so it is padded below the status bar. Keyboard
        // handling here uses ADJUST_RESIZE.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .fullScreen(false)
                .init();
    }


    @Override
    public void setAutoVerifyLoading(boolean isSuccess) {
        // A false result is ignored. On success the user is reloaded, and the result comes back in
        // showHomeUser.
        if(isSuccess) {
            homePresenter.loadUserInfo();
        }
    }

    @Override
    public void showAutoVerifyResult(boolean isSuccess) {

    }



    @Override
    public void showHomeUser(boolean result, UserBean user) {
        // A failed result or a null user does nothing, with no toast and no navigation.
        if(result && user !=null) { //结果成功返回
            // The token and unit type are copied from the stored session onto the freshly loaded
            // user before it replaces the current user, so those values carry over.
            user.setToken(InfoConst.getToken());
            user.setUnitType(InfoConst.getUnitType(user.getLoginId()));
            //保存用户信息
            InfoConst.setCurrentUser(user);
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("企业认证成功！");
            finish();
            // This screen is finished first and the verified screen is started from the finishing
            // context.
            VerifiedActivity.start(this);
        }
    }


    @Override
    public void showLoading(String msg, boolean isShow) {
        // The recursive call with false dismisses and clears any dialog already showing, so at
        // most one is open.
        if (isShow) {
            //先隐藏以前的
            showLoading("", false);
            //初始化进度框
            progressDialog = new LoginProgressDialog(this, msg);
            // Cannot be dismissed by back or an outside tap. Only showLoading(…, false) closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            //显示进度框
            progressDialog.show();
        } else {
            // The null check makes repeated hide calls harmless; clearing the field lets the next
            // show start fresh.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public <M> void onDataUpdated(String action, M result) {

    }

    @Override
    public void showError(String action, int code, String error) {
        // The shown text comes from InfoConst, built from both the error code and the raw message.
        // The action is ignored.
        ToastUtils.showShort(InfoConst.getErrorMessage(code,error));
    }



    /**
     * 构建SpannableString
     * @param fistString    第一个文本
     * @param lastString    最后一个文本
     * @return 带字号和颜色样式的文本
     */
    private SpannableString buildCopyLabel(String fistString, String lastString) {
        // The first part gets 14 and the rest 12 dip-scaled units (the true flag). Only the rest
        // is coloured blueText. For a first part of length 3 and a rest of length 5, the spans
        // cover [0,3) and [3,8).
        SpannableString ss = new SpannableString(fistString + lastString);
        ss.setSpan(new AbsoluteSizeSpan(14,true), 0, fistString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12,true), fistString.length(), fistString.length() + lastString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueText)), fistString.length(), fistString.length() + lastString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 适应字符宽度
     * @param nameString    要适应宽度的字符串
     * @param branchString    要适应宽度的字符串
     * @param accountLast    要适应宽度的字符串的最后内容 ：（尾号123456）
     */
    private void fitTextToWidth(String nameString,String branchString, String accountLast) {
        // If the name fits the name view's width, it is set there. Otherwise the branch text is
        // cut from the end until branch plus "..." plus accountLast fits, and the result goes into
        // the account view.
        float nameLength = mTvCompanyUseName.getPaint().measureText(nameString); //原文字长度
        LogUtils.e("原文字长度 = "+nameLength);
        // getWidth is 0 before layout, so any non-empty name then takes the else branch.
        float viewLength = mTvCompanyUseName.getWidth();//控件长度
        LogUtils.e("控件长度 = "+nameLength);
        if(viewLength>=nameLength) { //控件大于文字长度
            mTvCompanyUseName.setText(nameString);
            LogUtils.e("控件大于文字长度");
        } else {
            String fistText = StringUtils.nullToEmpty(branchString);
            String lastText = "..."+accountLast;
            float firstTextLength =  mTvCompanyUseAccount.getPaint().measureText(fistText); //原文字长度
            LogUtils.e("First内容长度 = "+firstTextLength);
            float lastTextLength =  mTvCompanyUseAccount.getPaint().measureText(lastText); //原文字长度
            LogUtils.e("Last内容长度 = "+lastTextLength);
            // If "..." plus the tail alone is wider than the view, no trimming can help, so the
            // name string is written to the account view unchanged.
            if(lastTextLength>viewLength) {  //尾号内容都长
                mTvCompanyUseAccount.setText(nameString);
                LogUtils.e("Last内容太长 = "+lastTextLength);
            } else {
                // The loop always ends: lastTextLength is at most viewLength here, and an empty
                // branch measures 0. Example: view 200, tail 60, branch 180; characters are
                // dropped until the branch measures 140 or less.
                while ((viewLength-firstTextLength)<lastTextLength) { //空位要放下尾部
                    LogUtils.e("First原内容截取 = "+fistText);
                    fistText =fistText.substring(0,fistText.length()-1);
                    LogUtils.e("First内容截取 = "+fistText);
                    firstTextLength =  mTvCompanyUseAccount.getPaint().measureText(fistText); //原文字长度
                    LogUtils.e("First内容长度 = "+firstTextLength);
                }
                // The trimmed branch, ellipsis and tail are joined, and together they measure no
                // more than the view width.
                mTvCompanyUseAccount.setText(fistText+lastText);
            }
        }
    }

}
