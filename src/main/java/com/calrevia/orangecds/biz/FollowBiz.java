package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IFollowURL;

import java.util.Map;

/**
 * Follow and unfollow share the order path group and the same signed request shape. Only the final
 * path segment differs, saveFollowOrder.do versus cancelFollowOrder.do.
 */
public class FollowBiz extends BaseBiz implements IFollowURL {
    /**
     * 关注接口
     */
    public void saveFollowOrder(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveFollowOrder.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 取消关注
     */
    public void cancelFollowOrder(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/cancelFollowOrder.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }
}
