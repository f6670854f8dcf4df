/*
 * Queries the design-material site with a general search and two list searches. Each posts
 * signRequest(params) with buildHeaders to its own path under designMaterial/open. The requests
 * are untagged and bound to the lifecycle provider, and the answer comes through the HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

public class DataWebsiteBiz extends BaseBiz implements IApiUrl {
    /**
     * 素材网内容搜索接口
     */
    public void searchWebMaterial(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        // General content search. params pass to signRequest unchanged, and the method adds
        // nothing to them.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/designMaterial/open/searchWebM.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 素材网文档列表查询接口
     */
    public void searchDocumentWebList(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        // Document-list search, with the same request shape as searchWebMaterial; only the path
        // differs.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/designMaterial/open/searchDocumentWebListM.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 素材网图片列表查询接口
     */
    public void searchGraphicWebList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                     HttpCallback httpResponse) {
        // Picture-list search. It is untagged like its two siblings, so no tag exists for
        // RHttp.cancel to match.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/designMaterial/open/searchGraphicWebListM.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

}
