/*
 * Stand-in written for this project, replacing the unserved library com.r.mvp.cn:
 * the presenter type that screens list in getPresenters(), so their base class can attach,
 * detach and destroy them all.
 */
package com.r.mvp.cn.presenter;

import com.r.mvp.cn.MvpView;

public interface Presenter {

    void attachView(MvpView view);

    void detachView();

    void destroy();
}
