package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 字节埋点
 */
public interface IByteBuriedView extends MvpView {
}
