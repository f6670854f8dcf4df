package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IRoomURL;

import java.util.Map;

/**
 * @desc:房间的Biz
 */
public class RoomBiz extends BaseBiz implements IRoomURL {

    /**
     * 删除用户
     * @param params
     * @param lifecycle
     * @param callback
     * @param userToken
     */
    public void removeRoomUser(Map<String, Object> params,
                               LifecycleProvider lifecycle,
                               HttpCallback callback,
                               String  userToken) {

        // Params go through signRequest with the true flag. The callback is attached in the same
        // chain right after build().
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/orderZone/removeRoomUser.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build().request(callback);
    }
}
