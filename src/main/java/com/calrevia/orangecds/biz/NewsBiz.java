package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * Two request shapes are mixed here. Chains that start with b() add signRequest(map) with true,
 * and chains that start with a() pass the map unchanged through a(map).
 */
public class NewsBiz extends BaseBiz implements IApiUrl {

    /**
     * 首页轮播图列表
     *
     * @param map 请求参数
     * @param lifecycle 生命周期控制
     * @param callBack 回调接收
     */
    public void querySlideShowList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        // The caller passes raw parameters, and signRequest runs on them inside the chain.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/querySlideShowList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void queryBannerList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/queryBannerList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void querySelectInformationList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/querySelectInformationList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Unsigned shape: the map goes to a(map) as given, after c(buildHeaders()).
     */
    public void queryInformationCategoryList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/queryInformationCategoryList.do")
                .c(buildHeaders())
                .a(map)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same unsigned shape as queryInformationCategoryList.
     */
    public void queryAllInformationTags(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/queryAllInformationTags.do")
                .c(buildHeaders())
                .a(map)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Unsigned, although the matching saveLikeTags signs its map.
     */
    public void queryLikeTagsExist(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/queryLikeTagsExist.do")
                .c(buildHeaders())
                .a(map)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Signed, unlike the category and tag queries next to it.
     */
    public void queryNewInformationInfoList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/open/queryNewInformationInfoList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * This is the only path in this class without the open segment. The map is signed like the
     * other chains that start with b().
     */
    public void saveLikeTags(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/information/saveLikeTags.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }
}
