/*
 * Marks the user's unread messages as read on the server and reports the outcome to an
 * IMessageView. clearMessages shows a loading dialog and sends the request through ChatGroupBiz
 * with the shared lifecycle. It then updates the unread state from the result.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IMessageView;

import java.util.HashMap;

public class MessageFragmentPresenter extends BasePresenter<IMessageView> {

    private LifecycleProvider lifecycle;
    private ChatGroupBiz chatGroupBiz;

    public MessageFragmentPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        chatGroupBiz=new ChatGroupBiz();
    }

    /**
     * 清除未读消息
     */
    public void clearMessages() {

        // The loading dialog is shown before the request. Both onSuccess() and onError() close it
        // again.
        if(isViewAttached()){
            getView().showLoading("清除中...",true);
        }

        RHttpCallback callback=new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jSonElement) {
                // Nothing in the body is used, so parsing yields null.
                return null;
            }

            @Override
            public void onSuccess(String data) {
                if(isViewAttached()){
                    // The unread state gets true on success and false on error. The dialog is
                    // closed on both paths.
                    getView().showMessageUnreadState(true);
                    getView().showLoading("",false);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(isViewAttached()){
                    getView().showMessageUnreadState(false);
                    getView().showLoading("",false);
                    getView().showError("",code,errorMsg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        // The request is sent with an empty parameter map.
        HashMap<String,Object> map=new HashMap<>();

        chatGroupBiz.saveMessageRead(map,lifecycle,callback);
    }
}
