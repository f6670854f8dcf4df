/*
 * Saves edited customer information. updateUserInfo turns the UserBean into JSON with
 * CommandFactory.toJson, sends it through UserBiz.updateCustomerInfo, and reports
 * showEditUserInfoResult with the caller's requestCode and a success flag.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.iface.IEditUserInfoView;

import org.jetbrains.annotations.Nullable;

public class EditUserInfoPresenter extends BasePresenter<IEditUserInfoView> {

    private LifecycleProvider lifecycleProvider;
    /*
        业务处理类
     */
    private UserBiz userBiz;

    public EditUserInfoPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * 修改客户信息
     */
    public void updateUserInfo(@Nullable UserBean userBean, int requestCode){

        RHttpCallback callback = new RHttpCallback<String>() {

            // A cancelled request sends nothing to the view here, unlike EditEnterprisePresenter,
            // which reports false on cancel.
            @Override
            public void onCancel() {
            }

            @Override
            public String parseData(JsonElement response) {
                return "";
            }

            @Override
            public void onSuccess(String data) {
                // ACTION_EDIT_SUCCESS is passed on both paths, so the boolean is what tells
                // success from failure.
                getView().showEditUserInfoResult("ACTION_EDIT_SUCCESS",requestCode,true);

            }

            @Override
            public void onError(int code, String info) {
                getView().showEditUserInfoResult("ACTION_EDIT_SUCCESS",requestCode,false);
                // The displayed message comes from InfoConst.getErrorMessage for this code and
                // info, not directly from the server's info.
                getView().showError("",code,InfoConst.getErrorMessage(code, info));
            }
        };

        userBiz.updateCustomerInfo(CommandFactory.toJson(userBean), lifecycleProvider, callback);

    }
}
