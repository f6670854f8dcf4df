/*
 * Carries out actions on a single chat group that is identified by its yTeamId, or by the bean's
 * id in updateGroupInfo. Every method has the same shape: an anonymous RHttpCallback, a HashMap of
 * parameters and one ChatGroupBiz call made with the LifecycleProvider given to the constructor.
 * Only loadGroupDetail parses the reply into an object; the others report success or failure as a
 * boolean to a view method. loadGroupDetail and updateGroupInfo wrap their view calls in
 * isViewAttached, while the other methods call getView() directly when the reply arrives.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.presenter.iface.IChatGroupInfoView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatGroupInfoPresenter extends BasePresenter<IChatGroupInfoView>{

    private LifecycleProvider lifecycleProvider;
    /*
        业务处理类
     */
    private ChatGroupBiz chatGroupBiz;

    public ChatGroupInfoPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * 解散项目组
     */
    public void deleteGroup(String yTeamId) {

        // onSuccess ignores the reply and passes true to setChatGroupInfoLoading. onError passes
        // false first and then shows the error, so the view receives the boolean before the
        // message.
        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                // onSuccess below never reads its argument, so the reply is not parsed.
                return null;
            }

            @Override
            public void onSuccess(String user) {
                getView().setChatGroupInfoLoading(true);
            }

            @Override
            public void onError(int code, String info) {
                getView().setChatGroupInfoLoading(false);
                getView().showError("",code,info);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", yTeamId);
        chatGroupBiz.deleteOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 退出项目组
     */
    public void exitGroup(String yTeamId) {

        // Follows the same pattern as deleteGroup, but the outcome goes to setChatGroupQuitResult,
        // with false set before showError on failure.
        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return null;
            }

            @Override
            public void onSuccess(String user) {
                getView().setChatGroupQuitResult(true);
            }

            @Override
            public void onError(int code, String info) {
                getView().setChatGroupQuitResult(false);
                getView().showError("",code,info);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", yTeamId);
        chatGroupBiz.quitOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 更新项目组成员
     */
    public void addGroupMembers(String user, ArrayList<ChatGroupMemberBean> members, String yTeamId) {

        // members is captured from the method argument and used only in this callback. On success
        // the view receives the same list the caller passed in; on error it receives a null list
        // with false.
        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return null;
            }

            @Override
            public void onSuccess(String user) {
                // Inside onSuccess the parameter named user hides the outer user argument.
                getView().showChatGroupMembers(members, true);
            }

            @Override
            public void onError(int code, String info) {
                // The cast gives the null the static type ArrayList<ChatGroupMemberBean> for this
                // call.
                getView().showChatGroupMembers((ArrayList<ChatGroupMemberBean>) null, false);
                getView().showError("",code,info);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", yTeamId);
        // The user string is sent under the key ids. The members list itself is never added to the
        // request.
        params.put("ids", user);
        chatGroupBiz.removeZoneMember(params, lifecycleProvider, callback);
    }

    /**
     * 申请加入项目组
     */
    public void applyToJoinGroup(String yTeamId, String user, String requestContent) {

        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return null;
            }

            @Override
            public void onSuccess(String user) {
                // The outcome is reported through setChatGroupDisbandResult: true on success, and
                // false before the error message on failure.
                getView().setChatGroupDisbandResult(true);
            }

            @Override
            public void onError(int code, String info) {
                getView().setChatGroupDisbandResult(false);
                getView().showError("",code,info);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", yTeamId);
        // user and requestContent are sent as given, alongside the team id.
        params.put("user", user);
        params.put("requestContent", requestContent);
        chatGroupBiz.sendJoinOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 设置项目组是否可见
     */
    public void updateGroupVisibility(String chatID, String visible){

        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return null;
            }

            @Override
            public void onSuccess(String user) {
                // The visible value from the method argument is passed back to the view in both
                // outcomes, and the reply itself is not read.
                getView().showChatGroupNameUpdate(true, visible);
            }

            @Override
            public void onError(int code, String info) {
                getView().showChatGroupNameUpdate(false, visible);
                getView().showError("",code,info);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // chatID is sent under yTeamId, the same key the other methods in this class use for the
        // group.
        params.put("yTeamId", chatID);
        params.put("visible", visible);
        chatGroupBiz.hideOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 项目组里的信息
     */
    public void loadGroupDetail(String teamId) {

        RHttpCallback callback = new RHttpCallback<ChatGroupBean>() {

            @Override
            public void onCancel() {
            }

            @Override
            public ChatGroupBean parseData(JsonElement response) {
                // The cast relies on fromJsonElement building an instance of ChatGroupBean from
                // the reply.
                return (ChatGroupBean) CommandFactory.fromJsonElement(response, ChatGroupBean.class);
            }

            @Override
            public void onSuccess(ChatGroupBean user) {
                if (isViewAttached()){
                    // The parsed bean goes to the view with true. On error only the message is
                    // shown, and showChatGroupInfo is not called.
                    getView().showChatGroupInfo(user, true);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", teamId);
        chatGroupBiz.getOrderZoneDetail(params, lifecycleProvider, callback);
    }

    /*
       接单成功信息
     */
    public void updateGroupInfo(ChatGroupBean bean){

        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return null;
            }

            // A successful save produces no view call; only failures reach the view, through
            // onError.
            @Override
            public void onSuccess(String user) {
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // Six fields are copied from bean into the map. bean must be non-null because a getter is
        // called on it for each field.
        params.put("id", bean.getId());
        params.put("orderId", bean.getOrderId());
        params.put("missingEngineer", bean.getMissingEngineer());
        params.put("missingEngineerCustomize", bean.getMissingEngineerCustomize());
        params.put("projectRdModel", bean.getProjectRdModel());
        params.put("whetherAllowJoin", bean.getWhetherAllowJoin());
        chatGroupBiz.undertakeSuccessSaveZone(params, lifecycleProvider, callback);
    }
}
