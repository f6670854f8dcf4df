/*
 * Fetches page configuration for the app. The caller's params go through the inherited signRequest
 * to form the POST body, and buildHeaders supplies the headers. The method returns at once, and
 * the answer reaches the HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IAdvertisingURL;

import java.util.Map;

public class AdvertisingBiz extends BaseBiz implements IAdvertisingURL {


    /**
     * 获取页面配置
     */
    public void getPageSetup(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse, String requestTag) {
        // The tag is set right after post(), so requestTag identifies this request. The request is
        // bound to the caller's lifecycle provider before build().
        new RHttp.Builder()
                .post()
                .tag(requestTag)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/pageSetup/open/getPageSetup.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }
}
