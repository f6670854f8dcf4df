/*
 * Drives real-name verification in two steps: requesting an SMS code for a phone, then submitting
 * name, ID number, optional bank card, phone and code. Each method builds an RHttpCallback, fills
 * a parameter map and passes both, with the lifecycle provider, to UserBiz. Results reach
 * IVerifiedInputCodeView only while it is attached. Response bodies are ignored, so only success
 * or failure matters. The code request shows no loading dialog; the submission shows one and hides
 * it again on success, error and cancel.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IVerifiedInputCodeView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class VerifiedInputCodePresenter extends BasePresenter<IVerifiedInputCodeView> {
    private LifecycleProvider lifecycle;
    private UserBiz userBiz;

    public VerifiedInputCodePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        userBiz = new UserBiz();
    }

    /**
     * Asks getVerificationCode for a code sent to loginId phone with type realName. Success
     * becomes showSendCodeResult(true), failure goes to showError with the server code and
     * message, and a cancel makes no view call.
     */
    public void queryRealName(String phone) {
        RHttpCallback<String> callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement data) {
                return null;
            }

            @Override
            public void onSuccess(String responseString) {
                if (isViewAttached()) {
                    getView().showSendCodeResult(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (isViewAttached()) {
                    getView().showError("", code, error);
                }

            }

            @Override
            public void onCancel() {

            }


        };


        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        params.put("type", "realName");
        userBiz.getVerificationCode(params, lifecycle, callback);
    }

    /**
     * Sends the entered details to saveRealName; success becomes showVerifyCodeResult(true), and
     * an error goes to showError.
     */
    public void submitRealName(String realName, String idCardNo, String bankCardNo, String mobilePhoneNo, String verificationCode) {
        if (isViewAttached()) {
            getView().showLoading("实名认证中...", true);
        }
        RHttpCallback<String> callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement data) {
                return null;
            }

            @Override
            public void onSuccess(String responseString) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    getView().showVerifyCodeResult(true);
                }

            }

            @Override
            public void onError(int code, String error) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    getView().showError("", code, error);
                }

            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                }
            }

        };

        Map<String, Object> params = new HashMap<>();
        params.put("name", realName);
        // The ID number is uppercased before sending, so a lowercase x goes out as X; a null
        // idCardNo throws NullPointerException here.
        params.put("identificationNumber", idCardNo.toUpperCase());
        // When StringUtils.isEmpty reports no card number, bankCard is left out of the map and
        // indexOf is 1; otherwise bankCard carries the number and indexOf is 0.
        if (StringUtils.isEmpty(bankCardNo)) {
            params.put("indexOf", 1);
        } else {
            params.put("bankCard", bankCardNo);
            params.put("indexOf", 0);
        }


        params.put("customerPhone", mobilePhoneNo);
        params.put("verificationCode", verificationCode);
        userBiz.saveRealName(params, lifecycle, callback);
    }
}
