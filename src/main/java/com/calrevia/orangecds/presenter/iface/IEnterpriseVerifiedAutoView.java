/*
 * View callbacks for automatic enterprise verification: one reports the result flag and one
 * reports the loading flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IEnterpriseVerifiedAutoView  extends MvpView {

    void showAutoVerifyResult(boolean isOK);

    void setAutoVerifyLoading(boolean isOk);
}
