/*
 * Sends order-list, cancel and delete requests through OrderBiz and reports the results to
 * IMyOrderVIew. loadOrders parses a page of MyOrderBean and hands it on with the callback's
 * getPageable() value; on failure the view is sent showEmpty and then the error. cancelOrder and
 * deleteOrder ignore the response body and tell the view which orderNo succeeded, through
 * showMyOrderCancelResult and showMyOrderResult respectively. Each callback tests isViewAttached()
 * before using getView().
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.presenter.iface.IMyOrderVIew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the order list, cancel and delete. No method here calls showLoading(String, boolean), so the
 * onCancel() handlers have nothing to hide and stay empty.
 */
public class MyOrderListPresenter extends BasePresenter<IMyOrderVIew>{

  /**
   * It is created once in the constructor, and every request in this class goes through it.
   */
  private OrderBiz orderBiz;
  private LifecycleProvider lifecycle;

  public MyOrderListPresenter(LifecycleProvider lifecycle) {
    this.lifecycle = lifecycle;
    orderBiz = new OrderBiz();
  }

  /**
   * page and pageSize are sent unchanged as "page" and "size". searchStr goes to RHttp.cancel and to
   * getMyOrderList, not into params.
   */
  public void loadOrders(int status, int page, int pageSize,String searchStr){
    isViewAttached();

    RHttp.cancel(searchStr);

    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseOrders(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleOrders((List<MyOrderBean>) o);
      }

      public List<MyOrderBean> parseOrders(JsonElement r) {
        // The empty-bodied TypeToken subclass keeps the ArrayList<MyOrderBean> type at run time,
        // so the elements come back as MyOrderBean.
        return CommandFactory.fromJsonElementList(r, new TypeToken<ArrayList<MyOrderBean>>() {});
      }

      public void handleOrders(List<MyOrderBean> orders) {
        if (MyOrderListPresenter.this.isViewAttached()) {
          MyOrderListPresenter.this.getView().showPage( orders,getPageable());
        }
      }

      @Override
      public void onError(int entityType, String message) {
        // showEmpty is called before showError, so the view clears to its empty state and then
        // gets the message.
        if (MyOrderListPresenter.this.isViewAttached()) {
          MyOrderListPresenter.this.getView().showEmpty();
          MyOrderListPresenter.this.getView().showError("",entityType,message);
        }
      }

      @Override
      public void onCancel() {

      }
    };

    Map<String,Object> params = new HashMap<>();
    // status is sent without filtering, so 0 or a negative value goes out like any other.
    params.put("orderStatus", status);
    params.put("page", page);
    params.put("size", pageSize);
    orderBiz.getMyOrderList(params, lifecycle,callback,searchStr);
  }

  /**
   * orderNo is final because the callback captures it. It is echoed back to the view because
   * parseResult returns "" (null would never reach onSuccess), so nothing identifies the order.
   */
  public void cancelOrder(final String orderNo){
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseResult(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleSuccess((String) o);
      }

      public void handleSuccess(String s) {
        if (MyOrderListPresenter.this.isViewAttached()) {
          // The first argument is always true here, because failures go to onError and never reach
          // showMyOrderCancelResult.
          MyOrderListPresenter.this.getView().showMyOrderCancelResult(true, orderNo);
        }
      }

      @Override
      public void onError(int entityType, String message) {
        if (MyOrderListPresenter.this.isViewAttached()) {
          MyOrderListPresenter.this.getView().showError("",entityType,message);
        }
      }

      // Any reply maps to null, and the String cast in onSuccess accepts null.
      public String parseResult(JsonElement r) {
        return null;
      }

      @Override
      public void onCancel() {

      }
    };
    Map<String,Object> params = new HashMap<>();
    params.put("orderNo", orderNo);
    orderBiz.cancelMyOrder(params, lifecycle, callback);
  }

  /**
   * orderNo is captured and echoed the same way. Success here goes to showMyOrderResult.
   */
  public void deleteOrder(final String orderNo){
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseResult(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleSuccess((String) o);
      }

      public void handleSuccess(String s) {
        if (MyOrderListPresenter.this.isViewAttached()) {
          // This differs from cancelOrder only in the OrderBiz method called and the view method
          // notified on success.
          MyOrderListPresenter.this.getView().showMyOrderResult(true, orderNo);
        }
      }

      @Override
      public void onError(int entityType, String message) {
        if (MyOrderListPresenter.this.isViewAttached()) {
          MyOrderListPresenter.this.getView().showError("",entityType,message);
        }
      }

      public String parseResult(JsonElement r) {
        return null;
      }

      @Override
      public void onCancel() {

      }
    };
    Map<String,Object> params = new HashMap<>();
    params.put("orderNo", orderNo);
    orderBiz.deleteMyOrder(params, lifecycle, callback);
  }
}
