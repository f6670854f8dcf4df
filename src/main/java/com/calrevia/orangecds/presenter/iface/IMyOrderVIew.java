/*
 * Recycler-style order view with two callbacks, each giving a success flag and a message string.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IMyOrderVIew extends MvpView,IRecyclerView {

    void showMyOrderResult(boolean isOk, String msg);

    void showMyOrderCancelResult(boolean isOk, String msg);
}
