package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 描述：代表用户信息界面UI接口
 */
public interface IUserInfoView extends MvpView {

}
