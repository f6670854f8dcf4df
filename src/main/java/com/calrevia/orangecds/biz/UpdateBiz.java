/*
 * Asks the app server for app version data by posting params signed with signRequest. The reply
 * goes to the caller's HttpCallback, with the request bound to the given lifecycle.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUpdateURL;

import java.util.Map;

/**
 * @desc:版本更新相关的Biz类
 */
public class UpdateBiz extends BaseBiz implements IUpdateURL {

    /**
     * Here signRequest runs before buildHeaders, the reverse of most calls, but both are set
     * before build().
     */
    public void getAppVersion(Map<String, Object> params,
                              LifecycleProvider lifecycle,
                              HttpCallback callback) {

        // The version query gets no fields of its own from this method. Whatever the server needs
        // must be in params before signRequest turns them into the body.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/queryVersion/open/getAppVersion.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
