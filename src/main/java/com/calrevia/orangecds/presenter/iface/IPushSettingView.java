/*
 * Single callback that gives the view a list of SettingPushBean items to display.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.my.SettingPushBean;

import java.util.List;

public interface IPushSettingView extends MvpView{

    void showPushSettings(List<SettingPushBean> beans);
}
