package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.b_2;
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
public class PayPresenter extends b_2<IPayView> {

    private com.trello.rxlifecycle3.b_2 lifecycle;
    private OrderBiz orderBiz;
    public PayPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
    }

    /**
     * 获取支付方式
     */
    public void loadPayChannels(String orderNo){
        // Pay channels arrive as a list of plain strings and reach the view unchanged.
        RHttpCallback callback = new RHttpCallback<List<String>>() {
            @Override
            public List<String> onConvert(l jsonObject) {
                return CommandFactory.parseGeneric(jsonObject,new TypeToken<ArrayList<String>>(){});
            }
            @Override
            public void onSuccess(List<String> strings) {
                // The result is shown only when b() passes. Otherwise it is dropped.
                if(PayPresenter.this.b()){
                    PayPresenter.this.a().showPayChannels(strings);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if(PayPresenter.this.b()){
                    PayPresenter.this.a().showError("",errorCode,errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // Channels are requested per order number.
        params.put("orderNo",orderNo);
        orderBiz.listPayMode(params,lifecycle,callback);
    }
    public void e(){
        
    }
}
