/*
 * Wraps the order talk and discussion endpoints. Every method builds a signed POST whose body is
 * signRequest(map) and whose headers come from buildHeaders(). Three methods take a token for
 * tag(token): getTalkDiscuss, saveOrderTalk and saveTalkDiscuss. The other three take none.
 * Responses reach the caller only through callBack, since each method returns nothing.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.ILeaveMessageURL;

import java.util.Map;

/**
 * Methods that take a token hand it to tag(token) before the base address is set. Nothing here
 * checks the token for null or empty.
 */
public class LeaveMessageBiz extends BaseBiz implements ILeaveMessageURL {
    /**
     * Reads from order/open, as getTalkDiscuss does. Every save and delete path in this class sits
     * directly under order instead.
     */
    public void getOrderTalk(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder().post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/open/getOrderTalk.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The chain calls tag(token) and then addHeader(buildHeaders()).
     */
    public void getTalkDiscuss(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // The token reaches the builder only through tag. This method puts it into neither the map
        // nor the headers.
        new RHttp.Builder().post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/open/getTalkDiscuss.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Same chain order as getTalkDiscuss: post(), then tag(token), then host, path, headers and
     * the signed body. A null token is passed to tag unchanged.
     */
    public void saveOrderTalk(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder().post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveOrderTalk.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Takes no token, so tag is not called and addHeader gets buildHeaders().
     */
    public void deleteOrderTalk(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Whatever identifies the talk to delete must be in the map, since the chain takes no
        // other request data besides headers.
        new RHttp.Builder().post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/deleteOrderTalk.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Here tag(token) is called before post(), while getTalkDiscuss and saveOrderTalk call it after
     * post().
     */
    public void saveTalkDiscuss(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // Apart from where tag sits, this chain matches saveOrderTalk step for step and differs
        // only in the endpoint path.
        new RHttp.Builder().tag(token)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveTalkDiscuss.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Counterpart of deleteOrderTalk for discussions. It has the same no-token signed POST chain
     * and a different path.
     */
    public void deleteTalkDiscuss(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder().post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/deleteTalkDiscuss.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }
}
