package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IRightURL;

import java.util.Map;

/**
 * @desc:权益用户Biz
 */
public class RightBiz  extends BaseBiz implements IRightURL {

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
         * values() follow that order, so insert new constants with care.
         */
        YOUNG_ENTERPRISE,

        //用户所在行业判断
        GROWING_ENTERPRISE
    }

    //快速接单权益次数
    public void getReceiveRightsInterestsAppCount(Map<String, Object> params,
                                                                                   LifecycleProvider lifecycle,
                                                                                   HttpCallback callback) {

        // Params are passed as given, not through signRequest. Here they are attached before the
        // path, but both are set before build().
        new RHttp.Builder().get()
                .baseUrl("https://app.vendor.example")
                .addParameter(params)
                .apiUrl("/svcapp/w/pointsExec/rightsInterests/open/getReceiveRightsInterestsAppCount.do")
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * 获取合作院校用户权益
     * @param params
     * @param lifecycle
     * @param callback
     */
    public void getPartnerRightsInterestsCount(Map<String, Object> params,
                                                                                   LifecycleProvider lifecycle,
                                                                                   HttpCallback callback) {

        // Uses the same unsigned param handling as the count call above. Only the path differs.
        new RHttp.Builder().get()
                .baseUrl("https://app.vendor.example")
                .addParameter(params)
                .apiUrl("/svcapp/w/pointsExec/rightsInterests/getPartnerRightsInterestsCountApp.do")
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * 保存权益
     * @param params
     * @param lifecycle
     * @param callback
     */

    public void saveRightsInterests(Map<String, Object> params,
                                    LifecycleProvider lifecycle,
                                    HttpCallback callback) {

        // Saving runs params through signRequest with the true flag, unlike the two count reads
        // above. No token argument is taken.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/pointsExec/rightsInterests/saveRightsInterestsApp.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    /**
     * 获取权益列表
     * @param params
     * @param lifecycle
     * @param callback
     * @param token
     */
    public void getRightsInterestsList(Map<String, Object> params,
                                                                                   LifecycleProvider lifecycle,
                                                                                   HttpCallback callback,
                                                                                   String token) {

        // The caller token goes to tag() first in the chain. This method does not check it for null
        // or empty. Keys must already be in params when signRequest reads them here.
        new RHttp.Builder().post()
                .tag(token)
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/pointsExec/rightsInterests/getRightsInterestsAappList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

}
