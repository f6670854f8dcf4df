/*
 * Fetches dictionary and lookup data: banks, industry fields, data-type dictionaries, professional
 * types, province-city maps, participation ranges and two name searches. Each method posts
 * signRequest(params) with buildHeaders, binds to the lifecycle provider and returns at once, with
 * the answer going to the HttpCallback. The two name searches are tagged with requestTag and use
 * paths with a single open segment. All other methods are untagged and use open/open.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IDictioncaryURL;

import java.util.Map;

public class DictioncaryBiz extends BaseBiz implements IDictioncaryURL {


    /**
     * Tagged with requestTag after post(). This method and searchEnterpriseName are the only calls
     * here under the single open segment.
     */
    public void searchDetailInfoByName(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                       HttpCallback httpResponse, String requestTag) {
        new RHttp.Builder()
                .post()
                .tag(requestTag)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/searchDetailInfoByName.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Same request shape as searchDetailInfoByName, also tagged after post(); only the path
     * differs.
     */
    public void searchEnterpriseName(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                     HttpCallback httpResponse, String requestTag) {
        new RHttp.Builder()
                .post()
                .tag(requestTag)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/searchEnterpriseName.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged read of the bank list. params still go through signRequest even when the caller has
     * nothing to send.
     */
    public void getBankList(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getBankList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged read under open/open. The method adds no keys, so the caller's params decide what
     * the server receives.
     */
    public void getDicIndustryFieldList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                        HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getDicIndustryFieldList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Builds exactly the same request as getDicByDataTypeOpen, with the same path, headers, body
     * and lifecycle. Either can be called, and a change to one should be mirrored in the other.
     */
    public void getDicByDataType(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                 HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getDicByDataType.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged read under open/open; params reach signRequest unchanged.
     */
    public void getDicDesignerProfessionalTypeList(Map<String, Object> params,
                                                   LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getDicDesignerProfessionalTypeList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged read under open/open. The province-city data arrives only through httpResponse.
     */
    public void getProvinceCityMap(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                   HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getProvinceCityMap.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 获取字典
     */
    public void getDicByDataTypeOpen(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                     HttpCallback httpResponse) {
        // Identical to getDicByDataType line for line. The Open suffix does not change the path,
        // which already carries open/open.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getDicByDataType.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }


    /**
     * 获取参与范围列表
     */
    public void getParTakeMap(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                     HttpCallback httpResponse) {
        // Untagged read under open/open, using the same builder chain as the other dictionary
        // calls.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/getParTakeMap.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }
}
