/*
 * Drives a chat-group list screen. Each public method builds an anonymous RHttpCallback, fills a
 * HashMap of request parameters and hands both to one ChatGroupBiz call, together with the
 * LifecycleProvider from the constructor. The callback forwards the outcome to the
 * ICharsGroupView, and every view call is wrapped in isViewAttached, so a reply that arrives after
 * the view has detached is not forwarded. Only loadChatGroup and loadGroupPage parse the reply
 * into objects. Only loadGroupPage cancels earlier work before it starts, and it uses its keyword
 * as the tag for that.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;
import com.calrevia.orangecds.presenter.iface.ICharsGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CharsGroupPresenter extends BasePresenter<ICharsGroupView>{

    /**
     * Set once in the constructor and passed unchanged into every ChatGroupBiz request made by
     * this presenter.
     */
    private LifecycleProvider lifecycleProvider;
    /*
        业务处理类
     */
    private ChatGroupBiz chatGroupBiz;

    public CharsGroupPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        // The biz object is created here, so it exists before any of the load or create methods
        // can run.
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * 加入项目组
     */
    public void loadGroupsByZone(long zoneId, String user) {

        // Only success or failure matters here: parseData discards the reply by returning an empty
        // string, and onSuccess ignores its argument and just calls setChatGroupsRefreshing(true).
        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return "";
            }

            @Override
            public void onSuccess(String user) {
                if (isViewAttached()){
                    getView().setChatGroupsRefreshing(true);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        // The request carries zoneId as its only entry, and requestJoinOrderZone receives this map
        // as its parameter set.
        HashMap<String, Object> params = new HashMap<>();
        params.put("zoneId", zoneId);
        chatGroupBiz.requestJoinOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 加载项目组信息
     */
    public void loadChatGroup(ChatGroupBean chatGroup) {
        if (isViewAttached()){
            // The loading indicator is shown before the request. It is hidden again in
            // onCancel, onSuccess and onError, so whichever path runs clears it.
            getView().showLoading("加载中...",true);
        }

        // The callback is typed to TeamChatGroupBean. onSuccess passes that object to the view
        // together with the chatGroup captured from this method's argument.
        RHttpCallback callback = new RHttpCallback<TeamChatGroupBean>() {

            @Override
            public void onCancel() {
                if (isViewAttached()){
                    getView().showLoading("",false);
                }
            }

            @Override
            public TeamChatGroupBean parseData(JsonElement response) {
                // The cast relies on fromJsonElement building an instance of the class it is
                // given.
                return (TeamChatGroupBean) CommandFactory.fromJsonElement(response, TeamChatGroupBean.class);
            }

            @Override
            public void onSuccess(TeamChatGroupBean user) {
                if (isViewAttached()){
                    getView().showLoading("",false);
                    getView().showChatGroups(true, chatGroup, user);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showLoading("",false);
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // chatGroup must be non-null because getZoneId is called on it. Its zone id is sent under
        // the key id, not zoneId.
        params.put("id", chatGroup.getZoneId());
        chatGroupBiz.checkCurrentUser(params, lifecycleProvider, callback);
    }

    /**
     * 创建项目组
     */
    public void createGroup(String description, String name, int orderId, String partakeOne, String partakeTwo, String visible) {

        // parseData returns null because onSuccess never reads its argument. This request shows no
        // loading indicator, unlike loadChatGroup.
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
                if (isViewAttached()){
                    getView().setChatGroupsLoading(true);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        // orderId is an int in this method, so it is boxed to an Integer when put in the map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("description", description);
        params.put("name", name);
        params.put("orderId", orderId);
        params.put("partakeOne", partakeOne);
        params.put("partakeTwo", partakeTwo);
        params.put("visible", visible);
        chatGroupBiz.saveOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 分页获取项目组列表
     */
    public void loadGroupPage(long orderId, int page, int size, String keyword) {
        // Cancels any earlier request registered with RHttp under this keyword before the next
        // page is requested. The same keyword is passed to getOrderZoneList as its last argument
        // instead of being put in params.
        RHttp.cancel(keyword);

        RHttpCallback callback = new RHttpCallback<List<ChatGroupBean>>() {

            @Override
            public void onCancel() {
            }

            @Override
            public List<ChatGroupBean> parseData(JsonElement response) {
                // The TypeToken keeps the ArrayList<ChatGroupBean> element type at runtime for
                // Gson, which a plain class literal cannot express.
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<ChatGroupBean>>(){});
            }

            @Override
            public void onSuccess(List<ChatGroupBean> list) {
                if (isViewAttached()){
                    // The view gets the parsed list together with the callback's getPageable()
                    // value.
                    getView().showPage(list, getPageable());
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    // Every error, whatever its code, is shown as an empty page, and no error
                    // message reaches the view from this method.
                    getView().showEmpty();
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("page", page);
        params.put("size", size);
        chatGroupBiz.getOrderZoneList(params, lifecycleProvider, callback, keyword);
    }
}
