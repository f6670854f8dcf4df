/*
 * Reads and writes push notification settings through PushSettingBiz. loadPushSettings sends the
 * settings type under pushSettingsType and gives the parsed List<SettingPushBean> to
 * showPushSettings. updatePushSetting sends the type with an int status and parses the reply as a
 * single SettingPushBean. Each method builds its own anonymous RHttpCallback, where the value
 * parseData returns becomes the argument that onSuccess casts. The constructor's LifecycleProvider
 * goes with both requests.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.PushSettingBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.my.SettingPushBean;
import com.calrevia.orangecds.presenter.iface.IPushSettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushSettingPresenter extends BasePresenter<IPushSettingView> {
    private LifecycleProvider lifecycleProvider;
    private PushSettingBiz pushSettingBiz;

    public PushSettingPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        pushSettingBiz = new PushSettingBiz();
    }

    public void loadPushSettings(String pushSettingsType) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseSettings(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleSettings((List<SettingPushBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // Every view call is guarded by isViewAttached(). When isViewAttached() is false, the error is dropped.
                if (isViewAttached()) {
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<SettingPushBean> parseSettings(JsonElement json) {
                if (json == null) {
                    // A null body yields a null list, and handleSettings passes that null straight
                    // to showPushSettings.
                    return null;
                }
                // The TypeToken subclass carries ArrayList<SettingPushBean> so CommandFactory can
                // build elements of the right type.
                return (List<SettingPushBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<SettingPushBean>>() {
                });
            }

            public void handleSettings(List<SettingPushBean> pushSettings) {
                if (isViewAttached()) {
                    getView().showPushSettings(pushSettings);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        // pushSettingsType is put even when it is null or empty; nothing here checks it.
        dataMap.put("pushSettingsType", pushSettingsType);
        pushSettingBiz.getPushSettingStatus(dataMap, lifecycleProvider, callback);
    }

    public void updatePushSetting(String pushSettingsType, int status) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseSetting(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleSetting((SettingPushBean) result);
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            // Unlike parseSettings, there is no null check before fromJsonElement.
            public SettingPushBean parseSetting(JsonElement json) {
                return (SettingPushBean) CommandFactory.fromJsonElement(json, SettingPushBean.class);
            }

            public void handleSetting(SettingPushBean pushSetting) {

            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pushSettingsType", pushSettingsType);
        // status is sent as the given int with no range check. Nothing on the success path touches
        // the view.
        dataMap.put("status", status);
        pushSettingBiz.savePushSettings(dataMap, lifecycleProvider, callback);
    }
}
