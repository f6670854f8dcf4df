package com.calrevia.orangecds.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.a.l;
import com.r.mvp.cn.b_2;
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

/**
 * Presenter that loads and toggles recommendation settings.
 */
public class RecommendSettingPresenter extends b_2<IRecommendSettingView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private RecommendSettingBiz recommendSettingBiz;

    public RecommendSettingPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        recommendSettingBiz = new RecommendSettingBiz();
    }

    public void loadRecommendSettings() {
        // When the user is not logged in, no request is made.
        // RecommendUtils.syncRecommendSettings() runs instead and the view is not touched.
        if (!InfoConst.isLoggedIn()) {
            RecommendUtils.syncRecommendSettings();
            return;
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseRecommend(json);
            }

            @Override
            public void onResponse(Object result) {
                handleRecommend((SettingAllRecommendBean) result);
            }

            // a("", false) can reach the view twice per request: here or in handleRecommend, and
            // again in onFinish. That view call must tolerate repeats.
            @Override
            public void onError(int code, String message) {
                if (b()) {
                    a().a("", code, message);
                    a().a("", false);
                }
            }

            @Override
            public void onFinish() {
                if (b()) {
                    a().a("", false);
                }
            }

            public SettingAllRecommendBean parseRecommend(l json) {
                // A null body yields null, which handleRecommend filters out through
                // EmptyUtil.isEmpty.
                if (json == null) {
                    return null;
                }
                return (SettingAllRecommendBean) CommandFactory.fromJsonClass(json, SettingAllRecommendBean.class);
            }

            public void handleRecommend(SettingAllRecommendBean recommendSetting) {
                // An empty result leaves the shown settings unchanged.
                if (b() && !EmptyUtil.isEmpty(recommendSetting)) {
                    a().showRecommendSettings(recommendSetting);
                    a().a("", false);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        recommendSettingBiz.getRecommendStatus(dataMap, lifecycleProvider, callback);
    }

    /**
     * There is no login check here, unlike loadRecommendSettings.
     */
    public void updateRecommendStatus(String recommendTypeEnum, int status) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseRecommend(json);
            }

            @Override
            public void onResponse(Object result) {
                handleUpdate((SettingAllRecommendBean) result);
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

            // This parser has no null check, and handleUpdate shows the result without the
            // emptiness filter.
            public SettingAllRecommendBean parseRecommend(l json) {
                return (SettingAllRecommendBean) CommandFactory.fromJsonClass(json, SettingAllRecommendBean.class);
            }

            public void handleUpdate(SettingAllRecommendBean result) {
                if (b()) {
                    a().showRecommendSettings(result);
                    // A status of 0 picks the "关闭成功" toast. Any other value picks "成功开启".
                    ToastUtils.b(status == 0?"关闭成功":"成功开启");
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("recommendTypeEnum", recommendTypeEnum);
        dataMap.put("status", status);
        recommendSettingBiz.setRecommendStatus(dataMap, lifecycleProvider, callback);
    }
}
