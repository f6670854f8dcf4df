/*
 * Presenter-to-view callback that delivers advertising beans with a success flag and the request
 * code of the call.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.AdvertisingBean;

import java.util.List;

public interface IAdvertisingView extends MvpView {
    void showAdvertisingList(boolean isOk,List<AdvertisingBean> list,int requestCode);
}
