package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * @desc ：发布推荐
 */
public class RecommendSettingBiz extends BaseBiz implements IApiUrl {

    // 获取用户是否同意接收发布推荐信息
    public void getRecommendStatus(Map<String, Object> params,
                                   b_2 lifecycle,
                                   com.r.http.cn.b.b_2 callback) {

        // Reads the recommend status with params passed as given, not signed. The setter below
        // starts with b() and signs instead.
        new c_2.a_2().a()
                .a("https://app.vendor.example")
                .b("/svcapp/w/user/appRecommendStatus.do")
                .c(buildHeaders())
                .a(params)
                .a(lifecycle)
                .e()
                .a(callback);

    }

    // 设置用户是否同意接收发布推荐的信息
    public void setRecommendStatus(Map<String, Object> params,
                                   b_2 lifecycle,
                                   com.r.http.cn.b.b_2 callback) {

        // The setter signs params with signRequest and the true flag, unlike the read above. It
        // takes no token argument.
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/user/setRecommendStatus.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);

    }
}
