/*
 * Shows a real-name verification result screen with a back button, a title and text views for
 * name, identity number and bank number. It is started without extras and uses no presenters.
 * initData reads the login id from InfoConst into cachedUserInfo and sets the name text to empty.
 * The identity and bank number views are bound but are not filled here.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;

public class VerifiedResultActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cerified_result_name)
    TextView mTvResultName;
    @BindView(R.id.tv_cerified_result_identitynumber)
    TextView mTvIdentityNumber;
    @BindView(R.id.tv_cerified_result_banknumber)
    TextView mTvResultBankNumber;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    private String cachedUserInfo = "";
    private String pendingValue = "";

    /**
     * Takes no extras, so any data this screen uses comes from InfoConst.
     */
    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, VerifiedResultActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_result;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The back button is shown with the back icon, and the same verification title as the
        // code-entry screen is set.
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.my_verified_title));
        cachedUserInfo = InfoConst.getLoginId();
        mTvResultName.setText("");

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left, R.id.btn_commit})
    @Override
    protected void onWidgetClick(View v) {
        // Back closes the screen; the commit case takes no action.
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.btn_commit:

                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // An empty array tells the base class there are no presenters to manage.
        return new com.r.mvp.cn.presenter.Presenter[0];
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
}
