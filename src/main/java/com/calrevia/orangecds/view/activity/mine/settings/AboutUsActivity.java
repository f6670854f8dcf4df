package com.calrevia.orangecds.view.activity.mine.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;

/**
 * 关于我们：应用名称、版本号和官网，设置页和我的页面进入
 */
public class AboutUsActivity extends BaseActivity {

    private ImageButton mIbLeftBack;
    private TextView mTvTitle;
    private TextView mTvVersion;
    private TextView mTvWebsite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        mIbLeftBack = findViewById(R.id.ib_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvVersion = findViewById(R.id.tv_version);
        mTvWebsite = findViewById(R.id.tv_website);
    }

    @Override
    protected void initData() {
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("关于我们");
        mTvVersion.setText("v" + InfoConst.systemInfo);
        mTvWebsite.setText(InfoConst.wwwSiteUrl);
    }

    @Override
    protected void initListener() {
        mIbLeftBack.setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarColor(R.color.white).keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg).autoDarkModeEnable(true).fullScreen(false).init();
    }
}
