/*
 * Two callbacks that carry only a flag keep the forgot-password result apart from the
 * password-reset result.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IForgetPasswordView extends MvpView {

    void showForgetPasswordResult(boolean isOK);

    void showResetPasswordResult(boolean isOK);

}
