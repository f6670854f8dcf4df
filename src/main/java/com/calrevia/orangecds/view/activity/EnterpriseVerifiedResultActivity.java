/*
 * Shows the enterprise-verification result page. initData only shows the back icon and sets the
 * title, so the status, failure-reason, submitted-info and button views are bound but keep their
 * layout content. Back hides the keyboard and finishes; btn_commit is handled but does nothing. No
 * presenters are used.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 企业认证结果
 */
public class EnterpriseVerifiedResultActivity extends BaseActivity {


    /** 滑动Toolbar */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /** 返回 */
    @BindView(R.id.ib_left) ImageButton mIbLeftBack;

    /** 标题 */
    @BindView(R.id.tv_title) TextView mTvTitle;


    /**  结果状态标题 */
    @BindView(R.id.tv_verified_status)
    TextView mTvVerifiedStatus;

    /**  失败原因 */
    @BindView(R.id.fl_company_verified_result_failure_reason) FrameLayout mFlResultFailureReason;

    /**  失败按钮 */
    @BindView(R.id.ll_company_verified_result_failure_buttons) LinearLayoutCompat mLlResultFailureButtons;

    /**  失败原因 */
    @BindView(R.id.tv_company_verified_result_failure_reason) TextView mTvResultFailureReason;

    /**  提交的企业名称 */
    @BindView(R.id.tv_company_verified_result_name) TextView mTvResultName;

    /**  提交的企业营业执照号码 */
    @BindView(R.id.tv_company_verified_result_businessnumber) TextView mTvResultBusinessNumber;

    /**  提交的企业法人 */
    @BindView(R.id.tv_company_verified_result_legalperson) TextView mTvResultLegalPerson;

    /** 按钮-修改信息 */
    @BindView(R.id.btn_update_infos)
    Button mBtnUpdateInfos;

    /**  按钮-取消 */
    @BindView(R.id.btn_cancel) Button mBtnCancel;


    /**
     * Starts with no extras; nothing about the result is passed in.
     */
    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, EnterpriseVerifiedResultActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_result;
    }


    @Override
    protected void initView() {

    }

    /**
     * The title comes from a string resource; the result fields are not filled here.
     */
    @Override
    protected void initData() {
        //显示返回图标
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        //设置标题
        mTvTitle.setText(getString(R.string.company_verified_result_title));
    }




    @Override
    protected void initListener() {

    }


    /**
     * 单击事件统一处理
     */
    @OnClick({R.id.ib_left, R.id.btn_commit})
    @Override
    protected void onWidgetClick(View view) {
        // Only two ids reach this switch; the modify and cancel buttons are bound as fields but
        // have no click handling.
        switch (view.getId()) {
            case R.id.ib_left: //返回
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // Accepted and ignored.
            case R.id.btn_commit:
                break;
        }
    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // An empty array rather than null, so the base class gets no presenters to manage.
        return new com.r.mvp.cn.presenter.Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // Same bar setup as the notice screen, but without a keyboard mode.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }
}
