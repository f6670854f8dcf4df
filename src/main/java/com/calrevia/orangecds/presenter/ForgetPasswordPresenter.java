package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IForgetPasswordView;
import com.calrevia.orangecds.utils.RSAEncrypt;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends b_2<IForgetPasswordView> {

    private UserBiz userBiz;

    private com.trello.rxlifecycle3.b_2 lifecycle;

    public ForgetPasswordPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
        this.lifecycle = lifecycle;
        this.userBiz = new UserBiz();
    }

    /**
     * Only the RSA-encrypted form of newPassWd is put into the request; the plain password is
     * never added to the map.
     */
    public void resetPassword(String phone, String newPassWd, String verificationCode) {

        RHttpCallback callBack = new RHttpCallback<String>() {
            @Override
            public String parseResponse(l jsonElement) {
                return null;
            }

            @Override
            public void receiveData() {

            }

            @Override
            public void response(String result) {
                onResetSuccess(result);
            }

            @Override
            public void response(int errorCode, String msg) {
                ForgetPasswordPresenter.this.a().showError("", errorCode, msg);
            }

            public void onResetSuccess(String result) {
                ForgetPasswordPresenter.this.a().showResetPasswordResult(true);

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

    /**
     * Requests a verification code for the reset. phone is sent as loginId with type
     * "updatePassword"; FastReleaseProPresenter makes the same call with type "login".
     */
    public void requestPasswordReset(String phone){

        // parseResponse returns null and response(Void) ignores its argument, so reaching it just
        // calls showForgetPasswordResult(true).
        RHttpCallback callBack = new RHttpCallback<Void>() {
            @Override
            public void response(Void nullObj) {
                ForgetPasswordPresenter.this.a().showForgetPasswordResult(true);
            }

            @Override
            public void response(int errorCode, String msg) {
                ForgetPasswordPresenter.this.a().showError("", errorCode, msg);
            }

            @Override
            public Void parseResponse(l jsonElement) {
                return null;
            }

            @Override
            public void receiveData() {

            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        params.put("type", "updatePassword");

        userBiz.getVerificationCode(params, lifecycle, callBack);

    }

}
