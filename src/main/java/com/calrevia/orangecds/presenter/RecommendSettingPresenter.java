/*
 * Reads and changes recommendation settings through RecommendSettingBiz. loadRecommendSettings
 * returns early when InfoConst.isLoggedIn() is false and calls
 * RecommendUtils.syncRecommendSettings instead of making a request. Otherwise it sends an empty
 * map to getRecommendStatus, shows the SettingAllRecommendBean it gets back and clears the loading
 * state. updateRecommendStatus sends a type and a status to setRecommendStatus, shows the returned
 * settings and shows a toast chosen by status. All view calls sit behind isViewAttached().
 */
package com.calrevia.orangecds.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.RecommendSettingBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.my.SettingAllRecommendBean;
import com.calrevia.orangecds.presenter.iface.IRecommendSettingView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.RecommendUtils;

import java.util.HashMap;
import java.util.Map;

public class RecommendSettingPresenter extends BasePresenter<IRecommendSettingView> {
    private LifecycleProvider lifecycleProvider;
    private RecommendSettingBiz recommendSettingBiz;

    public RecommendSettingPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        recommendSettingBiz = new RecommendSettingBiz();
    }

    public void loadRecommendSettings() {
        // The logged-out branch makes no request and no view call at all, including no
        // showLoading("", false).
        if (!InfoConst.isLoggedIn()) {
            RecommendUtils.syncRecommendSettings();
            return;
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseRecommend(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleRecommend((SettingAllRecommendBean) result);
            }

            // showLoading("", false) can reach the view twice per request: here or in handleRecommend, and
            // again in onCancel. That view call must tolerate repeats.
            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    getView().showError("", code, message);
                    getView().showLoading("", false);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                }
            }

            public SettingAllRecommendBean parseRecommend(JsonElement json) {
                if (json == null) {
                    return null;
                }
                // A null body returns null before fromJsonElement is reached, and handleRecommend
                // then gets null.
                return (SettingAllRecommendBean) CommandFactory.fromJsonElement(json, SettingAllRecommendBean.class);
            }

            public void handleRecommend(SettingAllRecommendBean recommendSetting) {
                // When EmptyUtil.isEmpty(recommendSetting) is true, neither showRecommendSettings
                // nor showLoading("", false) runs on the success path.
                if (isViewAttached() && !EmptyUtil.isEmpty(recommendSetting)) {
                    getView().showRecommendSettings(recommendSetting);
                    getView().showLoading("", false);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        // The status request carries no parameters.
        recommendSettingBiz.getRecommendStatus(dataMap, lifecycleProvider, callback);
    }

    public void updateRecommendStatus(String recommendTypeEnum, int status) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseRecommend(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleUpdate((SettingAllRecommendBean) result);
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

            public SettingAllRecommendBean parseRecommend(JsonElement json) {
                // Unlike the parser in loadRecommendSettings, this one passes a null body straight
                // to fromJsonElement.
                return (SettingAllRecommendBean) CommandFactory.fromJsonElement(json, SettingAllRecommendBean.class);
            }

            public void handleUpdate(SettingAllRecommendBean result) {
                if (isViewAttached()) {
                    // The result is shown without the emptiness check used when loading, and no
                    // loading state is cleared here.
                    getView().showRecommendSettings(result);
                    // status is the outer method's argument, captured by the callback. 0 picks
                    // "关闭成功", and any other value, such as 1 or -1, picks "成功开启".
                    ToastUtils.showShort(status == 0?"关闭成功":"成功开启");
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("recommendTypeEnum", recommendTypeEnum);
        dataMap.put("status", status);
        recommendSettingBiz.setRecommendStatus(dataMap, lifecycleProvider, callback);
    }
}
