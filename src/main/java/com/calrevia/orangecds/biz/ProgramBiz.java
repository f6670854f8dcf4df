package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IProgramURL;

import java.util.Map;

/**
 * Scheme calls. Every chain here starts with b() and signs its map. Methods with a token parameter
 * pass it to c(token) right after b().
 */
public class ProgramBiz extends BaseBiz implements IProgramURL {

    public void getPublishOrderSuccessSchemeList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void checkIssuerOpenAccount(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/checkIssuerOpenAccount.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * This is the only method in this class that uses buildApiHeaders() instead of buildHeaders().
     */
    public void getHomeSchemeList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/open/getHomeSchemeList.do")
                .c(buildApiHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * The path is under open and no token is passed.
     */
    public void getSchemeDetailed(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/open/getSchemeDetailed.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Reading discussions takes a token, but saveSchemeDiscuss does not.
     */
    public void getSchemeDiscussList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/open/getSchemeDiscussList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * No token parameter, so c is called only with buildHeaders().
     */
    public void saveSchemeDiscuss(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/saveSchemeDiscuss.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }


    /**
     * Token variant. The path has no open segment, unlike the home and discussion lists.
     */
    public void getSchemePayRecordList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/getSchemePayRecordList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getSchemePayRecordList.
     */
    public void getMyPublishSchemeList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/getMyPublishSchemeList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getMyPublishSchemeList.
     */
    public void getMyPaySchemeList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/getMyPaySchemeList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Changes a scheme's cost with the same signed shape as the reads, without a token.
     */
    public void updateSchemeCost(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/scheme/updateSchemeCost.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }
}
