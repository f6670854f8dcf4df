package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IAdvertisingURL;

import java.util.Map;

/**
 * Each call signs the caller's params and sends them with the shared headers to the app host; this
 * request also passes requestTag to the builder.
 */
public class AdvertisingBiz extends BaseBiz implements IAdvertisingURL {


    /**
     * 获取页面配置
     */
    public void getPageSetup(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        new c_2.a_2()
                .b()
                .c(requestTag)
                .a("https://app.service.example")
                .b("/cdsapp/w/pageSetup/open/getPageSetup.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }
}
