/*
 * View contract with one callback that pairs a success flag with a UserBean.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.UserBean;

public interface IHomeView extends MvpView {

    /**
     * 展示首页用户数据
     */
    void showHomeUser(boolean isOk, UserBean userBean);

}
