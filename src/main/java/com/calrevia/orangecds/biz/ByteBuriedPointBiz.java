package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IByteBuriedPointURL;

import java.util.Map;

/**
 * Both methods post signed params with the shared headers to the same appInfoCollection.do path.
 */
public class ByteBuriedPointBiz extends BaseBiz implements IByteBuriedPointURL {


    /**
     * 收集APP信息
     */
    public void collectAppInfo(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // Unlike uploadAppInfo, this passes the tag to c_2.a before the request is built, and the
        // builder itself gets no tag.
        c_2.a(requestTag);
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/ad/appInfoCollection.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void uploadAppInfo(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/ad/appInfoCollection.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }
}
