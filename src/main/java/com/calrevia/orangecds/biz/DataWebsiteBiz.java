package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * Searches of the material site. All three paths sit under designMaterial/open, and each request
 * is signed and sent with the shared headers.
 */
public class DataWebsiteBiz extends BaseBiz implements IApiUrl {
    /**
     * 素材网内容搜索接口
     */
    public void searchWebMaterial(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/designMaterial/open/searchWebM.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 素材网文档列表查询接口
     */
    public void searchDocumentWebList(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // Differs from searchGraphicWebList only in path: searchDocumentWebListM.do here,
        // searchGraphicWebListM.do there.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/designMaterial/open/searchDocumentWebListM.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 素材网图片列表查询接口
     */
    public void searchGraphicWebList(Map<String, Object> params, b_2 lifecycleProvider,
                                     com.r.http.cn.b.b_2 httpResponse) {
        // No tag is passed, as with the other two searches in this class.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/designMaterial/open/searchGraphicWebListM.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

}
