/*
 * One method per information endpoint. Each builds a new RHttp request with headers from the
 * inherited buildHeaders() and returns nothing, so results come back only through callBack. Five
 * calls send a signed body: querySlideShowList, queryBannerList, querySelectInformationList,
 * queryNewInformationInfoList and saveLikeTags. Three send the map as parameters. A new method
 * must pick the shape its server endpoint expects. The host is repeated as a literal in every
 * chain.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * Two request shapes are mixed here. Chains that start with post() add signRequest(map) with true,
 * and chains that start with get() pass the map unchanged through addParameter(map).
 */
public class NewsBiz extends BaseBiz implements IApiUrl {

    /**
     * 首页轮播图列表
     *
     * @param map 请求参数
     * @param lifecycle 生命周期控制
     * @param callBack 回调接收
     */
    public void querySlideShowList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Differs from queryBannerList only in the path segment, so check the path closely when
        // editing either chain.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/querySlideShowList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * signRequest(map) runs while the chain is built, so the body string is fixed at that moment.
     * Keys put into the map after this method returns are not part of it.
     */
    public void queryBannerList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/queryBannerList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST under information/open, the same shape as the two calls above.
     */
    public void querySelectInformationList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/querySelectInformationList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Unsigned shape: the map goes to addParameter(map) as given, after addHeader(buildHeaders()).
     */
    public void queryInformationCategoryList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Nothing here checks the map for null or empty before addParameter receives it.
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/queryInformationCategoryList.do")
                .addHeader(buildHeaders())
                .addParameter(map)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Unsigned GET with the same headers-then-parameters order as queryInformationCategoryList, so
     * an empty map is handed on as it is.
     */
    public void queryAllInformationTags(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/queryAllInformationTags.do")
                .addHeader(buildHeaders())
                .addParameter(map)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Sits in the same information path group that saveLikeTags posts to, but reads through the
     * unsigned GET shape, so its map values are not signed.
     */
    public void queryLikeTagsExist(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/queryLikeTagsExist.do")
                .addHeader(buildHeaders())
                .addParameter(map)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST. Like every method here it returns void, so whatever the server sends back goes
     * only to callBack.
     */
    public void queryNewInformationInfoList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/open/queryNewInformationInfoList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * This is the only path in this class without the open segment. The map is signed like the
     * other chains that start with post().
     */
    public void saveLikeTags(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/information/saveLikeTags.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }
}
