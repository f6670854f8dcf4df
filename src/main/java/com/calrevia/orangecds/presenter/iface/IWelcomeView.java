/*
 * View callback that receives a success flag together with the loaded UserBean.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.UserBean;

/**
 * 描述：代表欢迎界面UI接口
 */
public interface IWelcomeView extends MvpView {
    void showUserInfo(boolean isSuccess, UserBean user);
}
