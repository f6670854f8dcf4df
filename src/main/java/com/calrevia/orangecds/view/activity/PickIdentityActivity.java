/*
 * Collects the fields for completing a registration: whether the user is a company or a person,
 * whether the request is a demand or a solution, a company name, and a password. Each pair of
 * checkboxes acts as a radio pair through onCheckedChanged. The commit button runs validateInput,
 * which stores the trimmed text in companyName and password, and then calls presenter.registerUser
 * with the current types. The presenter reports back through showLoading, showError,
 * showPickCheckResult and setPickCheckLoading. The back key is swallowed, so in this class the
 * screen closes through finish() after a successful submit.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.calrevia.orangecds.presenter.PickCheckExistPresenter;
import com.calrevia.orangecds.presenter.iface.IPickCheckExistView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

/**
 * @说明:完善信息-身份信息页面
 */
public class PickIdentityActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IPickCheckExistView {

    //标题区
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    //企业选择
    @BindView(R.id.rbtn_company)
    CheckBox mCbCompany;

    //个人选择
    @BindView(R.id.rbtn_personal)
    CheckBox mCbPersonal;

    //公司名称
    @BindView(R.id.et_identity_name)
    EditText mEtIdentityName;

    //公司名称布局
    @BindView(R.id.ll_company_name_mode)
    LinearLayoutCompat mLLCompanyNameMode;

    //创建登录密码
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.rbtn_demand)
    CheckBox mCbDemand;

    @BindView(R.id.rbtn_solution)
    CheckBox mCbSolution;

    //提交按钮
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    //界面传递参数
    private int identityType = 2;//身份类型 1 个人 2 公司
    /**
     * Filled by validateInput just before a submit; the values typed earlier are not read until
     * then.
     */
    private String companyName = "";//公司名称
    private int solutionType = 1;//信息申请类型 1需求 2方案
    private String password = "";//登录密码

    /**
     * At most one dialog exists at a time; showLoading dismisses the old one before creating
     * another.
     */
    private LoginProgressDialog progressDialog = null;//登陆转圈View

    //检测身份是否存在，是否可以直接提交
    private PickCheckExistPresenter presenter = new PickCheckExistPresenter(this);


    /**
     * No extras are passed; every field starts from its default value.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, PickIdentityActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.pick_fullinfos));

        //默认选择 2：企业用户
        mCbCompany.setOnCheckedChangeListener(this);
        // The listeners are attached before setChecked, so if a box starts unchecked the change
        // runs through onCheckedChanged. identityType already defaults to 2 and solutionType to 1
        // either way.
        mCbPersonal.setOnCheckedChangeListener(this);
        mCbCompany.setChecked(true);

        //默认选择 1：需求申请
        mCbDemand.setOnCheckedChangeListener(this);
        mCbSolution.setOnCheckedChangeListener(this);
        mCbDemand.setChecked(true);

        // The name accepts at most 30 characters after the toast filter built from the given
        // pattern.
        mEtIdentityName.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(30)
        });

        // The 20-character cap here is the upper bound the password message mentions;
        // validateInput enforces the lower bound.
        mEtPassword.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(20)
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//表示禁用返回键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // In each pair, unchecking one box checks the other, so exactly one stays on. For example,
        // checking personal sets identityType to 1, hides the company name area and unchecks
        // company. That fires company's listener with false, which sets the same values again;
        // setChecked on a box already in that state fires nothing more, so the calls stop there.
        switch (compoundButton.getId()){
            case R.id.rbtn_company:
                if(b){
                    identityType = 2;//企业用户
                    mLLCompanyNameMode.setVisibility(View.VISIBLE);//显示公司名称输入区域
                    mCbCompany.setChecked(true);
                    mCbPersonal.setChecked(false);
                }else{
                    identityType = 1;//个人用户
                    mLLCompanyNameMode.setVisibility(View.GONE);//隐藏公司名称输入区域
                    mCbCompany.setChecked(false);
                    mCbPersonal.setChecked(true);
                }
                break;
            case R.id.rbtn_personal:
                if(b){
                    identityType = 1;//个人用户
                    mLLCompanyNameMode.setVisibility(View.GONE);//隐藏公司名称输入区域
                    mCbCompany.setChecked(false);
                    mCbPersonal.setChecked(true);
                }else{
                    identityType = 2;//企业用户
                    mLLCompanyNameMode.setVisibility(View.VISIBLE);//显示公司名称输入区域
                    mCbCompany.setChecked(true);
                    mCbPersonal.setChecked(false);
                }
                break;
            case R.id.rbtn_demand:
                if(b){
                    solutionType = 1;//信息申请类型 1需求
                    mCbDemand.setChecked(true);
                    mCbSolution.setChecked(false);
                }else{
                    solutionType = 2;//信息申请类型 2方案
                    mCbDemand.setChecked(false);
                    mCbSolution.setChecked(true);
                }
                break;
            case R.id.rbtn_solution:
                if(b){
                    solutionType = 2;//信息申请类型 2方案
                    mCbDemand.setChecked(false);
                    mCbSolution.setChecked(true);
                }else{
                    solutionType = 1;//信息申请类型 1需求
                    mCbDemand.setChecked(true);
                    mCbSolution.setChecked(false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open progress dialog before the activity is torn down.
        showLoading("", false);
        super.onDestroy();
    }

    @OnClick({R.id.btn_commit})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // validateInput both checks and stores the fields, so companyName and password are
                // current when registerUser is called. The last argument is the class's simple
                // name plus "Update", i.e. "PickIdentityActivityUpdate".
                if(validateInput()){
                    //完善注册信息
                    presenter.registerUser(identityType,companyName, solutionType, password, PickIdentityActivity.class.getSimpleName() + "Update");
                }
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pickident;
    }

    @Override
    public void initImmersionBar() {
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
    public <M> void onDataUpdated(String tag, M data) {

    }

    /**
     * 验证公司、密码信息是否录入正确
     */
    private boolean validateInput() {
        companyName = mEtIdentityName.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();

        // Only company users (type 2) must enter a company name; both branches apply the same
        // password checks.
        if (identityType==2) {//公司用户

            if (StringUtils.isEmpty(companyName)) {
                ToastUtils.showShort("请输入公司名称");
                return false;
            }

            if (StringUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入登录密码");
                return false;
            }

            // Fields are checked in order and stop at the first failure, with a toast for that
            // failure. The format check comes first and the at-least-8 length check second; the
            // 20-character maximum comes from the input filter.
            if (!RegexUtils.isValidPassword(password)){
                ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                return false;
            }

            if (password.length() < 8) {
                ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                return false;
            }

            return true;
        }else{//个人用户
            // Personal users send an empty company name, even if text is still in the hidden
            // field.
            companyName = "";

            if (StringUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入登录密码");
                return false;
            }

            if (!RegexUtils.isValidPassword(password)){
                ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                return false;
            }

            if (password.length() < 8) {
                ToastUtils.showShort("密码长度8-20，需含有数字、大写和小写字母");
                return false;
            }

            return true;
        }
    }

    /**
     * 身份是否存在的结果回调
      */
    @Override
    public void showPickCheckResult(boolean result, int userId) {
        // Only result true with userId 0 gives the "already registered" toast; any other
        // combination is ignored.
        if(result&&userId==0){
            //提示联系客服
            ToastUtils.showShort("该公司/机构已注册，若被冒名注册请联系客服400-000-0000");
        }
    }

    /**
     * 提交请求结果回调
     */
    @Override
    public void setPickCheckLoading(boolean result) {
        // true means the submit succeeded: the keyboard is hidden and the screen closes. false
        // leaves the form open.
        if(result){
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("信息完善成功！");
            finish();
        }

    }

    @Override
    public void showLoading(String msg, boolean show) {
        if (show) {
            // Closes any current dialog first, so at most one is on screen, before showing a new
            // one with msg.
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, msg);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Errors always close the progress dialog before showing the message InfoConst derives.
        showLoading("", false);
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }
}
