/*
 * Sends the two push-setting requests to the app server. A GET reads the user's push status with
 * params passed unsigned, and a POST writes new settings with params signed into the body. Both
 * add the headers from buildHeaders, bind the call to the given LifecycleProvider and hand the
 * reply to the caller's HttpCallback. Nothing is returned and no state is kept between calls.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 *@description:推送设置的Biz
 *
 */
public class PushSettingBiz extends BaseBiz implements IApiUrl {

    // 获取用户推送信息内容的状态
    public void getPushSettingStatus(Map<String, Object> params,
                                     LifecycleProvider lifecycle,
                                     HttpCallback callback) {

        // Params go through addParameter as given, so no signature is added. The result reaches
        // the caller only through callback, since the method returns void.
        new RHttp.Builder().get()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/message/open/selectUserStatus.do")
                .addHeader(buildHeaders())
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    // 设置推送的状态
    public void savePushSettings(Map<String, Object> params,
                                 LifecycleProvider lifecycle,
                                 HttpCallback callback) {

        // Unlike the read above, params go through signRequest with the true flag before the
        // lifecycle is attached. The callback is attached last, after build().
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/message/open/savePushSettings.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }
}
