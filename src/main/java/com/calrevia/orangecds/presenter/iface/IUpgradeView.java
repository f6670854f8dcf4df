package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 描述：升级接口
 */
public interface IUpgradeView extends MvpView {

}
