package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IDictioncaryURL;

import java.util.Map;

/**
 * Every call signs params and sends the shared headers to the app host. Only the two name searches
 * take a requestTag.
 */
public class DictioncaryBiz extends BaseBiz implements IDictioncaryURL {


    public void searchDetailInfoByName(Map<String, Object> params, b_2 lifecycleProvider,
                                       com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // The path has a single open segment, unlike the open/open paths used by the lookups
        // further down.
        new c_2.a_2()
                .b()
                .c(requestTag)
                .a("https://app.service.example")
                .b("/cdsapp/w/open/searchDetailInfoByName.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void searchEnterpriseName(Map<String, Object> params, b_2 lifecycleProvider,
                                     com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // Tagged with requestTag, like searchDetailInfoByName, and also under the single open
        // segment.
        new c_2.a_2()
                .b()
                .c(requestTag)
                .a("https://app.service.example")
                .b("/cdsapp/w/open/searchEnterpriseName.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getBankList(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // This and the following lookups use the doubled open/open path segment.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getBankList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getDicIndustryFieldList(Map<String, Object> params, b_2 lifecycleProvider,
                                        com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getDicIndustryFieldList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getDicByDataType(Map<String, Object> params, b_2 lifecycleProvider,
                                 com.r.http.cn.b.b_2 httpResponse) {
        // Builds exactly the same request as getDicByDataTypeOpen, with the same path and the same
        // chain.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getDicByDataType.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getDicDesignerProfessionalTypeList(Map<String, Object> params,
                                                   b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getDicDesignerProfessionalTypeList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getProvinceCityMap(Map<String, Object> params, b_2 lifecycleProvider,
                                   com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getProvinceCityMap.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 获取字典
     */
    public void getDicByDataTypeOpen(Map<String, Object> params, b_2 lifecycleProvider,
                                     com.r.http.cn.b.b_2 httpResponse) {
        // Identical to getDicByDataType, so a change to the endpoint must be made in both methods.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getDicByDataType.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }


    /**
     * 获取参与范围列表
     */
    public void getParTakeMap(Map<String, Object> params, b_2 lifecycleProvider,
                                     com.r.http.cn.b.b_2 httpResponse) {
        // Untagged; the path is open/open/getParTakeMap.do.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/open/open/getParTakeMap.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }
}
