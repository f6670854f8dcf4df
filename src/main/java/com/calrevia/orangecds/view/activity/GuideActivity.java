/*
 * Shows a three-page onboarding pager and then sends the user to HomeActivity. initData builds one
 * image fragment per page, binds the indicator to the pager and sets up page 0. onPageSelected
 * swaps caption and controls per page: submit appears only on the last page, while skip and the
 * indicator appear on the others. Either button starts HomeActivity and finishes this one, and the
 * back key is ignored, so those buttons are the only way out. initListener stores a true
 * first_open flag in shared preferences.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.base.BaseFragment;
import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.view.adapter.FragmentAdapter;
import com.calrevia.orangecds.view.fragment.GuideImageFragment;
import com.calrevia.orangecds.view.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_context)
    TextView mTvContext;
    @BindView(R.id.indicator_bezier)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.btn_jump_over)
    Button mBtnJumpOver;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private FragmentAdapter adapter;

    /**
     * Sized to three in initData; its length also sets the indicator's page count.
     */
    BaseFragment[] fragments;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }


    /**
     * Left empty so the back key does nothing while the guide is shown.
     */
    @Override
    public void onBackPressed() {
        //屏蔽了返回键~
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        fragments = new BaseFragment[3];
        fragments[0] = GuideImageFragment.newInstance(R.mipmap.guide_load_1);
        fragments[1] = GuideImageFragment.newInstance(R.mipmap.guide_load_2);
        fragments[2] = GuideImageFragment.newInstance(R.mipmap.guide_load_3);

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mTvContext.setText("海量项目商机");
        // The page listener is added only after setCurrentItem, so page 0's caption and button
        // state are set by hand here instead of by onPageSelected.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        mIndicator.bindViewPager(mViewPager, fragments.length);
        mIndicator.setVisibility(View.VISIBLE);
        mBtnSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The flag is stored on opening the guide, not when a button is tapped.
        SPUtils.getInstance().put("first_open", true);
    }

    @OnClick({R.id.btn_jump_over, R.id.btn_submit})
    @Override
    protected void onWidgetClick(View v) {
        int vId = v.getId();
        // Skip and submit lead to the same place; finish keeps the guide off the back stack.
        if (vId == R.id.btn_jump_over || vId == R.id.btn_submit) {
            HomeActivity.start(this);
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 leave the screen unchanged; with three fragments none occur.
        switch (position) {
            case 0:
                mTvContext.setText("海量项目商机");
                mIndicator.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.GONE);
                mBtnJumpOver.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvContext.setText("一键提交需求");
                mIndicator.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.GONE);
                mBtnJumpOver.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvContext.setText("项目进度透明");
                // On the last page the indicator and skip are hidden, and submit takes their
                // place.
                mIndicator.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                mBtnJumpOver.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

}
