/*
 * Login view contract. It receives a plain login result, a result that also carries a token
 * string, a verification result with a protection flag, and the loading state.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.UserBean;

public interface ILoginView extends MvpView {

    void showLoginResult(boolean isOK, UserBean bean);

    void showLoginVerifyResult(boolean isOK, boolean isProtected);

    void showLoginResultWithToken(boolean isOK, UserBean bean, String token);

    void setLoginLoading(boolean isOK);

}
