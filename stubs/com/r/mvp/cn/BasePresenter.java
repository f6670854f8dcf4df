/*
 * Stand-in written for this project, replacing the unserved library com.r.mvp.cn:
 * the base of all presenters. It holds the attached view until the screen detaches it.
 */
package com.r.mvp.cn;

import com.r.mvp.cn.presenter.Presenter;

public abstract class BasePresenter<V extends MvpView> implements Presenter {

    private V view;

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpView view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        detachView();
    }

    /**
     * Null once the view is detached, so callers check isViewAttached() first.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
