/*
 * Sends the requests behind a project docking edit screen and passes the results to an
 * IManagerEditProjectView. Each public method builds an RHttpCallback and a HashMap of request
 * parameters. It hands both, with the shared LifecycleProvider, to ProjectBiz or OrderBiz. The
 * callbacks touch the view only while isViewAttached() is true. loadOrderList first cancels any
 * request still pending under the same tag, so a newer page load replaces an older one.
 */
package com.calrevia.orangecds.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.model.MyOrderDockingBean;
import com.calrevia.orangecds.presenter.iface.IManagerEditProjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑项目对接信息Presenter
 */

public class ManagerEditProjectDockingPresenter extends BasePresenter<IManagerEditProjectView> {

    private ProjectBiz projectBiz;
    private OrderBiz orderBiz;
    /**
     * Passed unchanged into every ProjectBiz and OrderBiz call made by this presenter.
     */
    private LifecycleProvider lifecycle;

    public ManagerEditProjectDockingPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
        orderBiz=new OrderBiz();
    }

    /**
     * 修改线下对接信息
     */
    public void updateOrderDocking(long id, int isDone, long contactPay, int goodsSum, int saleSum) {
        // Builds a partial update. Three keys are always sent, and the three numeric fields are
        // sent only when they are not -1.
        RHttpCallback mCallback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement jSonElement) {
                // The success body is not read, so parsing returns null. Only the fact that the
                // call succeeded reaches onSuccess().
                return null;
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    // Success is reported only as a flag, because parseData returns null and no
                    // response data is available here.
                    getView().setManagerEditLoading(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().showError("", code, errorMsg);
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // The isDone argument is sent under the key contactCustomer.
        map.put("orderId", id);
        map.put("contactCustomer", isDone);
        // categoryCode is fixed at 2001 for this update, whatever arguments are passed.
        map.put("categoryCode", 2001);
        // -1 means "not supplied". For example, updateOrderDocking(5, 1, -1L, 3, -1) sends
        // orderId=5, contactCustomer=1, categoryCode=2001 and goodsSum=3, and leaves out
        // contactPay and saleSum.
        if (contactPay != -1L) {
            map.put("contactPay", contactPay);
        }
        if (saleSum != -1) {
            map.put("saleSum", saleSum);
        }
        if (goodsSum != -1) {
            map.put("goodsSum", goodsSum);
        }
        projectBiz.setUnderLineDocking(map, lifecycle, mCallback);
    }

    /**
     * 查询对接项目信息详情
     */
    public void loadDockingOrder(long id, long itemId) {
        RHttpCallback mcallback = new RHttpCallback<MyOrderDockingBean>() {

            @Override
            public void onCancel() {

            }

            @Override
            public MyOrderDockingBean parseData(JsonElement jSonElement) {
                // The body is parsed as one MyOrderDockingBean, which onSuccess passes to the view
                // together with true.
                return (MyOrderDockingBean) CommandFactory.fromJsonElement(jSonElement, MyOrderDockingBean.class);
            }

            @Override
            public void onSuccess(MyOrderDockingBean data) {
                if (isViewAttached()) {
                    getView().showManagerEditProject(true, data);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().showError("", code, errorMsg);
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // categoryCode is added only when id is greater than 1. With id 0 or 1, the request
        // carries categoryItemId alone.
        if (id > 1) {
            map.put("categoryCode", id);
        }

        map.put("categoryItemId", itemId);

        orderBiz.getCdsPayOrderSalesNum(map, lifecycle, mcallback);
    }

    /**
     * 订单信息详情----我的订单
     */
    public void loadOrderList(long categoryCode, long categoryItemId,
                              String payStatus, int page, int size, String ordering, String tag) {
        // Drops any request still pending under this tag, so an older page cannot arrive after the
        // one requested now.
        RHttp.cancel(tag);
        RHttpCallback mcallback = new RHttpCallback<List<MyOrderBean>>() {

            @Override
            public void onCancel() {
            }

            @Override
            public List<MyOrderBean> parseData(JsonElement jSonElement) {
                return CommandFactory.fromJsonElementList(jSonElement, new TypeToken<ArrayList<MyOrderBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MyOrderBean> data) {
                if (isViewAttached()) {
                    getView().showPage(data, getPageable());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    // On failure the list first switches to its empty state, and then the error is
                    // shown.
                    getView().showEmpty();
                    getView().showError("", code, errorMsg);
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();

        map.put("categoryCode", categoryCode);
        map.put("categoryItemId", categoryItemId);
        // The payStatus filter is left out when payStatus is null or empty.
        if (!TextUtils.isEmpty(payStatus) && !TextUtils.equals("", payStatus)) {
            map.put("payStatus", payStatus);
        }
        map.put("page", page);
        map.put("size", size);
        // The ordering argument is sent under the key sort as given, and it is sent even when
        // null.
        map.put("sort", ordering);

        orderBiz.getCdsPayOrdersMessage(map, lifecycle, mcallback, tag);
    }
}
