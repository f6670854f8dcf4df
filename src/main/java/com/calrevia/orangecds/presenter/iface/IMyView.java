/*
 * Recycler-style view that also receives an IntegralBean, the type IMyIntegralView uses for its
 * summary.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.IntegralBean;

public interface IMyView extends MvpView,IRecyclerView {

    void showMyIntegral(IntegralBean bean);

}
