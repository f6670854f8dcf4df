/*
 * Sends a room id and an account id to RoomBiz.removeRoomUser and reports the outcome to an
 * OnCustomInfoCommonListener supplied at construction, not to the view attached through
 * BasePresenter. The response body is ignored. Success calls onCustomInfoStatus with true and the
 * same room and account ids, and errors are forwarded through the listener's showError.
 */
package com.calrevia.orangecds.presenter;

import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.RoomBiz;
import com.calrevia.orangecds.http.RStringCallback;
import com.calrevia.orangecds.presenter.iface.OnCustomInfoCommonListener;

import java.util.HashMap;

/**
 * @Describe 聊天室房间用户请求处理
 */

public class TeamAVChatRoomPresenter extends BasePresenter<OnCustomInfoCommonListener> {

    private LifecycleProvider lifecycleProvider;
    private RoomBiz roomBiz;
    /**
     * May be null; both callbacks check it first, so with a null listener the result is simply
     * dropped.
     */
    private OnCustomInfoCommonListener    customInfoListener;

    public TeamAVChatRoomPresenter(LifecycleProvider lifecycleProvider, OnCustomInfoCommonListener customInfoCommonListener) {
        this.lifecycleProvider = lifecycleProvider;
        roomBiz = new RoomBiz();
        this.customInfoListener = customInfoCommonListener;
    }

    /**
     * 提交房间用户请求,结果回调给监听者
     */
    public void sendRoomCustomInfo(String roomId, String accid, String tag) {
        // Any earlier request under the same tag is cancelled first, so repeated calls deliver
        // only the latest result.
        RHttp.cancel(tag);

        //接口回调
        RStringCallback httpCallback = new RStringCallback() {
            @Override
            public Object parseStringData(String dataString) {
                // Returning null is enough, because onSuccess only needs to know that the call
                // succeeded.
                return null;
            }

            @Override
            public void onSuccess(Object data) {
                if (customInfoListener != null) {
                    customInfoListener.onCustomInfoStatus(true, roomId, accid);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (customInfoListener != null) {
                    customInfoListener.showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("accid", accid);
        roomBiz.removeRoomUser(params, null, httpCallback, tag);
    }
}
