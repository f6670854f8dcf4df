/*
 * Fetches the payment methods available for one order and shows them on the IPayView.
 * loadPayChannels sends orderNo to OrderBiz.listPayMode with the stored lifecycle and parses the
 * response into a list of strings. The list goes to showPayMethods and failures go to showError,
 * both only while a view is attached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IPayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付方式
 */
public class PayPresenter extends BasePresenter<IPayView> {

    /**
     * Lifecycle provider passed unchanged with the OrderBiz request.
     */
    private LifecycleProvider lifecycle;
    private OrderBiz orderBiz;
    public PayPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
    }

    /**
     * 获取支付方式
     */
    public void loadPayChannels(String orderNo){
        RHttpCallback callback = new RHttpCallback<List<String>>() {
            @Override
            public List<String> parseData(JsonElement jsonObject) {
                // Each array element becomes one String. The anonymous TypeToken subclass keeps
                // the ArrayList<String> element type that erasure would otherwise lose.
                return CommandFactory.fromJsonElementList(jsonObject,new TypeToken<ArrayList<String>>(){});
            }
            @Override
            public void onSuccess(List<String> strings) {
                // The result is shown only when isViewAttached() passes. Otherwise it is dropped.
                if(PayPresenter.this.isViewAttached()){
                    PayPresenter.this.getView().showPayMethods(strings);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if(PayPresenter.this.isViewAttached()){
                    PayPresenter.this.getView().showError("",errorCode,errorMsg);
                }
            }
            // Cancellation makes no view call.
            @Override
            public void onCancel() {
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // orderNo is the only parameter sent to listPayMode.
        params.put("orderNo",orderNo);
        orderBiz.listPayMode(params,lifecycle,callback);
    }
    public void e(){
        
    }
}
