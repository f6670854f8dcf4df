package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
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
 * Presenter for the order list, cancel and delete. No method here calls a(String, boolean), so the
 * c() handlers have nothing to hide and stay empty.
 */
public class MyOrderListPresenter extends b_2<IMyOrderVIew>{

  private OrderBiz orderBiz;
  private com.trello.rxlifecycle3.b_2 lifecycle;

  public MyOrderListPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
    this.lifecycle = lifecycle;
    orderBiz = new OrderBiz();
  }

  /**
   * page and pageSize are sent unchanged as "page" and "size". searchStr goes to c_2.a and to
   * getMyOrderList, not into params.
   */
  public void loadOrders(int status, int page, int pageSize,String searchStr){
    b();

    c_2.a(searchStr);

    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object a(JsonElement r) {
        return parseOrders(r);
      }

      @Override
      public void b(Object o) {
        handleOrders((List<MyOrderBean>) o);
      }

      public List<MyOrderBean> parseOrders(JsonElement r) {
        // The TypeToken subclass keeps the MyOrderBean element type for Gson.
        return CommandFactory.a(r, new TypeToken<ArrayList<MyOrderBean>>() {});
      }

      public void handleOrders(List<MyOrderBean> orders) {
        if (MyOrderListPresenter.this.b()) {
          MyOrderListPresenter.this.a().showPage( orders,getPageable());
        }
      }

      @Override
      public void b(int entityType, String message) {
        if (MyOrderListPresenter.this.b()) {
          // On failure the view is set to empty first, then the message is reported.
          MyOrderListPresenter.this.a().showEmpty();
          MyOrderListPresenter.this.a().a("",entityType,message);
        }
      }

      @Override
      public void c() {

      }
    };

    Map<String,Object> params = new HashMap<>();
    params.put("orderStatus", status);
    params.put("page", page);
    params.put("size", pageSize);
    orderBiz.getMyOrderList(params, lifecycle,callback,searchStr);
  }

  /**
   * orderNo is final because the callback captures it. It is echoed back to the view because
   * parseResult returns null, so the response carries nothing to identify the order.
   */
  public void cancelOrder(final String orderNo){
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object a(JsonElement r) {
        return parseResult(r);
      }

      @Override
      public void b(Object o) {
        handleSuccess((String) o);
      }

      public void handleSuccess(String s) {
        if (MyOrderListPresenter.this.b()) {
          MyOrderListPresenter.this.a().showMyOrderResult(true, orderNo);
        }
      }

      @Override
      public void b(int entityType, String message) {
        if (MyOrderListPresenter.this.b()) {
          MyOrderListPresenter.this.a().a("",entityType,message);
        }
      }

      public String parseResult(JsonElement r) {
        return null;
      }

      @Override
      public void c() {

      }
    };
    Map<String,Object> params = new HashMap<>();
    params.put("orderNo", orderNo);
    orderBiz.deleteMyOrder(params, lifecycle, callback);
  }

  /**
   * orderNo is captured and echoed the same way. Success here goes to showMyOrderCancelResult.
   */
  public void deleteOrder(final String orderNo){
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object a(JsonElement r) {
        return parseResult(r);
      }

      @Override
      public void b(Object o) {
        handleSuccess((String) o);
      }

      public void handleSuccess(String s) {
        if (MyOrderListPresenter.this.b()) {
          MyOrderListPresenter.this.a().showMyOrderCancelResult(true, orderNo);
        }
      }

      @Override
      public void b(int entityType, String message) {
        if (MyOrderListPresenter.this.b()) {
          MyOrderListPresenter.this.a().a("",entityType,message);
        }
      }

      public String parseResult(JsonElement r) {
        return null;
      }

      @Override
      public void c() {

      }
    };
    Map<String,Object> params = new HashMap<>();
    params.put("orderNo", orderNo);
    orderBiz.cancelMyOrder(params, lifecycle, callback);
  }
}
