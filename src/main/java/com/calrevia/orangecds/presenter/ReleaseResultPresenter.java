/*
 * Drives the screen shown after a project is published. createOrder asks OrderBiz to save an order
 * for a given order id and hands the returned PayGoodsOrderBean to the view. loadOrderPrograms
 * fetches the ProgramBean list tied to that order through ProgramBiz. Both methods build an
 * RHttpCallback that parses the JSON payload with CommandFactory and then report back to the view.
 * Every view call is guarded by isViewAttached, so a reply that arrives after the view detaches is
 * dropped.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.biz.ProgramBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.iface.IReleaseResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 项目发布成功后业务处理
 */

public class ReleaseResultPresenter extends BasePresenter<IReleaseResultView> {

    /**
     * Passed with every request so that the network calls follow the owning screen's lifecycle.
     */
    private LifecycleProvider lifecycleProvider;

    private ProgramBiz programBiz;
    private OrderBiz orderBiz;

    public ReleaseResultPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();
        orderBiz = new OrderBiz();
    }

    /**
     * A blocking loading state is raised before the request, and the success, error and cancel
     * callbacks each clear it, so the spinner does not outlive the request.
     */
    public void createOrder(long orderId) {
        if (isViewAttached()) {
            getView().showLoading("生成订单中...", true);
        }
        RHttpCallback<PayGoodsOrderBean> httpCallback = new RHttpCallback<PayGoodsOrderBean>() {
            @Override
            public PayGoodsOrderBean parseData(JsonElement jsonBean) {
                return (PayGoodsOrderBean) CommandFactory.fromJsonElement(jsonBean, PayGoodsOrderBean.class);
            }

            @Override
            public void onSuccess(PayGoodsOrderBean payGoodsOrderBean) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    getView().showReleaseResult(true, payGoodsOrderBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    getView().showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The category code is a fixed value sent with every order; it is not taken from the
        // caller.
        params.put("categoryCode", 1001);
        orderBiz.saveRocket(params, lifecycleProvider, httpCallback);
    }

    public void loadOrderPrograms(long orderId) {
        RHttpCallback<List<ProgramBean>> httpCallback = new RHttpCallback<List<ProgramBean>>() {
            @Override
            public List<ProgramBean> parseData(JsonElement jsonBean) {
                return CommandFactory.fromJsonElementList(jsonBean, new TypeToken<ArrayList<ProgramBean>>() {
                });
            }

            @Override
            public void onSuccess(List<ProgramBean> programBeans) {
                if (isViewAttached()) {
                    // Unlike createOrder, this request raises no loading indicator; the list goes
                    // straight to the paging view together with getPageable().
                    getView().showPage(programBeans, getPageable());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    // On failure the list is switched to its empty state before the error is
                    // shown.
                    getView().showEmpty();
                    getView().showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        programBiz.getPublishOrderSuccessSchemeList(params, lifecycleProvider, httpCallback);
    }
}
