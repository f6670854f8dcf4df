/*
 * Shows one full-page guide image whose drawable id is passed through the fragment's arguments.
 * newInstance stores the id under "ImageResource", initView2 reads it back into mImageResId, and
 * initData applies it to the bound ImageView. The click and listener hooks are left empty.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;

/**
 * 引导页图片页面
 */
public class GuideImageFragment extends BaseFragment {


    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    private int mImageResId;

    /**
     * Storing the id in the arguments rather than in a field lets Android restore it when it
     * recreates the fragment.
     */
    public static GuideImageFragment newInstance(@DrawableRes int imageResId) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ImageResource", imageResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createRootView() {
        LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied here.
        View mRootView = mInflater.inflate(R.layout.fragment_guide_image, null);

        return mRootView;
    }

    @Override
    protected void initView2() {

        // Without the argument, mImageResId keeps its default of 0, and initData then passes 0 to
        // setImageResource.
        if (getArguments() == null || !getArguments().containsKey("ImageResource")) return;
        mImageResId = getArguments().getInt("ImageResource");
    }

    @Override
    protected void initData() {
        mIvGuide.setImageResource(mImageResId);
    }

    @Override
    protected void onWidgetClick(View v) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fullScreen(false)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true,0.2f)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initListener() {

    }
}
