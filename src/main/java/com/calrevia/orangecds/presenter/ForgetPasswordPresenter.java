/*
 * Handles the forgotten-password flow with two UserBiz requests. requestPasswordReset asks for a
 * verification code of type updatePassword for a phone number. resetPassword then sends the phone,
 * that code and the new password encrypted with RSA. Neither request shows a loading dialog or
 * calls RHttp.cancel, and both report results to the view as booleans without reading any reply
 * body.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IForgetPasswordView;
import com.calrevia.orangecds.utils.RSAEncrypt;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {

    private UserBiz userBiz;

    private LifecycleProvider lifecycle;

    public ForgetPasswordPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        this.userBiz = new UserBiz();
    }

    /**
     * The plain password is never put into the map; only the RSAEncrypt output is sent, under
     * newPassword.
     */
    public void resetPassword(String phone, String newPassWd, String verificationCode) {

        RHttpCallback callBack = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return null;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(String result) {
                onResetSuccess(result);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // No result callback is made on failure; only the error code and message reach the
                // view, with an empty first argument.
                ForgetPasswordPresenter.this.getView().showError("", errorCode, msg);
            }

            public void onResetSuccess(String result) {
                // Reports true only; the result string is not read.
                ForgetPasswordPresenter.this.getView().showResetPasswordResult(true);

            }
        };

        //RSA加密
        String encryPassword = RSAEncrypt.encrypt(newPassWd);

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("newPassword", encryPassword);
        params.put("verificationCode", verificationCode);

        userBiz.forgetPassword(params, lifecycle, callBack);

    }

    public void requestPasswordReset(String phone){

        // parseData returns null and onSuccess(Void) ignores its argument, so reaching it just
        // calls showForgetPasswordResult(true).
        RHttpCallback callBack = new RHttpCallback<Void>() {
            @Override
            public void onSuccess(Void nullObj) {
                ForgetPasswordPresenter.this.getView().showForgetPasswordResult(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ForgetPasswordPresenter.this.getView().showError("", errorCode, msg);
            }

            @Override
            public Void parseData(JsonElement jsonElement) {
                return null;
            }

            @Override
            public void onCancel() {

            }
        };

        Map<String, Object> params = new HashMap<>();
        // The phone number is sent under the loginId key, and the type updatePassword
        // distinguishes this call from the login code request that uses the same
        // getVerificationCode.
        params.put("loginId", phone);
        params.put("type", "updatePassword");

        userBiz.getVerificationCode(params, lifecycle, callBack);

    }

}
