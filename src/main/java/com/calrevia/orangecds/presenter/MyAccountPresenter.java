/*
 * Fetches the user's account balance and submits a withdrawal request through UserBiz with the
 * shared lifecycle. Both report to an IMyAccountView. loadAccount parses an AccountBean and shows
 * its available balance. applyWithdraw uses an RStringCallback, which hands over the response as a
 * string, and treats the exact text "true" as the result flag.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RStringCallback;
import com.calrevia.orangecds.model.AccountBean;
import com.calrevia.orangecds.presenter.iface.IMyAccountView;

import java.util.HashMap;

/**
 * 我的账户主页p
 */

public class MyAccountPresenter extends BasePresenter<IMyAccountView> {

    private LifecycleProvider lifecycle;
    private UserBiz userBiz;

    public MyAccountPresenter(LifecycleProvider lifecycle) {
        this.lifecycle=lifecycle;
        userBiz=new UserBiz();
    }
    /**
     * 加载账户余额
     */
    public void loadAccount() {
        // The callback has no attached-view check. getView() is used directly in onSuccess() and
        // onError().
        RHttpCallback mCallback = new RHttpCallback<AccountBean>() {
            @Override
            public AccountBean parseData(JsonElement jSonElement) {
                return (AccountBean) CommandFactory.fromJsonElement(jSonElement,AccountBean.class);
            }

            @Override
            public void onSuccess(AccountBean data) {
                // A missing body is reported the same way as an error: false with -1L as the
                // balance.
                if (data == null) {
                    getView().showAccountBalance(false, -1L);
                } else {
                    // Only the available balance field of the AccountBean reaches the view.
                    getView().showAccountBalance(true, data.getAvailableBalance());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showAccountBalance(false, -1L);
                getView().showError("", code, errorMsg);
            }

            @Override
            public void onCancel() {
            }
        };
        // The summary request is sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        userBiz.getVirtualAccountSummary(map, lifecycle, mCallback);
    }


    /**
     * 提交申请
     */
    public void applyWithdraw() {
        // The loading dialog is closed again in onSuccess(), onError() and onCancel().
        if(isViewAttached()){
            getView().showLoading("申请中...",true);
        }
        RStringCallback callback=new RStringCallback<String>() {
            @Override
            public String parseStringData(String data) {
                // The raw response string is passed through unchanged to onSuccess().
                return data;
            }

            @Override
            public void onSuccess(String data) {
                if(isViewAttached()){
                    getView().showLoading("",false);
                    // Only the exact text "true" gives true. Values such as "True" or "1" give
                    // false.
                    getView().setMyAccountLoading(data.equals("true"));
                }
            }

            @Override
            public void onError(int errCode, String errorMessage) {
                if(isViewAttached()){
                    getView().showLoading("",false);
                    getView().showError("",errCode,errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if(isViewAttached()){
                    getView().showLoading("",false);
                }
            }
        };
        HashMap<String,Object> map=new HashMap<>();

        // The request goes through checkProjectManager with the fixed tag "mTag" and an empty
        // parameter map.
        userBiz.checkProjectManager(map,lifecycle,callback,"mTag");
    }
}
