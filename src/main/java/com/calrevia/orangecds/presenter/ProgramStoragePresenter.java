/*
 * Fetches goods information for an order and reports it to IProgramStorageView. loadStorage builds
 * its parameters only from the values that are present and sends them through
 * OrderBiz.goodsPriceChange. The callback parses the reply into a GoodsInfoBean. Both outcomes
 * call showProgramStorageResult with the caller's type and orderNo echoed back, so the view can
 * match the result to its request. Both are skipped once the view has detached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.GoodsInfoBean;
import com.calrevia.orangecds.presenter.iface.IProgramStorageView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;

public class ProgramStoragePresenter extends BasePresenter<IProgramStorageView> {
    private LifecycleProvider lifecycle;
    private OrderBiz orderBiz;

    public ProgramStoragePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
    }

    /**
     * 获取商品信息
     * @param orderNo 订单编号
     */
    public void loadStorage(String orderNo,String categoryCode,long orderId,int type){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseGoodsInfo(response);
            }

            @Override
            public void onSuccess(Object data) {
                showGoodsInfo((GoodsInfoBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()) {
                    getView().showProgramStorageResult(null,false,type,orderNo);
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }

            public GoodsInfoBean parseGoodsInfo(JsonElement response) {
                return (GoodsInfoBean) CommandFactory.fromJsonElement(response,
                        GoodsInfoBean.class);
            }

            public void showGoodsInfo(GoodsInfoBean bean) {
                if (isViewAttached()) {
                    getView().showProgramStorageResult(bean,true,type,orderNo);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // Optional keys are left out rather than sent blank: orderNo only when non-empty, orderId
        // only when positive. An empty orderNo with orderId 0 sends categoryCode alone.
        if (!StringUtils.isEmpty(orderNo)) {
            params.put("orderNo",orderNo);
        }
        params.put("categoryCode",categoryCode);
        if (orderId > 0) {
            params.put("orderId",orderId);
        }
        // The same positive orderId is also sent as baseId, so orderId 12 yields orderId=12 and
        // baseId=12.
        if (orderId > 0) {
            params.put("baseId",orderId);
        }
        orderBiz.goodsPriceChange(params,lifecycle,callback);
    }
}
