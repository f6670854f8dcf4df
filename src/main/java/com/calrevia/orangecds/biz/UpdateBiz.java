package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUpdateURL;

import java.util.Map;

/**
 * @desc:版本更新相关的Biz类
 */
public class UpdateBiz extends BaseBiz implements IUpdateURL {

    /**
     * Here signRequest runs before buildHeaders, the reverse of most calls, but both are set
     * before e().
     */
    public void getAppVersion(Map<String, Object> params,
                              b_2 lifecycle,
                              com.r.http.cn.b.b_2 callback) {

        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/queryVersion/open/getAppVersion.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);

    }
}
