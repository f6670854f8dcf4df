/*
 * Paged-list view with two extra callbacks: one takes a PayGoodsOrderBean with a selection flag,
 * and the other takes a RightPriceBean list with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.RightPriceBean;

import java.util.List;

public interface IRightPriceListView extends MvpView,IRecyclerView {

    void showPayGoodsOrder(PayGoodsOrderBean payBean, boolean isSelect);

    void showRightPriceList(boolean isSuccess,List<RightPriceBean> rpbs);

}
