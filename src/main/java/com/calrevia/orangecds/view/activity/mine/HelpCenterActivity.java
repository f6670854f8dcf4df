/*
 * Shows a help-center screen with a back button, three entries that open the release, solve and
 * feedback screens, and a row that dials a customer-service number. All five clicks reach
 * onWidgetClick through the listeners that HelpCenterActivity_ViewBinding attaches. That class
 * also fills the view fields, so they must be bound before initData or initImmersionBar use them.
 * No presenters are attached.
 */
package com.calrevia.orangecds.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.view.activity.ReleaseIssueActivity;
import com.calrevia.orangecds.view.activity.SolveIssueActivity;

/**
 * 此页面用来展示帮助中心
 */
public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_help_release_type)
    TextView mTvHelpReleaseType;
    @BindView(R.id.tv_help_solve_type)
    TextView mTvHelpSolveType;
    @BindView(R.id.tv_help_feedback_type)
    TextView mTvHelpFeedbackType;
    @BindView(R.id.ll_call_cs)
    LinearLayoutCompat mllCallCS;

    @Override
    protected void initData() {
        // The shared left button is shown and turned into a back arrow. Its click is handled in
        // onWidgetClick, which closes the screen.
        mIbLeftBack.setVisibility(View.VISIBLE);
        //修改左侧按钮样式
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        //修改标题内容
        mTvTitle.setText(getString(R.string.my_helpcenter_title));
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves all five bound views, and the switch picks the action by view id. An id
     * with no case falls to default and does nothing.
     */
    @Override
    @OnClick({R.id.ib_left, R.id.tv_help_release_type, R.id.tv_help_solve_type, R.id.tv_help_feedback_type, R.id.ll_call_cs})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                //回退按钮
                KeyboardUtils.hideSoftInput(this);
                // The keyboard is hidden first so it is not left open after this screen closes.
                finish();
                break;
            case R.id.tv_help_release_type:
                ReleaseIssueActivity.start(this);
                break;
            case R.id.tv_help_solve_type:
                SolveIssueActivity.start(this);
                break;
            case R.id.tv_help_feedback_type:
                // Unlike the other two entries, the feedback screen is opened with a plain
                // explicit Intent rather than a static start helper.
                startActivity(new Intent(this, FeedBackIssueActivity.class));
                break;
            case R.id.ll_call_cs:
                // Dials the fixed customer-service number through PhoneUtils. Nothing is read from
                // the clicked view.
                PhoneUtils.dial(this, "400-000-0000");
                break;
            default:
                break;

        }
    }

    @Override
    protected Presenter[] getPresenters() {
        // Empty array, so this screen attaches no presenters.
        return new Presenter[0];
    }

    /**
     * Static entry point. No intent flags are added, so the caller's context decides which task
     * the screen joins.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        // titleBar(mToolbar) reads the toolbar, so it must already be bound. autoDarkModeEnable
        // gives dark status-bar icons against the white bar, and keyboardEnable lets the layout
        // adjust when the keyboard opens.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in HelpCenterActivity_ViewBinding, or
        // binding throws.
        return R.layout.activity_helpcenter;
    }

    @Override
    protected void initView() {

    }
}
