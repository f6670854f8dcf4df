/*
 * Runs the fast order release flow through three requests. A check of the user by loginId runs
 * before release, the order is published through ProjectBiz, and a login verification code can be
 * requested. The check turns a numeric result field of its reply into the view's fast-release
 * loading flag, and publication hands the parsed ReleaseProjectResult to the view. Only the check
 * is keyed: it calls RHttp.cancel with the token and passes the same token to its request. The
 * check and publication open a loading dialog and close it on every outcome, while the code
 * request reaches the view only on error.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ReleaseProjectResult;
import com.calrevia.orangecds.presenter.iface.IFastReleaseProView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FastReleaseProPresenter extends BasePresenter<IFastReleaseProView> {

    private LifecycleProvider lifecycle;

    private ProjectBiz projectBiz;

    private UserBiz userBiz;

    public FastReleaseProPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
        userBiz = new UserBiz();
    }

    /**
     * Checks the user given by loginId before fast release. token goes to RHttp.cancel and to the
     * request, while loginId goes into the parameters.
     */
    public void checkReleasePermission(String loginId, String token) {
        RHttp.cancel(token);
        if (isViewAttached()) {
            getView().showLoading("检测中,请稍等...。", true);
        }


        RHttpCallback callBack = new RHttpCallback<Map<String, Object>>() {
            @Override
            public Map<String, Object> parseData(JsonElement jsonElement) {

                // The reply is read as a plain map of generic values, so the result field is
                // converted from its string form below rather than cast.
                Map<String, Object> map = (HashMap) CommandFactory.fromJsonElement(jsonElement, HashMap.class);
                return map;

            }

            public void handleCheckResult(Map<String, Object> resultMap) {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    // Here the dialog is closed with a null message, where the other callbacks in
                    // this file pass an empty string.
                    FastReleaseProPresenter.this.getView().showLoading(null, false);
                    // -1 stands for a missing map, a missing key or an unreadable value; the
                    // branch below treats it like any value other than 2.
                    int result = -1;
                    if (resultMap != null && resultMap.containsKey("result")) {
                        try {
                            // Going through toString and parseDouble accepts both a number and
                            // numeric text: 2.0 and "2" both give 2, and the int cast truncates
                            // 2.7 to 2.
                            result = (int) Double.parseDouble(resultMap.get("result").toString());
                        } catch (Exception e) {
                            // A non-numeric value leaves result at -1, which falls into the else
                            // branch below.
                            e.printStackTrace();
                        }
                    }

                    // Only a result of exactly 2 sets the flag to false; for example a missing
                    // key, 0 or 1 all set it to true.
                    if (result == 2) {
                        FastReleaseProPresenter.this.getView().setFastReleaseLoading(false);
                    } else {
                        FastReleaseProPresenter.this.getView().setFastReleaseLoading(true);
                    }

                }
            }

            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                handleCheckResult(resultMap);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    FastReleaseProPresenter.this.getView().showLoading(null, false);
                    FastReleaseProPresenter.this.getView().showError("", errorCode, msg);
                }
            }

            @Override
            public void onCancel() {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    FastReleaseProPresenter.this.getView().showLoading(null, false);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);

        userBiz.selectUserByLoginIdRegister(params, lifecycle, callBack, token);
    }

    /**
     * Publishes an order with the given contact details and phone data and passes the parsed
     * result to showFastReleaseResult with true. No RHttp.cancel is made, and failure only closes
     * the dialog and shows the error.
     */
    public void releaseProject(String orderBrief, String orderDetail, String contacts,
                               String contactsInfo, String verificationCode,
                               String phoneToken, int phoneType, int orderSource) {
        if (isViewAttached()) {
            getView().showLoading("提交中，请稍等......", true);
        }

        RHttpCallback callBack = new RHttpCallback<ReleaseProjectResult>() {
            @Override
            public ReleaseProjectResult parseData(JsonElement jsonElement) {

                ReleaseProjectResult releaseProjectResult = (ReleaseProjectResult) CommandFactory.fromJsonElement(jsonElement, ReleaseProjectResult.class);
                return releaseProjectResult;
            }

            @Override
            public void onCancel() {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    FastReleaseProPresenter.this.getView().showLoading("", false);
                }
            }

            @Override
            public void onSuccess(ReleaseProjectResult resultMap) {
                onReleaseSucceeded(resultMap);
            }

            public void onReleaseSucceeded(ReleaseProjectResult result) {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    FastReleaseProPresenter.this.getView().showLoading("", false);
                    FastReleaseProPresenter.this.getView().showFastReleaseResult(true, result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    FastReleaseProPresenter.this.getView().showLoading("", false);
                    FastReleaseProPresenter.this.getView().showError("", errorCode, msg);
                }
            }

        };
        Map<String, Object> params = new HashMap<>();
        params.put("orderBrief", orderBrief);
        params.put("orderDetail", orderDetail);
        params.put("contactsInfo", contactsInfo);
        params.put("contacts", contacts);
        // verificationCode is sent only when StringUtils.isEmpty reports it non-empty; all other
        // fields go in as given.
        if (!StringUtils.isEmpty(verificationCode)) {
            params.put("verificationCode", verificationCode);
        }

        params.put("phoneToken", phoneToken);
        // phoneType and orderSource are stored as boxed Integers, not strings.
        params.put("phoneType", phoneType);
        params.put("orderSource", orderSource);
        projectBiz.publicOrder(params, lifecycle, callBack);

    }

    /**
     * Requests a verification code of type login for loginId. parseData returns null and onSuccess
     * does nothing, so the view is touched only when the request fails.
     */
    public void requestLoginStatus(String loginId) {

        RHttpCallback callBack = new RHttpCallback<Map<String, Object>>() {
            @Override
            public Map<String, Object> parseData(JsonElement jsonElement) {

                return null;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(Map<String, Object> resultMap) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                if (FastReleaseProPresenter.this.isViewAttached()) {
                    FastReleaseProPresenter.this.getView().showError("", errorCode, msg);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("type", "login");

        // Shares getVerificationCode with the password flow, which differs only by its type value.
        userBiz.getVerificationCode(params, lifecycle, callBack);

    }
}
