/*
 * Scheme endpoints, one method each. Every method builds a new RHttp request whose body is
 * signRequest(map) and sends it with the caller's callback. Five methods take a token for
 * tag(token). getHomeSchemeList is the only one whose headers come from buildApiHeaders() rather
 * than buildHeaders(). Paths under scheme/open and plain scheme are mixed, and the host is
 * repeated as a literal in every chain.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IProgramURL;

import java.util.Map;

/**
 * Scheme calls. Every chain here starts with post() and signs its map. Methods with a token
 * parameter pass it to tag(token) right after post().
 */
public class ProgramBiz extends BaseBiz implements IProgramURL {

    /**
     * Signed POST under scheme with no token, unlike the other list calls getMyPublishSchemeList
     * and getMyPaySchemeList, which tag one.
     */
    public void getPublishOrderSuccessSchemeList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The method returns nothing, so any answer from this check is available only inside callBack.
     */
    public void checkIssuerOpenAccount(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/checkIssuerOpenAccount.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The only chain in this class that uses buildApiHeaders(). Switching it to buildHeaders()
     * would change the headers this one endpoint receives.
     */
    public void getHomeSchemeList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/open/getHomeSchemeList.do")
                .addHeader(buildApiHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Under scheme/open like getHomeSchemeList, but it takes no token and uses buildHeaders().
     */
    public void getSchemeDetailed(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/open/getSchemeDetailed.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Reads discussions with a token under scheme/open, while saveSchemeDiscuss writes without one
     * under plain scheme.
     */
    public void getSchemeDiscussList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/open/getSchemeDiscussList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * No token parameter, so tag is not called and addHeader gets buildHeaders().
     */
    public void saveSchemeDiscuss(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Everything sent apart from headers comes from signRequest(map), so all request data must
        // be in the map.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/saveSchemeDiscuss.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }


    /**
     * Token-tagged signed POST under scheme, with the same chain order as getMyPublishSchemeList
     * and getMyPaySchemeList.
     */
    public void getSchemePayRecordList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/getSchemePayRecordList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The token is not checked here. A null value is passed to tag as it is.
     */
    public void getMyPublishSchemeList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/getMyPublishSchemeList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Differs from getMyPublishSchemeList only in the endpoint path.
     */
    public void getMyPaySchemeList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack, String token) {
        new RHttp.Builder()
                .post()
                .tag(token)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/getMyPaySchemeList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST with no token. Any cost value must be in the map before signRequest runs,
     * because the body string is fixed at that point in the chain.
     */
    public void updateSchemeCost(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/scheme/updateSchemeCost.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }
}
