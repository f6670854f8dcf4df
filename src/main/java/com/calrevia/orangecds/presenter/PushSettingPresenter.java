package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.PushSettingBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.my.SettingPushBean;
import com.calrevia.orangecds.presenter.iface.IPushSettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter that reads and writes push settings, keyed by pushSettingsType.
 */
public class PushSettingPresenter extends b_2<IPushSettingView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private PushSettingBiz pushSettingBiz;

    public PushSettingPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        pushSettingBiz = new PushSettingBiz();
    }

    public void loadPushSettings(String pushSettingsType) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseSettings(json);
            }

            @Override
            public void onResponse(Object result) {
                handleSettings((List<SettingPushBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // Every view call is guarded by b(). When b() is false, the error is dropped.
                if (b()) {
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            public List<SettingPushBean> parseSettings(l json) {
                // A null body yields null, and handleSettings passes that null on to
                // showPushSettings unchanged.
                if (json == null) {
                    return null;
                }
                return (List<SettingPushBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<SettingPushBean>>() {
                });
            }

            public void handleSettings(List<SettingPushBean> pushSettings) {
                if (b()) {
                    a().showPushSettings(pushSettings);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        // pushSettingsType is put even when it is null.
        dataMap.put("pushSettingsType", pushSettingsType);
        pushSettingBiz.getPushSettingStatus(dataMap, lifecycleProvider, callback);
    }

    /**
     * status is sent as given, with no range check here.
     */
    public void updatePushSetting(String pushSettingsType, int status) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseSetting(json);
            }

            @Override
            public void onResponse(Object result) {
                handleSetting((SettingPushBean) result);
            }

            @Override
            public void onError(int code, String message) {
                if (b()) {
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            // Unlike parseSettings, there is no null check before fromJsonClass.
            public SettingPushBean parseSetting(l json) {
                return (SettingPushBean) CommandFactory.fromJsonClass(json, SettingPushBean.class);
            }

            // The parsed bean is not used, so a successful update shows nothing. Only errors reach
            // the view.
            public void handleSetting(SettingPushBean pushSetting) {

            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pushSettingsType", pushSettingsType);
        dataMap.put("status", status);
        pushSettingBiz.savePushSettings(dataMap, lifecycleProvider, callback);
    }
}
