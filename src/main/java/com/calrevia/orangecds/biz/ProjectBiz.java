/*
 * Client calls for project hall, applications, orders, customer contact and business information.
 * Each method builds one RHttp request and passes the caller's callback to it. Every chain sends
 * signRequest(map) as its body. All chains begin with post() except listBzConditionData, which
 * begins with get(). Token-taking methods call tag(token) either before or after the verb, and
 * saveApplicationOrder is the only one using buildApiHeaders(). The class declares no fields, so
 * no call depends on another having run first.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IProjectURL;

import java.util.Map;

/**
 * Project hall and order calls. Most chains start with post() and sign the map. Chains with a token
 * call tag(token) either before or after post(), depending on the method.
 */
public class ProjectBiz extends BaseBiz implements IProjectURL {

    /**
     * Signed POST under order with no token, and its result comes back only in callBack.
     */
    public void getOrderDefinition(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/getOrderDefinition.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Like the other calls here without a token, any identifying data must be in the map or come
     * from buildHeaders().
     */
    public void savePageJumpRateRecord(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/savePageJumpRateRecord.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Shares its endpoint with updateIsNoOpen, so a change to this path or chain should be made in
     * both methods, or the two callers will send different requests.
     */
    public void saveIsNoOpen(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveIsNoOpen.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST under order/open, the same group as getHomeOrderList and getOrderDetail, but
     * without a token.
     */
    public void publicOrder(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/open/publicOrder.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    //项目大厅列表
    public void getHomeOrderList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // Here tag(token) comes before post(), the reverse of getApplicationList and the other list
        // calls below.
        new RHttp.Builder()
                .tag(token)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/open/getHomeOrderList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * No token here, unlike getHomeOrderList and getApplicationList in the same order/open group.
     */
    public void getOrderDetail(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/open/getOrderDetail.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The only chain in this class that uses buildApiHeaders(). Every other method uses
     * buildHeaders(), so headers differ for this endpoint alone.
     */
    public void saveApplicationOrder(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveApplicationOrder.do")
                .addHeader(buildApiHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The token goes to tag(token) right after post(). Nothing here checks it for null or empty.
     */
    public void getApplicationList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // The token is kept apart from the map: it goes only to tag, so signRequest(map) sees just
        // what the caller put in.
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/open/getApplicationList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * No token parameter, so tag is not called and addHeader gets buildHeaders().
     */
    public void hideApplicationInfo(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Any id for the record to hide must be in the map, the only request data this chain takes
        // besides headers.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/hideApplicationInfo.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * One of three token-tagged lists of the caller's own orders, with getMyPublishOrderList and
     * getMyBidOrderList. All three share this chain and differ only in path.
     */
    public void getMyResponsibleOrderList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/getMyResponsibleOrderList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The only path in this class under payOrder. Otherwise it is a plain signed POST with no
     * token.
     */
    public void setUnderLineDocking(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/setUnderLineDocking.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The token follows post(), as in the other two lists of the caller's own orders.
     */
    public void getMyPublishOrderList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/getMyPublishOrderList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Same chain as getMyPublishOrderList, and only the endpoint name differs.
     */
    public void getMyBidOrderList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/getMyBidOrderList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    //与 saveIsNoOpen 请求同一接口
    public void updateIsNoOpen(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // The chain also matches saveIsNoOpen step for step, so for the same map the two methods
        // build identical requests.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveIsNoOpen.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST with no token under order, using buildHeaders() like most calls here.
     */
    public void getCustomerContacts(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/getCustomerContacts.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The only call under contactProjectCustomer. It tags the token after post(), like the lists
     * of the caller's own orders.
     */
    public void saveRequestInfo4ContactProjectCustomer(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/contactProjectCustomer/saveRequestInfo4ContactProjectCustomer.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }


    /**
     * tag(token) comes before post(). The path is deeper than the others, under
     * project/publish/matchWord/open.
     */
    public void listMatchWord(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // Apart from the path, this chain matches getBusinessInfo and listBusinessCenter, with
        // tag(token) placed before post() in all three.
        new RHttp.Builder()
                .tag(token)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/project/publish/matchWord/open/listMatchWord.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The method name and endpoint differ: the path ends in businessInfo.do under
     * projectBusiness/open, so search by path when tracing this call.
     */
    public void getBusinessInfo(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .tag(token)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/projectBusiness/open/businessInfo.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * 工商主办单位列表
     */
    public void listBusinessCenter(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // Same shape as getBusinessInfo: token first, then post(), then the signed map.
        new RHttp.Builder()
                .tag(token)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/projectBusiness/open/listBusinessCenter.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The last of the projectBusiness/open calls. It uses the same host, headers and signing as
     * getBusinessInfo, and differs in its verb and path.
     */
    public void listBzConditionData(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack,String token) {
        // This chain starts with get(), like the unsigned chains in other classes, but still adds
        // signRequest(map) with true. The token is passed to tag(token) before get().
        new RHttp.Builder()
                .tag(token)
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/projectBusiness/open/listBzConditionData.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

}
