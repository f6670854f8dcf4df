/*
 * Order view contract with callbacks for an order action outcome with an int and a message, a
 * pay-order bean, goods info carrying a request code and an extra string, a cancel result and the
 * loading state.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.GoodsInfoBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;

public interface IOrderView extends MvpView{
    void showOrderActionResult(int i,String msg, boolean isOK);
    void showPayGoodsOrder(PayGoodsOrderBean bean, boolean isOK);
    void setOrderLoading(boolean isOLoading);
    void showGoodsOrderInfo(boolean isOK, GoodsInfoBean infoBean,int requestCode,String extra);
    void showOrderCancelResult(boolean isOk, String msg);
}
