package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUpgradeURL;

import java.util.HashMap;

/**
 * @desc ：升级的Biz
 */
public class UpgradeBiz extends BaseBiz implements IUpgradeURL {

    // 根据设备查询最高版本的信息
    public void selectMaxVersion(HashMap<String, Object> paramsMap,
                                 b_2 lifecycle,
                                 com.r.http.cn.b.b_2 callback) {

        // Takes a HashMap rather than a Map, so callers holding another Map type must copy it
        // first. Params are not passed through signRequest.
        new c_2.a_2().a()
                .a("https://app.vendor.example")
                .b("/svcapp/w/queryVersion/open/selectMaxVersion.do")
                .c(buildHeaders())
                .a(paramsMap)
                .a(lifecycle)
                .e()
                .a(callback);

    }
}
