/*
 * Sends tracking reports and the push token to the server through BuriedPointBiz.
 * reportBuriedPoint and reportGeneralEvent both call saveBuriedData. The first sends an empty map
 * with the lifecycle provider, and the second sends an eventId with null in that place.
 * uploadPushToken calls recordPhoneModel instead. No method here touches the view. The only shared
 * state changed is the static InfoConst.isPushTokenUploaded, which is set after a successful token
 * upload.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.BuriedPointBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RHttpNotParsingCallback;
import com.calrevia.orangecds.presenter.iface.IBuriedPointView;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注释:  埋点的逻辑处理模型层
 */
public class BuriedPointPresenter extends BasePresenter<IBuriedPointView> {

    /**
     * Used by reportBuriedPoint and uploadPushToken. reportGeneralEvent passes null where this
     * would go.
     */
    private LifecycleProvider lifecycleProvider;
    private BuriedPointBiz buriedPointBiz;

    /**
     * Constructor
     * @param lifecycleProvider
     */
    public BuriedPointPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycleProvider = lifecycleProvider;

        buriedPointBiz = new BuriedPointBiz();
    }

    /**
     * 上报埋点信息 即上传数据
     */
    public void reportBuriedPoint() {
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

                // Turns the raw reply into its JSON text, or into an empty string when data is
                // null, so the cast in onSuccess gets a String.
                return (data == null )? "" :data.toString();
            }

            // The parsed text is discarded. Success, error and cancel all have no visible effect
            // for this report.
            public void handleResult(String result) {

            }
        };

        //参数
        Map<String, Object> paramsReq = new HashMap<>();

        // The map is sent with no entries added.
        buriedPointBiz.saveBuriedData(paramsReq, lifecycleProvider, httpCallback);

    }

    /**
     * 上报PushToken
     * @param token
     */
    public void uploadPushToken(String token) {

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
                LogUtils.e("推送的Token Result = false " + code + " Msg = " + errorMsg);
            }

            @Override
            public void onCancel() {
                LogUtils.e("推送的Token Result = cancel ");
            }

            public String parseText(JsonElement data) {

                return (data == null )? "" :data.toString();
            }

            // The flag is set only on success. On error or cancel it keeps whatever value it had
            // before.
            public void handleResult(String result) {

                //标记推送Token已上报
                InfoConst.isPushTokenUploaded = true;
                LogUtils.e("推送的Token Result = true ");
            }
        };

        //参数
        Map<String, Object> params = new HashMap<>();
        // The device's unit type and phone type go with the token. The token is put in as given,
        // and HashMap accepts a null token.
        params.put("unitType", InfoConst.getUnitType(""));
        params.put("phoneType", RomUtil.getRom().getPhoneType());
        params.put("token", token);
        buriedPointBiz.recordPhoneModel(params, lifecycleProvider, httpCallback);
    }


    /**
     * 上报 通用 埋点信息
     * @param eventId
     */
    public void reportGeneralEvent(String eventId) {
        // Uses RHttpNotParsingCallback, unlike the other two methods, but its parseData still
        // converts the reply to text the same way.
        RHttpNotParsingCallback httpCallback = new RHttpNotParsingCallback() {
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
                LogUtils.e("通用埋点 = false " + code + " Msg = " + errorMsg);
            }

            @Override
            public void onCancel() {
                LogUtils.e("通用埋点 = onCancel ");
            }

            public String parseText(JsonElement data) {

                return (data == null )? "" :data.toString();
            }

            public void handleResult(String result) {
                LogUtils.e("通用埋点 = true ");
            }
        };

        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("eventId", eventId);
        // Passes null where the other two requests pass lifecycleProvider.
        buriedPointBiz.saveBuriedData(params, null, httpCallback);
    }
}
