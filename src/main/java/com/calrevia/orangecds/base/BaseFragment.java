/*
 * Fragment base whose view binding outlives its view: views unbind only in onDestroy, while
 * EventBus and the presenters are released in onDestroyView. The hooks are split across two
 * callbacks. initParams and initView2 run in onCreateView before the view is returned, and
 * initImmersionBar, initData and initListener run afterwards in onViewCreated. activity is set
 * only when the host is a BaseActivity, and isFastClick depends on it.
 */
package com.calrevia.orangecds.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.MvpView;
import com.r.mvp.cn.presenter.Presenter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: the root view comes from createRootView(); views are bound, presenters attached,
 * then initParams, initView2, initImmersionBar, initData and initListener run.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * This stays null when the host is not a BaseActivity; isFastClick then always returns false.
     */
    protected BaseActivity activity;
    protected Context context;
    /**
     * Request tag of this fragment.
     */
    protected String simpleName;

    private Presenter[] presenters;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        simpleName = getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = createRootView();
        // Binding happens here rather than in onViewCreated so that initParams and initView2
        // already see bound views.
        unbinder = ButterKnife.bind(this, rootView);
        presenters = getPresenters();
        if (presenters != null && this instanceof MvpView) {
            for (Presenter presenter : presenters) {
                presenter.attachView((MvpView) this);
            }
        }
        // Registering here pairs with unregistering in onDestroyView, so a view recreated from the
        // back stack registers again.
        EventBus.getDefault().register(this);
        initParams();
        initView2();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (presenters != null) {
            for (Presenter presenter : presenters) {
                presenter.detachView();
                presenter.destroy();
            }
        }
        super.onDestroyView();
    }

    /**
     * Views stay bound until onDestroy: screens reset their views there (ProjectFragment's filter).
     */
    @Override
    public void onDestroy() {
        // The unbinder is nulled so that a repeated call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected abstract View createRootView();

    protected abstract void initView2();

    protected abstract void initData();

    protected void initListener() {
    }

    protected void initParams() {
    }

    protected abstract void onWidgetClick(View v);

    /**
     * With the empty default nothing is attached and the release loop does nothing.
     */
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public boolean isFastClick() {
        // This delegates to the host, so a fragment and its screen share the one click timestamp.
        return activity != null && activity.isFastClick();
    }
}
