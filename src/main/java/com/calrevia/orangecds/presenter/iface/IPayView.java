/*
 * Single callback that gives the view the pay methods as a list of strings.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

import java.util.List;

public interface IPayView extends MvpView {

    void showPayMethods(List<String> payArray);
}
