package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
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
                               b_2 lifecycle,
                               com.r.http.cn.b.b_2 callback,
                               String  userToken) {

        // Params go through signRequest with the true flag. The callback is attached in the same
        // chain right after e().
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/orderZone/removeRoomUser.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e().a(callback);
    }
}
