/*
 * Posts app-information records to a single collection path. Both methods send params through
 * signRequest with buildHeaders, bind the request to the lifecycle provider and tag it with
 * requestTag. They differ only in the step taken before the builder, and the answer reaches the
 * HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IByteBuriedPointURL;

import java.util.Map;

public class ByteBuriedPointBiz extends BaseBiz implements IByteBuriedPointURL {


    /**
     * 收集APP信息
     */
    public void collectAppInfo(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse, String requestTag) {
        // Unlike uploadAppInfo, this passes the tag to RHttp.cancel before the request is built,
        // then sets the same tag on the builder.
        RHttp.cancel(requestTag);
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/ad/appInfoCollection.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .tag(requestTag)
                .build()
                .request(httpResponse);
    }

    /**
     * Builds the same request as collectAppInfo but without RHttp.cancel. An earlier request under
     * the same tag is therefore left alone, and several uploads can be in flight at once.
     */
    public void uploadAppInfo(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse, String requestTag) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/ad/appInfoCollection.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .tag(requestTag)
                .build()
                .request(httpResponse);
    }
}
