/*
 * Publishes a project order and requests verification codes through two business objects.
 * releaseProject shows a progress message, builds a map from the order fields and sends it to
 * ProjectBiz.publicOrder. The response is parsed into a ReleaseProjectResult, which reaches
 * showReleaseProjectResult after the progress is hidden. sendVerificationCode sends a loginId with
 * the fixed type "login" to UserBiz.getVerificationCode. Both requests carry the constructor's
 * LifecycleProvider, and view calls happen only while isViewAttached() is true.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ReleaseProjectResult;
import com.calrevia.orangecds.presenter.iface.IReleaseProView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReleaseProPresenter extends BasePresenter<IReleaseProView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;
    private UserBiz userBiz;

    public ReleaseProPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        projectBiz = new ProjectBiz();
        userBiz = new UserBiz();
    }

    public void releaseProject(String orderBrief, String orderDetail, long estimatedRangeOfItems, String contacts, String contactsInfo, String verificationCode, String phoneToken,
                               int phoneType, int orderSource) {
        // The progress message is shown before the request is built. It is hidden in onError, in
        // handleResult and again in onCancel, so hiding it more than once must be harmless.
        if (isViewAttached()) {
            getView().showLoading("提交中，请稍等......", true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseResult(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((ReleaseProjectResult) result);
            }

            @Override
            public void onError(int code, String message) {

                if (isViewAttached()) {
                    // The progress is hidden first, so the error is not shown under an active
                    // loading display.
                    getView().showLoading("", false);
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                }
            }

            public ReleaseProjectResult parseResult(JsonElement json) {
                return (ReleaseProjectResult) CommandFactory.fromJsonElement(json, ReleaseProjectResult.class);
            }

            public void handleResult(ReleaseProjectResult result) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    // The flag is always true here, because failures go to showError and never
                    // call showReleaseProjectResult.
                    getView().showReleaseProjectResult(true, result);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        // The brief, detail and contact strings are put even when null or empty.
        // estimatedRangeOfItems is boxed to a Long.
        dataMap.put("orderBrief", orderBrief);
        dataMap.put("orderDetail", orderDetail);
        dataMap.put("contactsInfo", contactsInfo);
        dataMap.put("contacts", contacts);
        dataMap.put("estimatedRangeOfItems", estimatedRangeOfItems);
        // verificationCode is the only optional field, so an empty code leaves its key out
        // entirely. phoneToken, by contrast, is always sent.
        if (!StringUtils.isEmpty(verificationCode)) {
            dataMap.put("verificationCode", verificationCode);
        }
        dataMap.put("phoneToken", phoneToken);
        // phoneType and orderSource are passed through as ints with no check here.
        dataMap.put("phoneType", phoneType);
        dataMap.put("orderSource", orderSource);
        projectBiz.publicOrder(dataMap, lifecycleProvider, callback);
    }

    /**
     * The response is not parsed and only a failure reaches the view.
     */
    public void sendVerificationCode(String loginId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                //发送验证码成功
            }

            @Override
            public void onError(int code, String message) {
                //发送验证码失败
                if (isViewAttached()) {
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("loginId", loginId);
        // The type is fixed to "login" whichever screen calls this method.
        dataMap.put("type", "login");
        userBiz.getVerificationCode(dataMap, lifecycleProvider, callback);
    }

}
