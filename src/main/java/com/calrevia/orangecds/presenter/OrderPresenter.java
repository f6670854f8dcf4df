/*
 * Runs the order and payment steps for an IOrderView through one OrderBiz. loadGoodsInfo fetches
 * goods pricing, createPayOrder creates a pay order, and queryPayStatus either queries or saves a
 * payment status. checkOrderStatus updates the pay status by order number. Each method builds a
 * parameter map, sends it with the stored lifecycle and reports through a view method. Only
 * checkOrderStatus and loadGoodsInfo check isViewAttached(); createPayOrder and queryPayStatus
 * call getView() directly.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RStringCallback;
import com.calrevia.orangecds.model.GoodsInfoBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.presenter.iface.IOrderView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;

/**
 * 下订单窗口
 */
public class OrderPresenter extends BasePresenter<IOrderView> {

    /**
     * Lifecycle provider passed unchanged to every OrderBiz call.
     */
    private LifecycleProvider lifecycle;
    private OrderBiz orderBiz;
    public OrderPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
    }


    /**
     * 根据订单号查询CDS订单支付状态
     */
    public void checkOrderStatus(String orderNo){
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonObject) {
                // The response is not parsed. onSuccess always receives an empty string and uses
                // only the captured orderNo.
                return "";
            }
            @Override
            public void onSuccess(String s) {
                if(OrderPresenter.this.isViewAttached()){
                    // Success is reported through showOrderCancelResult with true and the same
                    // order number the call was made with.
                    OrderPresenter.this.getView().showOrderCancelResult(true,orderNo);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if(OrderPresenter.this.isViewAttached()){
                    OrderPresenter.this.getView().showError("",errorCode,errorMsg);
                }
            }
            @Override
            public void onCancel() {

            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // orderNo is the only parameter sent to updateOrderPayStatus.
        params.put("orderNo",orderNo);
        orderBiz.updateOrderPayStatus(params,lifecycle,callback);
    }
    /**
     * 从服务器获取当前商品信息
     */
    public void loadGoodsInfo(String orderNo, String categoryCode, long orderId, int goodsNumber){
        // goodsNumber is not sent. It only travels back to showGoodsOrderInfo together with
        // orderNo.
        RHttpCallback callback = new RHttpCallback<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean parseData(JsonElement jsonObject) {
                return (GoodsInfoBean) CommandFactory.fromJsonElement(jsonObject,GoodsInfoBean.class);
            }
            @Override
            public void onSuccess(GoodsInfoBean goodsInfoBean) {
                if(OrderPresenter.this.isViewAttached()){
                    // goodsInfoBean is passed without a null check, together with the captured
                    // goodsNumber and orderNo.
                    OrderPresenter.this.getView().showGoodsOrderInfo(true,goodsInfoBean,goodsNumber,orderNo);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (OrderPresenter.this.isViewAttached()) {
                    OrderPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
                // Cancel hides loading. onError here shows the error but does not call
                // showLoading.
                if (OrderPresenter.this.isViewAttached()) {
                    OrderPresenter.this.getView().showLoading("", false);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // orderNo is left out when StringUtils.isEmpty reports it empty, so the lookup then runs
        // on categoryCode and orderId alone.
        if(!StringUtils.isEmpty(orderNo)){
            params.put("orderNo", orderNo);
        }
        params.put("categoryCode",categoryCode);
        params.put("orderId", orderId);

        orderBiz.goodsPriceChange(params,lifecycle,callback);
    }

    /**
     * 用于生产CDS或者会员买单时的下单
     * @param goodsId 套餐Id
     * @param goodsPrice 价格
     * @param goodsNum 数目
     * @param orderId 设计项目Id
     */
    public void createPayOrder(long goodsPrice, long goodsId,long orderId, int goodsNum, String categoryCode, String goodsIdStr){
        // The response is parsed into a PayGoodsOrderBean and passed to showPayGoodsOrder with
        // true, without a null check.
        RHttpCallback callback = new RHttpCallback<PayGoodsOrderBean>() {
            @Override
            public PayGoodsOrderBean parseData(JsonElement jsonObject) {
                return (PayGoodsOrderBean) CommandFactory.fromJsonElement(jsonObject,PayGoodsOrderBean.class);
            }
            @Override
            public void onSuccess(PayGoodsOrderBean payGoodsOrderBean) {

                OrderPresenter.this.getView().showPayGoodsOrder(payGoodsOrderBean,true);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                OrderPresenter.this.getView().showError("",errorCode,errorMsg);
            }
            @Override
            public void onCancel() {
            }
        };

        // Six values go to createCdsPayOrder. goodsId is sent both as a long and as goodsIdStr,
        // each taken from its own argument, so the two are not checked against each other.
        HashMap<String,Object> params = new HashMap<>();
        params.put("goodsPrice",goodsPrice);
        params.put("goodsNum",goodsNum);
        params.put("goodsId",goodsId);
        params.put("goodsIdStr",goodsIdStr);
        params.put("orderId", orderId);
        params.put("categoryCode",categoryCode);
        orderBiz.createCdsPayOrder(params,lifecycle,callback);
    }


    /**
     * 保存或查询支付状态
     * @param payStatus        支付状态 -1查询
     */
    public void queryPayStatus(final int actionType, String orderNo, int payWay, final int payStatus){
        // A payStatus of -1 selects query mode and ends in showOrderActionResult. Any other value
        // ends in setOrderLoading.
        RStringCallback callback = new RStringCallback() {
            @Override
            public String parseStringData(String stringData) {
                // The raw string is returned unchanged, so onSuccess receives the server text as
                // an Object and casts it to String.
                return stringData;
            }

            @Override
            public void onSuccess(Object o) {
                if(payStatus==-1){
                    // In query mode a non-empty body counts as success. For example, with
                    // payStatus -1 and a body "X", showOrderActionResult gets (actionType, "X",
                    // true); an empty body gives false.
                    if(!StringUtils.isEmpty((String)o)){
                        OrderPresenter.this.getView().showOrderActionResult(actionType,(String) o,true);
                    }else{
                        OrderPresenter.this.getView().showOrderActionResult(actionType,(String) o,false);
                    }
                }else {
                    // In save mode the body is ignored, and setOrderLoading(true) marks success.
                    OrderPresenter.this.getView().setOrderLoading(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(payStatus==-1){
                    OrderPresenter.this.getView().showOrderActionResult(actionType,null,false);
                }else {
                    OrderPresenter.this.getView().setOrderLoading(false);
                }
                // showError comes after the mode-specific failure call, so on every error the view
                // receives two calls.
                OrderPresenter.this.getView().showError("",errorCode,errorMsg);
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        // payStatus is sent only when actionType is non-zero. The callback branches on payStatus
        // alone. For example, actionType 0 with payStatus -1 sends no payStatus and still reports
        // through showOrderActionResult.
        if(actionType!=0){
            params.put("payStatus",payStatus);
        }
        // payWay is sent in both modes.
        params.put("payWay",payWay);

        orderBiz.savePayNotify(params,lifecycle,callback);
    }
    public void e(){
        
    }

}
