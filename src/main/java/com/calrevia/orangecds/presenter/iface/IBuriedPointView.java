/*
 * View callback that receives nothing but a success flag for a buried-point report.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 埋点接口
 */
public interface IBuriedPointView extends MvpView {

    void reportBuriedPointResult(boolean isOk);
}
