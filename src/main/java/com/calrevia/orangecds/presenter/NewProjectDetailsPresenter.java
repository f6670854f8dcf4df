package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;
import com.calrevia.orangecds.presenter.iface.INewProjectDetailsView;

import java.util.HashMap;
import java.util.Map;

public class NewProjectDetailsPresenter extends b_2<INewProjectDetailsView> {

  private ChatGroupBiz chatGroupBiz;
  private com.trello.rxlifecycle3.b_2 lifecycle;

  public NewProjectDetailsPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
    this.lifecycle = lifecycle;
    chatGroupBiz = new ChatGroupBiz();
  }

  /**
   * The progress text is shown only if b() passes, and every path, including c(), hides it again.
   * isRefresh is final so the callback can pass it back unchanged.
   */
  public void loadTeamChatGroup(long orderId, final boolean isRefresh) {
    if (b()) {
      a().a("加载中,请稍等...",true);
    }
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object a(JsonElement r) {
        return parseTeamChatGroup(r);
      }

      @Override
      public void b(Object o) {
        handleTeamChatGroup((TeamChatGroupBean) o);
      }

      public TeamChatGroupBean parseTeamChatGroup(JsonElement r) {
        return (TeamChatGroupBean) CommandFactory.a(r, TeamChatGroupBean.class);
      }

      public void handleTeamChatGroup(TeamChatGroupBean teamChatGroupBean) {
        if (NewProjectDetailsPresenter.this.b()) {
          NewProjectDetailsPresenter.this.a().a("",false);
          // A null group only hides the progress text. Otherwise only its tid is forwarded.
          if (teamChatGroupBean != null) {
            NewProjectDetailsPresenter.this.a().showNewProjectResult( teamChatGroupBean.getTid(), isRefresh);
          }
        }
      }

      @Override
      public void b(int entityType, String message) {
        if (NewProjectDetailsPresenter.this.b()) {
          NewProjectDetailsPresenter.this.a().a("",false);
          NewProjectDetailsPresenter.this.a().a("",entityType,message);
        }
      }
      @Override
      public void c() {
        if (NewProjectDetailsPresenter.this.b()) {
          NewProjectDetailsPresenter.this.a().a("",false);
        }
      }
    };
    Map<String, Object> params = new HashMap<>();
    params.put("id", orderId);
    chatGroupBiz.checkCurrentUser(params, lifecycle, callback);
  }

  /**
   * c() is empty in this callback, so the progress text is hidden only by the success and failure
   * handlers.
   */
  public void loadAdvisoryChatGroup(long orderId) {
    if (b()) {
      a().a("检查中,请稍等...",true);
    }
    RHttpCallback callback = new RHttpCallback() {
      @Override
      public Object a(JsonElement r) {
        return parseAdvisoryChatGroup(r);
      }

      @Override
      public void b(Object o) {
        handleAdvisoryChatGroup((AdvisoryChatGroupBean) o);
      }

      public AdvisoryChatGroupBean parseAdvisoryChatGroup(JsonElement r) {
        return (AdvisoryChatGroupBean) CommandFactory.a(r, AdvisoryChatGroupBean.class);
      }

      public void handleAdvisoryChatGroup(AdvisoryChatGroupBean advisoryResultBean) {
        if (NewProjectDetailsPresenter.this.b()) {
          // This hides the progress with null text, where the team lookup passes "".
          NewProjectDetailsPresenter.this.a().a((String) null,false);
          // There is no null check, so a null bean is still forwarded. The second argument is
          // always true.
          NewProjectDetailsPresenter.this.a().showAdvisoryChatGroup(advisoryResultBean,true);
        }
      }

      @Override
      public void b(int entityType, String message) {
        if (NewProjectDetailsPresenter.this.b()) {
          NewProjectDetailsPresenter.this.a().a((String) null,false);
          NewProjectDetailsPresenter.this.a().a("",entityType,message);
        }
      }
      @Override
      public void c() {

      }
    };
    Map<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    chatGroupBiz.getManagerUserZone(params, lifecycle, callback);
  }

  /**
   * The response body is discarded because parseResult returns null. Success only hides the
   * progress text and asks the view to refresh. c() is empty here too.
   */
  public void sendJoinRequest(String teamId, String user, String content) {
    if (b()) {
      a().a("邀请中,请稍等...",true);
    }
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
        if (NewProjectDetailsPresenter.this.b()) {
          NewProjectDetailsPresenter.this.a().a((String) null,false);
          NewProjectDetailsPresenter.this.a().onNewProjectDetailsRefreshed();
        }
      }

      @Override
      public void b(int entityType, String message) {
        if (NewProjectDetailsPresenter.this.b()) {
          NewProjectDetailsPresenter.this.a().a((String) null,false);
          NewProjectDetailsPresenter.this.a().a("",entityType,message);
        }
      }

      public String parseResult(JsonElement r) {
        return null;
      }

      @Override
      public void c() {
      }
    };
    Map<String, Object> params = new HashMap<>();
    params.put("yTeamId", teamId);
    params.put("user",user);
    params.put("requestContent",content);
    chatGroupBiz.sendJoinOrderZone(params, lifecycle, callback);
  }
}
