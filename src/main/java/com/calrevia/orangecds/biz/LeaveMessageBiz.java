package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.ILeaveMessageURL;

import java.util.Map;

/**
 * Methods that take a token hand it to c(token) before the base address is set. Nothing here
 * checks the token for null or empty.
 */
public class LeaveMessageBiz extends BaseBiz implements ILeaveMessageURL {
    public void getOrderTalk(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2().b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/open/getOrderTalk.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * The chain calls c twice, first with token and then with buildHeaders().
     */
    public void getTalkDiscuss(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2().b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/order/open/getTalkDiscuss.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getTalkDiscuss, but the path has no open segment.
     */
    public void saveOrderTalk(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2().b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveOrderTalk.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Takes no token, so c is called only with buildHeaders().
     */
    public void deleteOrderTalk(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2().b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/deleteOrderTalk.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Here c(token) is called before b(), while getTalkDiscuss and saveOrderTalk call it after
     * b().
     */
    public void saveTalkDiscuss(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2().c(token)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveTalkDiscuss.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * No token here either, unlike saveTalkDiscuss.
     */
    public void deleteTalkDiscuss(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2().b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/deleteTalkDiscuss.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }
}
