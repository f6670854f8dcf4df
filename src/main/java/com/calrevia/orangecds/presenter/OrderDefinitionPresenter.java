/*
 * Loads the definition book for one order through ProjectBiz and shows it on the
 * IOrderDefinitionView. loadDefinitionBook sends the order id as "orderId" to getOrderDefinition.
 * The callback parses the response into a DefinitionBookBean and passes it to showOrderDefinition
 * while a view is attached. Failures are routed to showError under the same check.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.DefinitionBookBean;
import com.calrevia.orangecds.presenter.iface.IOrderDefinitionView;

import java.util.HashMap;

/**
 * 订单明细表Present
 */
public class OrderDefinitionPresenter extends BasePresenter<IOrderDefinitionView> {

    /**
     * Lifecycle provider passed unchanged with the ProjectBiz request.
     */
    private LifecycleProvider lifecycle;
    private ProjectBiz projectBiz;
    public OrderDefinitionPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
    }

    /**
     * 获取订单明细表
     */
    public void loadDefinitionBook(long id){
        RHttpCallback<DefinitionBookBean> callback = new RHttpCallback<DefinitionBookBean>() {

            @Override
            public DefinitionBookBean parseData(JsonElement jsonObject) {
                // The fromJsonElement result is cast directly, and no null check is made before it
                // reaches showOrderDefinition.
                return (DefinitionBookBean) CommandFactory.fromJsonElement(jsonObject,DefinitionBookBean.class);

            }

            @Override
            public void onSuccess(DefinitionBookBean definitionBookBean) {
                if(OrderDefinitionPresenter.this.isViewAttached()){
                    // The flag is always true on this path. Failures go to showError instead of
                    // showOrderDefinition.
                    OrderDefinitionPresenter.this.getView().showOrderDefinition(true,definitionBookBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(OrderDefinitionPresenter.this.isViewAttached()){
                    OrderDefinitionPresenter.this.getView().showError("",errorCode,errorMsg);
                }
            }

            // Cancellation makes no view call.
            @Override
            public void onCancel() {

            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // The long id is boxed and sent under the key orderId.
        params.put("orderId", id);
        projectBiz.getOrderDefinition(params,lifecycle,callback);
    }

}
