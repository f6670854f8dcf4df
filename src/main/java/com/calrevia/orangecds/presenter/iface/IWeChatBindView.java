/*
 * View callback for three outcomes: a bind result, a bind status with its flag, and the bound
 * UserBean.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.UserBean;

public interface IWeChatBindView extends MvpView {
    void showBindResult(boolean isSuccess);
    void showBindStatus(boolean isSuccess,boolean isBind);
    void showBindUser(boolean isSuccess,UserBean user);
}
