/*
 * Existence-check view that receives a success flag with a request code, plus a loading switch.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IPickCheckExistView extends MvpView{

    void showPickCheckResult(boolean isOK, int requestCode);

    void setPickCheckLoading(boolean isLoading);
}
