/*
 * View callback that reports whether sending a code succeeded and whether verifying it succeeded.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 描述：代表输入验证码界面UI接口
 */
public interface IVerifiedInputCodeView extends MvpView {
    void showSendCodeResult(boolean isSuccess);
    void showVerifyCodeResult(boolean isSuccess);

}
