/*
 * Drives the enterprise verification screen through two UserBiz requests. submitVerification posts
 * an amount to checkBestSignPayAuthAmount. cancelVerification first calls RHttp.cancel on a tag
 * and then posts cancelAuthentication. Each request opens a blocking loading dialog before it is
 * sent, and every callback outcome (success, cancel or error) closes it again. Both callbacks
 * discard the reply body and report only success or failure to the view.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IEnterpriseVerifiedAutoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the enterprise verification step. One request submits the value to check and
 * another cancels the authentication. Every view call is guarded by isViewAttached().
 */
public class EnterpriseVerifiedAuthPresenter extends BasePresenter<IEnterpriseVerifiedAutoView> {

    /**
     * Made once in the constructor; both methods send their requests through this one instance.
     */
    private UserBiz userBiz;

    /**
     * Handed to every request as given to the constructor; the presenter keeps no other state
     * between calls.
     */
    private LifecycleProvider lifecycle;

    public EnterpriseVerifiedAuthPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycle = lifecycleProvider;
        this.userBiz = new UserBiz();
    }

    /**
     * amount is sent as the "amount" parameter of checkBestSignPayAuthAmount.
     */
    public void submitVerification(String amount) {
        // Only the dialog depends on the view being attached; the request below is sent either
        // way.
        if (isViewAttached()) {
            getView().showLoading("企业认证验证中,请稍等....", true);
        }
        RHttpCallback callBack = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                // The reply body is never read, so onSubmitSuccess gets no data from the server;
                // only the fact that onSuccess ran matters.
                return null;
            }

            // Not an override; it is reached only through onSuccess. It closes the dialog and sets
            // the view's auto-verify loading flag to true instead of showing a result.
            public void onSubmitSuccess(String enterpriseInfo) {
                if (EnterpriseVerifiedAuthPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedAuthPresenter.this.getView().showLoading("", false);
                    EnterpriseVerifiedAuthPresenter.this.getView().setAutoVerifyLoading(true);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request only closes the dialog; the view gets neither a result nor
                // an error.
                if (EnterpriseVerifiedAuthPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedAuthPresenter.this.getView().showLoading("", false);
                }
            }

            @Override
            public void onSuccess(String enterpriseInfo) {
                onSubmitSuccess(enterpriseInfo);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (EnterpriseVerifiedAuthPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedAuthPresenter.this.getView().showLoading("", false);
                    // Failure leaves the auto-verify loading flag untouched and passes the
                    // server's code and message to showError with an empty first argument.
                    EnterpriseVerifiedAuthPresenter.this.getView().showError("", errorCode, msg);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();
        // The string goes in as given; a null amount is stored as a null value, which HashMap
        // permits.
        params.put("amount", amount);

        userBiz.checkBestSignPayAuthAmount(params, lifecycle, callBack);
    }

    /**
     * tag is used only by the RHttp.cancel call. The cancel request itself sends an empty
     * parameter map.
     */
    public void cancelVerification(String tag) {
        RHttp.cancel(tag);
        if (isViewAttached()) {
            getView().showLoading("取消认证中...", true);
        }
        RHttpCallback callBack = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return null;
            }

            public void onCancelSuccess(String enterpriseInfo) {
                if (EnterpriseVerifiedAuthPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedAuthPresenter.this.getView().showLoading("", false);
                    // Success is reported as true through showAutoVerifyResult, not through the
                    // loading flag that the submit path sets.
                    EnterpriseVerifiedAuthPresenter.this.getView().showAutoVerifyResult(true);
                }
            }

            @Override
            public void onCancel() {
                if (EnterpriseVerifiedAuthPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedAuthPresenter.this.getView().showLoading("", false);
                }
            }

            @Override
            public void onSuccess(String enterpriseInfo) {
                onCancelSuccess(enterpriseInfo);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (EnterpriseVerifiedAuthPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedAuthPresenter.this.getView().showLoading("", false);
                    // Failure reports false to showAutoVerifyResult before the error, so the view
                    // gets a negative result as well as the error details.
                    EnterpriseVerifiedAuthPresenter.this.getView().showAutoVerifyResult(false);
                    EnterpriseVerifiedAuthPresenter.this.getView().showError("", errorCode, msg);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();

        // Sent with the empty map built above, so the cancel request carries no caller-supplied
        // field.
        userBiz.cancelAuthentication(params, lifecycle, callBack);

    }


}
