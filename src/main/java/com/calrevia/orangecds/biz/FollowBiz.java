/*
 * Follows or unfollows orders. The two methods build identical untagged POSTs of
 * signRequest(params) with buildHeaders and differ only by their path under the order group.
 * Results reach the HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IFollowURL;

import java.util.Map;

public class FollowBiz extends BaseBiz implements IFollowURL {
    /**
     * 关注接口
     */
    public void saveFollowOrder(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        // Follow request. Nothing here prevents a repeat, so each call posts again.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveFollowOrder.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 取消关注
     */
    public void cancelFollowOrder(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        // Unfollow request. The caller's params go to signRequest unchanged, and the method adds
        // no keys of its own.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/cancelFollowOrder.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }
}
