package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IRightURL;

import java.util.Map;

/**
 * @desc:权益价格设置
 */
public class RightPriceBiz extends BaseBiz implements IRightURL {

    /**權益來源枚舉
     */
    public enum rightSource{
        ///新用戶員註冊
        NEW_USER_REGISTER,

        //用户实名认证
        REALNAME_AUTHENTICATION,

        //平台服务商
        PLATFORM_SERVICE_PROVIDER,

        //战略合作方
        COOPERATIVE_PARTNER,

        //按用户时间购买
        BUY_BY_TIME,

        /**
         * This constant has no description. Constants keep their declared order, and ordinal() and
         * values() follow it, so insert new constants with care.
         */
        YOUNG_ENTERPRISE,

        //用户所在行业判断
        GROWING_ENTERPRISE
    }

    /**
     * 获取权益配置
     * @param params
     * @param lifecycle
     * @param callback
     * @param token
     */
    public void getRightsConfiguration(Map<String, Object> params,
                                                   LifecycleProvider lifecycle,
                                                   HttpCallback callback,
                                                   String token) {

        // This chain starts with get() like the plain getters. It still signs params and takes a
        // caller token, which is not checked for null here.
        new RHttp.Builder().get()
                .tag(token)
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/pointsExec/rightsInterests/selectRightsConfigurationApp.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


}
