/*
 * Account view that receives the balance as a long with a success flag, plus a loading switch.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IMyAccountView extends MvpView {

    void showAccountBalance(boolean result, long balance);

    void setMyAccountLoading(boolean isOK);
}
