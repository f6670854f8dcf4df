/*
 * Sends an edited group description to the server and reports the result to an
 * IChatGroupEditPublicView. editPublicInfo builds a callback and a parameter map and passes both,
 * with the LifecycleProvider from the constructor, to ChatGroupBiz.updateZoneDescription. Success
 * becomes showChatGroupPublicSetting(true); failure becomes showChatGroupPublicSetting(false)
 * followed by showError.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IChatGroupEditPublicView;

import java.util.HashMap;

public class ChatGroupEditPublicPresenter extends BasePresenter<IChatGroupEditPublicView> {

    private LifecycleProvider lifecycleProvider;
    /*
        业务处理类
     */
    private ChatGroupBiz chatGroupBiz;

    public ChatGroupEditPublicPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * 修改项目组里的信息
     */
    public void editPublicInfo(String teamId, String description) {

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
                // getView() is called here without an isViewAttached check, so this path relies on
                // the view still being attached when the reply arrives.
                getView().showChatGroupPublicSetting(true);
            }

            @Override
            public void onError(int code, String info) {
                getView().showChatGroupPublicSetting(false);
                getView().showError("", code, info);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // Both values are sent as given. A null description goes into the HashMap as a null value.
        params.put("yTeamId", teamId);
        params.put("description", description);
        chatGroupBiz.updateZoneDescription(params, lifecycleProvider, callback);
    }
}
