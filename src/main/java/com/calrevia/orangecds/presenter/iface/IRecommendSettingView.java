/*
 * Single callback that gives the view one SettingAllRecommendBean holding the recommendation
 * settings.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.my.SettingAllRecommendBean;

public interface IRecommendSettingView extends MvpView{

    void showRecommendSettings(SettingAllRecommendBean bean);
}
