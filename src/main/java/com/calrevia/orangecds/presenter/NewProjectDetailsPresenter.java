/*
 * Runs three chat-group requests for a project through ChatGroupBiz; each shows a progress text
 * first and sends showLoading with false from its success and failure handlers. loadTeamChatGroup
 * checks the current user's team group by order id and returns its tid with the caller's isRefresh
 * flag. loadAdvisoryChatGroup fetches the advisory group for an order, and sendJoinRequest posts a
 * join request and then asks the view to refresh. Each handler tests isViewAttached() before
 * touching the view.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;
import com.calrevia.orangecds.presenter.iface.INewProjectDetailsView;

import java.util.HashMap;
import java.util.Map;

public class NewProjectDetailsPresenter extends BasePresenter<INewProjectDetailsView> {

  /**
   * It is created in the constructor and shared by all three request methods.
   */
  private ChatGroupBiz chatGroupBiz;
  private LifecycleProvider lifecycle;

  public NewProjectDetailsPresenter(LifecycleProvider lifecycle) {
    this.lifecycle = lifecycle;
    chatGroupBiz = new ChatGroupBiz();
  }

  /**
   * The progress text is shown only if isViewAttached() passes, and every path, including onCancel(), hides it again.
   * isRefresh is final so the callback can pass it back unchanged.
   */
  public void loadTeamChatGroup(long orderId, final boolean isRefresh) {
    if (isViewAttached()) {
      // showLoading is called with true only here; every handler below calls it with false.
      getView().showLoading("加载中,请稍等...",true);
    }
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseTeamChatGroup(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleTeamChatGroup((TeamChatGroupBean) o);
      }

      public TeamChatGroupBean parseTeamChatGroup(JsonElement r) {
        return (TeamChatGroupBean) CommandFactory.fromJsonElement(r, TeamChatGroupBean.class);
      }

      // A null bean hides the progress text but sends no result, so the view never gets a tid for
      // that request.
      public void handleTeamChatGroup(TeamChatGroupBean teamChatGroupBean) {
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          NewProjectDetailsPresenter.this.getView().showLoading("",false);
          if (teamChatGroupBean != null) {
            // Of TeamChatGroupBean, only getTid() reaches the view.
            NewProjectDetailsPresenter.this.getView().showNewProjectResult( teamChatGroupBean.getTid(), isRefresh);
          }
        }
      }

      @Override
      public void onError(int entityType, String message) {
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          NewProjectDetailsPresenter.this.getView().showLoading("",false);
          NewProjectDetailsPresenter.this.getView().showError("",entityType,message);
        }
      }
      @Override
      public void onCancel() {
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          NewProjectDetailsPresenter.this.getView().showLoading("",false);
        }
      }
    };
    Map<String, Object> params = new HashMap<>();
    // The order id is sent under "id" here, whereas loadAdvisoryChatGroup sends it under
    // "orderId".
    params.put("id", orderId);
    chatGroupBiz.checkCurrentUser(params, lifecycle, callback);
  }

  /**
   * onCancel() is empty in this callback, so the progress text is hidden only by the success and failure
   * handlers.
   */
  public void loadAdvisoryChatGroup(long orderId) {
    if (isViewAttached()) {
      getView().showLoading("检查中,请稍等...",true);
    }
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object parseData(JsonElement r) {
        return parseAdvisoryChatGroup(r);
      }

      @Override
      public void onSuccess(Object o) {
        handleAdvisoryChatGroup((AdvisoryChatGroupBean) o);
      }

      public AdvisoryChatGroupBean parseAdvisoryChatGroup(JsonElement r) {
        return (AdvisoryChatGroupBean) CommandFactory.fromJsonElement(r, AdvisoryChatGroupBean.class);
      }

      public void handleAdvisoryChatGroup(AdvisoryChatGroupBean advisoryResultBean) {
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          // The (String) cast gives the null argument the static type String; loadTeamChatGroup
          // passes "" at this point instead.
          NewProjectDetailsPresenter.this.getView().showLoading((String) null,false);
          // The bean is passed with true and without a null test.
          NewProjectDetailsPresenter.this.getView().showAdvisoryChatGroup(advisoryResultBean,true);
        }
      }

      @Override
      public void onError(int entityType, String message) {
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          NewProjectDetailsPresenter.this.getView().showLoading((String) null,false);
          NewProjectDetailsPresenter.this.getView().showError("",entityType,message);
        }
      }
      @Override
      public void onCancel() {

      }
    };
    Map<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    chatGroupBiz.getManagerUserZone(params, lifecycle, callback);
  }

  /**
   * The response body is discarded because parseResult returns null. Success only hides the
   * progress text and asks the view to refresh. onCancel() is empty here too.
   */
  public void sendJoinRequest(String teamId, String user, String content) {
    if (isViewAttached()) {
      getView().showLoading("邀请中,请稍等...",true);
    }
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
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          NewProjectDetailsPresenter.this.getView().showLoading((String) null,false);
          NewProjectDetailsPresenter.this.getView().onNewProjectDetailsRefreshed();
        }
      }

      @Override
      public void onError(int entityType, String message) {
        if (NewProjectDetailsPresenter.this.isViewAttached()) {
          NewProjectDetailsPresenter.this.getView().showLoading((String) null,false);
          NewProjectDetailsPresenter.this.getView().showError("",entityType,message);
        }
      }

      public String parseResult(JsonElement r) {
        return null;
      }

      @Override
      public void onCancel() {
      }
    };
    Map<String, Object> params = new HashMap<>();
    // teamId is sent under "yTeamId", and user and content under "user" and "requestContent"; none
    // of them is checked for null or empty.
    params.put("yTeamId", teamId);
    params.put("user",user);
    params.put("requestContent",content);
    chatGroupBiz.sendJoinOrderZone(params, lifecycle, callback);
  }
}
