/*
 * Collects device identifiers and sends them, with the current user's id when a user is present,
 * through ByteBuriedPointBiz.uploadAppInfo. The request uses the caller's tag, which is first
 * passed to RHttp.cancel. The reply is parsed to text and then dropped, so nothing reaches the
 * view.
 */
package com.calrevia.orangecds.presenter;

import android.annotation.SuppressLint;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ByteBuriedPointBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IByteBuriedView;
import com.calrevia.orangecds.utils.DeviceUtils;
import com.calrevia.orangecds.utils.PermissionsUtil;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注释:  设备信息埋点上报的逻辑处理模型层
 */
public class ByteBuriedPointPresenter extends BasePresenter<IByteBuriedView> {

    private LifecycleProvider lifecycleProvider;
    private ByteBuriedPointBiz byteBuriedPointBiz;

    /**
     * Constructor
     * @param lifecycleProvider
     */
    public ByteBuriedPointPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycleProvider = lifecycleProvider;
        byteBuriedPointBiz = new ByteBuriedPointBiz();
    }

    /**
     * Silences Lint's permission check for the phone-state read below. The actual check happens at
     * runtime through hasReadPhoneStatePermission.
     */
    @SuppressLint("MissingPermission")
    public void reportDeviceInfo(String tag) {
        RHttp.cancel(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseText(data);
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((String)result);
            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onCancel() {

            }

            public String parseText(JsonElement data) {

                return (data == null )? "" :data.toString();
            }

            public void handleResult(String result) {

            }
        };

        //参数
        Map<String, Object> paramsReq = new HashMap<>();


        //仅在有读取手机状态权限时上报imei
        if (PermissionsUtil.hasReadPhoneStatePermission(Utils.getApp())) {
            // Without the permission, the imei key is left out entirely.
            String imei = PhoneUtils.getImei();
            paramsReq.put("imei", imei);
        }

        // os and event_type are fixed values on every call. conv_time is the send time in
        // milliseconds from System.currentTimeMillis.
        paramsReq.put("os", 0);
        paramsReq.put("conv_time",System.currentTimeMillis());
        paramsReq.put("event_type", 1);

        // mac and androidid are always added, whatever their getters return. oaid is added only
        // when it is non-empty.
        paramsReq.put("mac",DeviceUtils.getMacAddress());

        if (!StringUtils.isEmpty( DeviceUtils.getOaid())) {
            paramsReq.put("oaid", DeviceUtils.getOaid());
        }

        paramsReq.put("androidid", DeviceUtils.getAndroidId());

        // When no user is present, the userid key is left out rather than sent as null.
        if(InfoConst.getCurrentUser() != null) {
            //用户id
            paramsReq.put("userid", InfoConst.getCurrentUser().getUserId());
        }

        byteBuriedPointBiz.uploadAppInfo(paramsReq,lifecycleProvider, httpCallback, tag);

    }


}
