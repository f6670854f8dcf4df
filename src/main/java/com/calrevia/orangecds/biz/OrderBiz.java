package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;
import com.calrevia.orangecds.biz.iface.IOrderURL;

import java.util.Map;

/**
 * Order and payment calls. Every chain except listPayMode starts with b() and signs the map.
 * getCdsPayOrdersMessage and getMyOrderList also take a token for c(token).
 */
public class OrderBiz extends BaseBiz implements IApiUrl, IOrderURL {

    public void getPayOrderDetailed(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderManage/getPayOrderDetailed.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Calls that change state, such as status update, cancel, delete, notify and order creation,
     * use the same signed shape as the reads.
     */
    public void updateOrderPayStatus(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/updateOrderPayStatus.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void getCdsPayOrderSalesNum(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/getCdsPayOrderSalesNum.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * The token goes to c(token) right after b(). Nothing here checks it for null or empty.
     */
    public void getCdsPayOrdersMessage(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/getCdsPayOrdersMessage.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void cancelMyOrder(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderManage/cancelMyOrder.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void deleteMyOrder(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderManage/deleteMyOrder.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getCdsPayOrdersMessage.
     */
    public void getMyOrderList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/orderManage/getMyOrderList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void savePayNotify(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/savePayNotify.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void saveRocket(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveRocket.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * The path is under cdsGoods rather than payOrder or orderManage, though the chain matches the
     * others.
     */
    public void goodsPriceChange(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/cdsGoods/goodsPriceChange.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * createCdsPayOrder and createCdsPayOrderV2 build the same chain, and only the path tells them
     * apart.
     */
    public void createCdsPayOrder(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/createCdsPayOrder.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * This is the only unsigned call in this class. The map goes to a(map) unchanged, after
     * c(buildHeaders()).
     */
    public void listPayMode(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/listPayMode.do")
                .c(buildHeaders())
                .a(map)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same chain as createCdsPayOrder with a different path, so the caller chooses the version by
     * calling one or the other.
     */
    public void createCdsPayOrderV2(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/createCdsPayOrderV2.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }
}
