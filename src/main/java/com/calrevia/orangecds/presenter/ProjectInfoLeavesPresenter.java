/*
 * Loads and posts an order's leave messages and the replies under each one, and deletes either
 * kind. Each public method builds an anonymous RHttpCallback and packs its arguments into a
 * HashMap of request parameters. It hands both to LeaveMessageBiz along with the lifecycle
 * provider stored by the constructor. Where a callback converts the response, parseData runs first
 * and onSuccess receives its result. List loads end in showPage or showProjectLeaves, list
 * failures in showEmpty, and sends report through a loading or refreshing flag.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.LeaveMessageBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.LeaveMessageBean;
import com.calrevia.orangecds.model.MessageCommentBean;
import com.calrevia.orangecds.presenter.iface.IProjectLeavesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for an order's leave messages and their replies. Every request is bound to the
 * lifecycle provider passed in, and view calls run only when isViewAttached() returns true.
 */
public class ProjectInfoLeavesPresenter extends BasePresenter<IProjectLeavesView> {

    /**
     * Issues every request in this presenter; it is created once in the constructor, so all calls
     * go through the same instance.
     */
    private LeaveMessageBiz leaveMessageBiz;
    private ProjectBiz projectBiz;
    /**
     * Kept from the constructor and passed unchanged as the second argument of every biz call
     * below.
     */
    private LifecycleProvider lifecycleProvider;

    /**
     * The biz objects are created here with new, so each presenter instance owns its own pair.
     */
    public ProjectInfoLeavesPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
        leaveMessageBiz = new LeaveMessageBiz();
    }

    /**
     * Requests one page of leave messages for the order; page and size are sent unchanged, so page
     * 2 with size 20 asks the server for exactly that slice.
     */
    public void loadLeaveMessages(long orderId, int page, int size) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                // parseData turns the raw response into the list before onSuccess runs, so onSuccess
                // can cast straight to List<LeaveMessageBean>.
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<LeaveMessageBean>) o);
            }

            // Deserialises the response as a JSON array of LeaveMessageBean through a Gson
            // TypeToken, which keeps the generic element type that a plain class literal would
            // lose.
            public List<LeaveMessageBean> toList(JsonElement response) {
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<LeaveMessageBean>>() {
                });
            }

            // The list goes to showPage together with the callback's getPageable() result.
            public void handleList(List<LeaveMessageBean> list) {
                if (isViewAttached()) {
                    getView().showPage(list, getPageable());
                }
            }

            // Any failure, whatever its code, shows the empty state; the error text is not passed
            // to the view.
            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) getView().showEmpty();
            }

            // Cancellation leaves the view as it is.
            @Override
            public void onCancel() {

            }
        };
        // The keys must match the parameter names the server expects for getOrderTalk.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("page", page);
        map.put("size", size);
        leaveMessageBiz.getOrderTalk(map, lifecycleProvider, httpCallback);
    }

    /**
     * Loads one page of replies under a single message; unlike loadLeaveMessages it also passes
     * tag through to getTalkDiscuss.
     */
    public void loadMessageComments(long talkId, int page, int size, String tag) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<MessageCommentBean>) o);
            }

            public List<MessageCommentBean> toList(JsonElement response) {
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<MessageCommentBean>>() {
                });
            }

            // Replies reach the view through showProjectLeaves with true as the first argument,
            // not through showPage, so no paging data goes with them.
            public void handleList(List<MessageCommentBean> list) {
                if (isViewAttached()) {
                    getView().showProjectLeaves(true, list);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) getView().showEmpty();
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("talkId", talkId);
        map.put("page", page);
        map.put("size", size);
        leaveMessageBiz.getTalkDiscuss(map, lifecycleProvider, httpCallback, tag);
    }

    /**
     * Posts a new message to an order; orderId arrives here as a String and is sent as is under
     * the same key.
     */
    public void sendLeaveMessage(String discussContent, String orderId, String tag) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Success sets setProjectLeavesLoading(true) and failure sets it to false; the
                // response body itself is never read.
                if (isViewAttached()) {
                    getView().setProjectLeavesLoading(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().setProjectLeavesLoading(false);
                }
            }

            // Returns the raw JsonElement unchanged, since this callback needs no typed result.
            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("talkContent", discussContent);
        map.put("orderId", orderId);
        leaveMessageBiz.saveOrderTalk(map, lifecycleProvider, httpCallback, tag);
    }

    /**
     * Posts a reply under the message identified by talkId; the text is sent under the disContent
     * key.
     */
    public void sendDiscuss(String discussContent, long talkId, String tag) {

        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Success sets the refreshing flag to true and failure to false, the same pattern
                // as sendLeaveMessage but through the refreshing setter.
                if (isViewAttached()) {
                    getView().setProjectLeavesRefreshing(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().setProjectLeavesRefreshing(false);
                }
            }

            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("disContent", discussContent);
        map.put("talkId", talkId);
        leaveMessageBiz.saveTalkDiscuss(map, lifecycleProvider, httpCallback, tag);
    }

    /**
     * Deletes one message, sending id under the talkId key with orderId; both outcome callbacks
     * are empty, so the view gets no notice of the result.
     */
    public void deleteLeaveMessage(long orderId, long id) {
        isViewAttached();
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(int code, String errorMsg) {
            }

            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("talkId", id);
        leaveMessageBiz.deleteOrderTalk(map, lifecycleProvider, httpCallback);
    }

    /**
     * Deletes one reply, sending id as discussId alongside orderId; as with deleteLeaveMessage,
     * the view is not told how the request ended.
     */
    public void deleteDiscuss(long orderId, long id) {
        isViewAttached();
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(int code, String errorMsg) {
            }

            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("discussId", id);
        leaveMessageBiz.deleteTalkDiscuss(map, lifecycleProvider, httpCallback);
    }
}
