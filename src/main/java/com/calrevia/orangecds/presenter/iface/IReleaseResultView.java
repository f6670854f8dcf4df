/*
 * Paged-list view that also receives a success flag together with a PayGoodsOrderBean.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.PayGoodsOrderBean;

public interface IReleaseResultView extends MvpView,IRecyclerView {
    void showReleaseResult(boolean isSuccess,PayGoodsOrderBean orderBean);
}
