package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.DefinitionBookBean;
import com.calrevia.orangecds.presenter.iface.IOrderDefinitionView;

import java.util.HashMap;

/**
 * 订单明细表Present
 */
public class OrderDefinitionPresenter extends b_2<IOrderDefinitionView> {

    private com.trello.rxlifecycle3.b_2 lifecycle;
    private ProjectBiz projectBiz;
    public OrderDefinitionPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
    }

    /**
     * 获取订单明细表
     */
    public void loadDefinitionBook(long id){
        // Loads the definition book of one order. The id goes out as orderId.
        RHttpCallback<DefinitionBookBean> callback = new RHttpCallback<DefinitionBookBean>() {

            @Override
            public DefinitionBookBean onConvert(l jsonObject) {
                return CommandFactory.parseObject(jsonObject,DefinitionBookBean.class);

            }

            @Override
            public void onSuccess(DefinitionBookBean definitionBookBean) {
                if(OrderDefinitionPresenter.this.b()){
                    // The flag is always true on this path. Failures go to showError instead of
                    // onDefinitionBookLoaded.
                    OrderDefinitionPresenter.this.a().onDefinitionBookLoaded(true,definitionBookBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(OrderDefinitionPresenter.this.b()){
                    OrderDefinitionPresenter.this.a().showError("",errorCode,errorMsg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // The long id is boxed to Long under key orderId.
        params.put("orderId", id);
        projectBiz.getOrderDefinition(params,lifecycle,callback);
    }

}
