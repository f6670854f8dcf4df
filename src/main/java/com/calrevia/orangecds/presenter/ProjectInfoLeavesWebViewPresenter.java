/*
 * Issues the same leave-message requests as the plain leaves presenter, but reports through
 * IProjectLeavesWebView. Each method builds a RHttpCallback, fills a parameter HashMap and calls
 * LeaveMessageBiz with the stored lifecycle provider. The two send methods work in three steps.
 * They show a loading message while a view is attached and cancel any request under the same tag.
 * They then send the new one with that tag, and either outcome hides the message again before
 * reporting. Loaded messages reach the view together with the callback's getPageable() and
 * getReceiveData() results.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.LeaveMessageBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.LeaveMessageBean;
import com.calrevia.orangecds.model.MessageCommentBean;
import com.calrevia.orangecds.presenter.iface.IProjectLeavesWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only a LeaveMessageBiz and the lifecycle provider, and every request below goes through
 * that one biz object.
 */
public class ProjectInfoLeavesWebViewPresenter extends BasePresenter<IProjectLeavesWebView> {

    /**
     * Created in the constructor and reused by every method of this presenter.
     */
    private LeaveMessageBiz leaveMessageBiz;
    private LifecycleProvider lifecycleProvider;

    public ProjectInfoLeavesWebViewPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        leaveMessageBiz = new LeaveMessageBiz();
    }

    /**
     * Requests one page of messages for the order with page and size sent unchanged; on success
     * the view gets the list along with getPageable() and getReceiveData() from the callback.
     */
    public void loadLeaveMessages(long orderId, int page, int size) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<LeaveMessageBean>) o);
            }

            public List<LeaveMessageBean> toList(JsonElement response) {
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<LeaveMessageBean>>() {
                });
            }

            public void handleList(List<LeaveMessageBean> list) {
                if (isViewAttached()) {
                    getView().showProjectLeavesWeb(list, getPageable(), getReceiveData());
                }
            }

            // On failure the view is first told loading has finished and then shown the error, so
            // the load is closed even when no data arrives.
            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().onProjectLeavesWebLoaded();
                    getView().showError("", code, errorMsg);
                }

            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("page", page);
        map.put("size", size);
        leaveMessageBiz.getOrderTalk(map, lifecycleProvider, httpCallback);
    }

    /**
     * Fetches one page of replies under the message talkId, passing tag through to getTalkDiscuss.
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

            public void handleList(List<MessageCommentBean> list) {

            }

            // A failed reply load calls onProjectLeavesWebLoaded() so the view can end its load
            // state.
            @Override
            public void onError(int code, String errorMsg) {
                getView().onProjectLeavesWebLoaded();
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
     * The loading message is shown only when a view is attached, but the cancel and the new
     * request run either way.
     */
    public void sendLeaveMessage(String discussContent, String orderId, String tag) {
        if (isViewAttached()) getView().showLoading("发送中,请稍等....", true);
        // RHttp.cancel(tag) runs before the new request that carries the same tag.
        RHttp.cancel(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Success first hides the loading message and then sets the web loading flag to
                // true; both happen only while a view is attached.
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().setProjectLeavesWebLoading(true);
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                // Failure hides the loading message and shows the error code and text, passing
                // null as the first showError argument.
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showError(null, code, errorMsg);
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
        map.put("talkContent", discussContent);
        map.put("orderId", orderId);
        leaveMessageBiz.saveOrderTalk(map, lifecycleProvider, httpCallback, tag);
    }

    /**
     * Posts a reply under talkId with the same steps as sendLeaveMessage: loading message, cancel
     * by tag, then the new request under that same tag.
     */
    public void sendDiscuss(String discussContent, long talkId, String tag) {
        if (isViewAttached()) getView().showLoading("发送中,请稍等....", true);
        RHttp.cancel(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Success ends with showProjectLeavesWebResult(true) rather than a loading flag;
                // the response body is not read.
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showProjectLeavesWebResult(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showError(null, code, errorMsg);
                }
            }

            // The raw response is returned unchanged, as in every send and delete callback here.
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
     * Deletes a message, sending id as talkId with orderId; its outcome callbacks are empty, so
     * the result never reaches the view.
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
     * Deletes a reply, sending id as discussId with orderId; like deleteLeaveMessage, it reports
     * nothing to the view.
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
