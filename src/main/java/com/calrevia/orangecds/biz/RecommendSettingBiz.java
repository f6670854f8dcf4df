/*
 * Reads and sets whether the user agrees to receive publish recommendations. The read is a GET
 * with params added unsigned; the write is a POST whose body signRequest builds from params. Both
 * attach buildHeaders, bind to the given LifecycleProvider and report only through the
 * HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * @desc ：发布推荐
 */
public class RecommendSettingBiz extends BaseBiz implements IApiUrl {

    // 获取用户是否同意接收发布推荐信息
    public void getRecommendStatus(Map<String, Object> params,
                                   LifecycleProvider lifecycle,
                                   HttpCallback callback) {

        // Reads the recommend status with params passed as given, not signed. The setter below
        // starts with post() and signs instead.
        new RHttp.Builder().get()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/user/appRecommendStatus.do")
                .addHeader(buildHeaders())
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

    // 设置用户是否同意接收发布推荐的信息
    public void setRecommendStatus(Map<String, Object> params,
                                   LifecycleProvider lifecycle,
                                   HttpCallback callback) {

        // The body comes from signRequest(params) here, so the new status must already be in
        // params when this is called. The outcome arrives only through callback, as the method
        // returns nothing.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/user/setRecommendStatus.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
