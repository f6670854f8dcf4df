/*
 * Sends tracking and device records. saveBuriedData is the only call here that fills params
 * itself: it makes sure a map exists and lets addCommonParams add user, device, screen and timing
 * fields. It then sends everything as query parameters of a GET, with no headers and no signing.
 * recordPhoneModel and saveLoginResume instead post the caller's params through signRequest with
 * buildHeaders, adding nothing. Results go to the HttpCallback, and each request is bound to the
 * given lifecycle provider.
 */
package com.calrevia.orangecds.biz;

import com.blankj.utilcode.util.RomUtils;
import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IBuriedPointURL;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.DeviceUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class BuriedPointBiz extends BaseBiz implements IBuriedPointURL {

    /**
     * 埋点保存
     */
    public void saveBuriedData(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        // Creating the map here matters, because addCommonParams writes into the map it receives,
        // and this same map is later handed to addParameter.
        if (params == null) {
            params = new HashMap<>();
        }
        // The common fields are put after the caller's entries, so a caller key with the same
        // name, such as userId or eventAction, is overwritten.
        addCommonParams(params);
        new RHttp.Builder()
                .get()
                .baseUrl("https://www.service.example")
                .apiUrl("/w/buriedData/saveBuriedData")
                .addParameter(params)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 记录机型
     */
    public void recordPhoneModel(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/userLogin/open/recordPhoneModel.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    public void saveLoginResume(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/open/open/saveLoginResume.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Puts the shared tracking fields into params. The caller must pass a non-null map for these
     * fields to be sent.
     */
    private void addCommonParams(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // userId is added only while a current user is set, so events recorded while logged out
        // omit the key.
        if (InfoConst.getCurrentUser() != null) {
            params.put("userId", InfoConst.getCurrentUser().getUserId());
        }
        params.put("uniqueId", DeviceUtils.getUniqueId(InfoConst.getLoginId()));
        params.put("source", 2);
        RomUtils.RomInfo systemInfo = RomUtils.getRomInfo();
        if (systemInfo != null) {
            // Name and version are joined with no separator between them.
            params.put("systemInformation", systemInfo.getName() + systemInfo.getVersion());
        }
        params.put("mobileEdition", InfoConst.systemInfo);
        if (PhoneUtils.isSimCardReady()) {
            params.put("mobileOperators", PhoneUtils.getSimOperatorName());
        }
        params.put("eventAction", "Touch");
        // Milliseconds since InfoConst.lastRefreshTime; for example, a lastRefreshTime of 1000 and
        // a current time of 4500 give 3500.
        params.put("stayDuration", System.currentTimeMillis() - InfoConst.lastRefreshTime);
        params.put("deviceInformation", DeviceUtils.getDeviceBrand() + DeviceUtils.getDeviceModel());
        // Width and height are joined with '*', so 1080 and 2340 give "1080*2340".
        params.put("res", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
    }
}
