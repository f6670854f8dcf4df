/*
 * Client calls for orders, payments and goods price. Each method builds one RHttp request with
 * headers from the inherited buildHeaders() and sends it with the caller's callback. Paths fall
 * under orderManage, payOrder, order and cdsGoods, and all share one host written as a literal in
 * each chain. The class declares no fields, so the calls here do not rely on each other's order.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;
import com.calrevia.orangecds.biz.iface.IOrderURL;

import java.util.Map;

/**
 * Order and payment calls. Every chain except listPayMode starts with post() and signs the map.
 * getCdsPayOrdersMessage and getMyOrderList also take a token for tag(token).
 */
public class OrderBiz extends BaseBiz implements IApiUrl, IOrderURL {

    /**
     * Though named for a pay order, it posts to orderManage rather than payOrder. The signed body
     * is built from the caller's raw map.
     */
    public void getPayOrderDetailed(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderManage/getPayOrderDetailed.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Whatever the server needs must be in the map, since the method adds only headers and the
     * signed body.
     */
    public void updateOrderPayStatus(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/updateOrderPayStatus.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST that shares the payOrder group with the create, update, notify and pay-mode
     * calls.
     */
    public void getCdsPayOrderSalesNum(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/getCdsPayOrderSalesNum.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The token goes to tag(token) right after post(). Nothing here checks it for null or empty.
     */
    public void getCdsPayOrdersMessage(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        // Same chain as getMyOrderList apart from the path, which sits under payOrder rather than
        // orderManage.
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/getCdsPayOrdersMessage.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Paired with deleteMyOrder, which has an identical chain and differs only in the endpoint
     * name.
     */
    public void cancelMyOrder(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderManage/cancelMyOrder.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * A null map reaches signRequest without any check here, so what happens then is decided in
     * BaseBiz.
     */
    public void deleteMyOrder(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderManage/deleteMyOrder.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The token goes only to tag after post(). This method adds nothing of it to the map that
     * signRequest receives.
     */
    public void getMyOrderList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderManage/getMyOrderList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST under payOrder. This method makes a single request call with no retry of its
     * own, so a failed send shows up only through callBack.
     */
    public void savePayNotify(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/savePayNotify.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The only path in this class under order rather than orderManage or payOrder. Otherwise it is
     * the usual signed POST with no token.
     */
    public void saveRocket(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/saveRocket.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The only path here under cdsGoods. It has the same signed POST shape as the order calls.
     */
    public void goodsPriceChange(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/cdsGoods/goodsPriceChange.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * createCdsPayOrderV2 below has the identical chain with a V2 path, so callers choose the
     * server endpoint by choosing which method they call.
     */
    public void createCdsPayOrder(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/createCdsPayOrder.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * This is the only unsigned call in this class. The map goes to addParameter(map) unchanged,
     * after addHeader(buildHeaders()).
     */
    public void listPayMode(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // As a GET with unsigned parameters, its map values are sent as given, so keys and values
        // must already be in the form the endpoint expects.
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/listPayMode.do")
                .addHeader(buildHeaders())
                .addParameter(map)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Differs from createCdsPayOrder only in the V2 path suffix. The map is signed the same way,
     * so switching between the two changes only the server endpoint.
     */
    public void createCdsPayOrderV2(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/createCdsPayOrderV2.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }
}
