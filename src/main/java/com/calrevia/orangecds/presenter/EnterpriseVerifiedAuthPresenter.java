package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IEnterpriseVerifiedAutoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the enterprise verification step. One request submits the value to check and
 * another cancels the authentication. Every view call is guarded by b().
 */
public class EnterpriseVerifiedAuthPresenter extends b_2<IEnterpriseVerifiedAutoView> {

    private UserBiz userBiz;

    private com.trello.rxlifecycle3.b_2 lifecycle;

    public EnterpriseVerifiedAuthPresenter(com.trello.rxlifecycle3.b_2 lifecycleProvider) {

        this.lifecycle = lifecycleProvider;
        this.userBiz = new UserBiz();
    }

    /**
     * paramEnterpriseBean is sent as the "amount" parameter of checkBestSignPayAuthAmount.
     */
    public void submitVerification(String paramEnterpriseBean) {
        if (b()) {
            a().showLoading("企业认证验证中,请稍等....", true);
        }
        RHttpCallback callBack = new RHttpCallback<String>() {
            @Override
            public String parseResponse(l jsonElement) {
                return null;
            }

            // On success the loading dialog is hidden and setAutoVerifyLoading(true) is called.
            // The error path never calls setAutoVerifyLoading; it only hides the dialog and shows
            // the error.
            public void onSubmitSuccess(String enterpriseInfo) {
                if (EnterpriseVerifiedAuthPresenter.this.b()) {
                    EnterpriseVerifiedAuthPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedAuthPresenter.this.a().setAutoVerifyLoading(true);
                }
            }

            @Override
            public void receiveData() {
                if (EnterpriseVerifiedAuthPresenter.this.b()) {
                    EnterpriseVerifiedAuthPresenter.this.a().showLoading("", false);
                }
            }

            @Override
            public void response(String enterpriseInfo) {
                onSubmitSuccess(enterpriseInfo);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (EnterpriseVerifiedAuthPresenter.this.b()) {
                    EnterpriseVerifiedAuthPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedAuthPresenter.this.a().showError("", errorCode, msg);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("amount", paramEnterpriseBean);

        userBiz.checkBestSignPayAuthAmount(params, lifecycle, callBack);
    }

    /**
     * paramEnterpriseBean is used only by the c_2.a call. The cancel request itself sends an empty
     * parameter map.
     */
    public void cancelVerification(String paramEnterpriseBean) {
        c_2.a(paramEnterpriseBean);
        if (b()) {
            a().showLoading("取消认证中...", true);
        }
        RHttpCallback callBack = new RHttpCallback<String>() {
            @Override
            public String parseResponse(l jsonElement) {
                return null;
            }

            public void onCancelSuccess(String enterpriseInfo) {
                if (EnterpriseVerifiedAuthPresenter.this.b()) {
                    EnterpriseVerifiedAuthPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedAuthPresenter.this.a().showAutoVerifyResult(true);
                }
            }

            @Override
            public void receiveData() {
                if (EnterpriseVerifiedAuthPresenter.this.b()) {
                    EnterpriseVerifiedAuthPresenter.this.a().showLoading("", false);
                }
            }

            @Override
            public void response(String enterpriseInfo) {
                onCancelSuccess(enterpriseInfo);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (EnterpriseVerifiedAuthPresenter.this.b()) {
                    EnterpriseVerifiedAuthPresenter.this.a().showLoading("", false);
                    // Failure reports showAutoVerifyResult(false) before the error, mirroring true
                    // on success, so the view gets a result on either path.
                    EnterpriseVerifiedAuthPresenter.this.a().showAutoVerifyResult(false);
                    EnterpriseVerifiedAuthPresenter.this.a().showError("", errorCode, msg);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();

        userBiz.cancelAuthentication(params, lifecycle, callBack);

    }


}
