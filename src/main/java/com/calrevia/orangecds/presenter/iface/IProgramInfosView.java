/*
 * Program info view contract. It receives the program bean with a request code, a pay order, an
 * open-account check result, and separate loading and refreshing switches. Each data callback
 * pairs its payload with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.CheckOpenAccount;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProgramInfosBean;

public interface IProgramInfosView extends MvpView {

    /**
     * Implicitly public static final, so callers and implementers can share this value as a
     * requestCode for showProgramInfos.
     */
    int PROGRAM_INFOS_REQUEST_CODE = 909;

    void showProgramInfos(boolean isOK, ProgramInfosBean bean, int requestCode);

    void showProgramPayOrder(boolean isOK, PayGoodsOrderBean goodsOrderBean);

    void showOpenAccountCheck(boolean isOK, CheckOpenAccount result);

    void setProgramInfosLoading(boolean isOk);

    void setProgramInfosRefreshing(boolean isOK);
}
