/*
 * Loads the project list and the points summary through ProjectBiz and IntegralBiz and passes the
 * results to IMyView. loadProjects adds only the filter parameters that carry a value, then shows
 * the parsed ProjectBean page; on failure it shows the empty state and the error. loadIntegral
 * sends an empty map and shows one IntegralBean. Both methods call RHttp.cancel with the same
 * string they later pass as the last argument of the biz call.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.IntegralBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.IntegralBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.iface.IMyView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPresenter extends BasePresenter<IMyView> {

  /**
   * The same provider is passed to both the ProjectBiz and IntegralBiz calls.
   */
  private LifecycleProvider lifecycle;
  private ProjectBiz projectBiz;
  private IntegralBiz integralBiz;

  public MyPresenter(LifecycleProvider lifecycle) {
    this.lifecycle = lifecycle;
    projectBiz = new ProjectBiz();
    integralBiz = new IntegralBiz();
  }

  /**
   * Only tag reaches RHttp.cancel and getHomeOrderList's last argument. searchStr is put into params when
   * non-empty.
   */
  public void loadProjects(String industryCode, String orderStatus, String orderRegion, String searchStr, int page, int size, String sort, String budgetInterval,String tag,String category) {


    RHttp.cancel(tag);

    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseProjects(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleProjects((List<ProjectBean>) o);
      }

      public List<ProjectBean> parseProjects(JsonElement r) {
        return CommandFactory.fromJsonElementList(r, new TypeToken<ArrayList<ProjectBean>>() {
        });
      }

      public void handleProjects(List<ProjectBean> list) {
        // Guards on getView() being null rather than on isViewAttached(). Either way, nothing reaches the view when
        // getView() is null.
        if (MyPresenter.this.getView() == null) return;
        MyPresenter.this.getView().showPage(list, getPageable());
      }

      @Override
      public void onError(int entityType, String message) {
        if (MyPresenter.this.getView() == null) return;
        MyPresenter.this.getView().showEmpty();
        MyPresenter.this.getView().showError("",entityType,message);
      }
      @Override
      public void onCancel() {

      }
    };
    Map<String, Object> params = new HashMap<>();
    // industryCode is left out when it is empty or when StringUtils.equalsContent matches it
    // against "10"; otherwise it is sent unchanged.
    if (!StringUtils.isEmpty(industryCode) && !StringUtils.equalsContent("10",industryCode)) {
      params.put("industryCode", industryCode);
    }
    //防止传入空字符串
    if (!StringUtils.isEmpty(orderStatus)){
      params.put("orderStatus", orderStatus);
    }
    //防止传入空字符串
    if (!StringUtils.isEmpty(orderRegion)) {
      params.put("orderRegion", orderRegion);
    }

    if(!StringUtils.isEmpty(searchStr)){
      params.put("searchStr",searchStr);
    }

    // page and size are always sent, with no range check.
    params.put("page", page);
    params.put("size", size);
    //防止传入空字符串
    if (!StringUtils.isEmpty(sort)){
      params.put("sort", sort);
    }

    // budgetInterval has no empty test, so null or "" is put into the map as given.
    params.put("budgetInterval", budgetInterval);

    // Here an explicit null test precedes StringUtils.isEmpty, while for the other optional fields
    // only isEmpty decides.
    if (category != null && !StringUtils.isEmpty(category)){
      params.put("category",category);
    }

    projectBiz.getHomeOrderList(params, lifecycle,callback,tag);
  }

  public void loadIntegral(String searchStr){

    RHttp.cancel(searchStr);

    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseIntegral(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleIntegral((IntegralBean) o);
      }

      public IntegralBean parseIntegral(JsonElement r){
        return (IntegralBean) CommandFactory.fromJsonElement(r,IntegralBean.class);
      }

      public void handleIntegral(IntegralBean integralBean){
        // The bean is passed to showMyIntegral without a null test.
        if (MyPresenter.this.isViewAttached()){
          MyPresenter.this.getView().showMyIntegral(integralBean);
        }
      }

      @Override
      public void onError(int entityType, String message) {
        if (MyPresenter.this.isViewAttached()){
          MyPresenter.this.getView().showError("",entityType,message);
        }
      }

      @Override
      public void onCancel() {

      }
    };

    // No parameters are sent; searchStr is used only for RHttp.cancel and as the last argument of
    // getMyPointsNew.
    Map<String,Object> params = new HashMap<>();
    integralBiz.getMyPointsNew(params,lifecycle,callback,searchStr);
  }
}
