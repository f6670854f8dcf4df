/*
 * Queries the highest version for a device with a GET, passing the caller's map unsigned as
 * parameters. The reply goes to the given HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUpgradeURL;

import java.util.HashMap;

/**
 * @desc ：升级的Biz
 */
public class UpgradeBiz extends BaseBiz implements IUpgradeURL {

    // 根据设备查询最高版本的信息
    public void selectMaxVersion(HashMap<String, Object> paramsMap,
                                 LifecycleProvider lifecycle,
                                 HttpCallback callback) {

        // The parameter is typed HashMap rather than Map, so a caller holding only a Map must copy
        // it into a HashMap before calling.
        new RHttp.Builder().get()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/queryVersion/open/selectMaxVersion.do")
                .addHeader(buildHeaders())
                .addParameter(paramsMap)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
