/*
 * Points view contract. A presenter delivers the IntegralBean summary, per-task results, detail
 * models with a load-more flag, free-text messages, and a signal that a refresh has finished.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.IntegralBean;
import com.calrevia.orangecds.model.IntegralTask;
import com.calrevia.orangecds.model.MyIntegralModel;

public interface IMyIntegralView extends MvpView {

    void showIntegralSummary(IntegralBean result);

    void showIntegralTaskResult(IntegralTask task, boolean isOk);

    void showMyIntegralDetails(MyIntegralModel result,boolean isLoadMore);

    void showIntegralMessage(String message);


    void onIntegralRefreshed();

}
