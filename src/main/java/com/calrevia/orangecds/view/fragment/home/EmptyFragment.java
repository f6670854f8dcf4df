/*
 * Placeholder fragment that only inflates fragment_empty. It registers no presenters, and every
 * view callback, lifecycle hook and click handler is empty, so it loads and shows nothing beyond
 * that layout.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.r.mvp.cn.MvpView;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;

public class EmptyFragment extends BaseFragment implements MvpView {

    /**
     * Built with an empty argument Bundle, the same way HomeFragment is created.
     */
    public static EmptyFragment newInstance() {
        Bundle args = new Bundle();
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(String mTag, int code, String message) {

    }

    @Override
    public void showLoading(String mTag, boolean loading) {

    }

    @Override
    public <M> void onDataUpdated(String mTag, M data) {

    }

    @Override
    protected Presenter[] getPresenters() {
        // An empty array rather than null, so there are no presenters to manage.
        return new Presenter[0];
    }

    @Override
    protected View createRootView() {
        return ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_empty,
                null);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView2() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onWidgetClick(View view) {

    }
}
