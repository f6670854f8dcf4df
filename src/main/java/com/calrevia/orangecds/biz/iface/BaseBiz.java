/*
 * Base for request builders: it holds the service base URL and download path, builds header maps
 * from login and device state read through InfoConst, and wraps parameters with a timestamp into a
 * Data envelope that CommandFactory.toJson turns into a string. Each call builds a fresh map or
 * envelope.
 */
package com.calrevia.orangecds.biz.iface;

import com.blankj.utilcode.util.DeviceUtils;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.Data;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBiz {

    /*服务地址*/
    public final static String baseUrl = "https://app.service.example";

    /*下载服务Url*/
    public final static String downloadSchemePath = "/cdsapp/w/scheme/open/downloadSchemeFile.do?";
    /**
     * Holds the runtime class name, so log tags name the concrete subclass rather than BaseBiz.
     */
    private String className = this.getClass().getName();

    /**
     * 组装构建Headers
     */
    public HashMap<String, Object> buildHeaders() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", InfoConst.getToken());
        map.put("version", InfoConst.systemInfo);
        map.put("platform", "4");
        map.put("user-agent", "ExampleApp/" + InfoConst.systemInfo + " (4)");
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("unitType", InfoConst.getUnitType(InfoConst.getLoginId()));
        return map;
    }

    public HashMap<String, Object> buildApiHeaders() {
        // Starts from buildHeaders. Platform and user-agent are set again to the same values, so
        // only apiVersion is added.
        HashMap<String, Object> headers = buildHeaders();
        headers.put("apiVersion", InfoConst.systemInfo);
        headers.put("platform", "4");
        headers.put("user-agent", "ExampleApp/" + InfoConst.systemInfo + " (4)");
        return headers;
    }

    public String signRequest(Map<String, Object> map) {
        Data req = new Data();
        // Epoch milliseconds read on each call, so two calls with the same map return different
        // strings.
        req.setCurrent_time(System.currentTimeMillis());
        // The map is serialized first and stored as text, and that text is then nested inside the
        // serialized envelope.
        req.setParams(CommandFactory.toJson(map));
        req.setPri_key("");
        String result = CommandFactory.toJson(req);
        LogUtils.e(this.className, "" + result);
        return result;
    }

    public String signPayload(Map<String, Object> map) {
        Data req = new Data();
        req.setCurrent_time(System.currentTimeMillis());
        req.setParams(CommandFactory.toJson(map));
        req.setPri_key("");
        String result = CommandFactory.toJson(req);
        LogUtils.e(this.className, "" + result);
        return result;
    }

    public String signRawParams(String rawParams) {
        Data req = new Data();
        req.setCurrent_time(System.currentTimeMillis());
        // Unlike the map variants, the string is stored as given, with no extra serialization.
        req.setParams(rawParams);
        req.setPri_key("");
        String result = CommandFactory.toJson(req);
        LogUtils.e(this.className, result);
        return result;
    }

}
