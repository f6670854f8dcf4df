package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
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
                                     b_2 lifecycle,
                                     com.r.http.cn.b.b_2 callback) {

        // Reads the push status with params passed as given, not through signRequest. The save
        // call below differs in both the first builder step and in signing.
        new c_2.a_2().a()
                .a("https://app.vendor.example")
                .b("/svcapp/w/message/open/selectUserStatus.do")
                .c(buildHeaders())
                .a(params)
                .a(lifecycle)
                .e()
                .a(callback);
    }

    // 设置推送的状态
    public void savePushSettings(Map<String, Object> params,
                                 b_2 lifecycle,
                                 com.r.http.cn.b.b_2 callback) {

        // Unlike the read above, params go through signRequest with the true flag before the
        // lifecycle is attached. The callback is attached last, after e().
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/message/open/savePushSettings.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }
}
