/*
 * Saves an edited enterprise profile. updateEnterpriseInfo turns the whole UserBean into JSON with
 * CommandFactory.toJson and sends it through UserBiz.updateCustomerInfo. It then reports the
 * outcome to the IEditEnterpriseInfoView through showEditEnterpriseResult, with the caller's
 * requestCode and a success flag. The requestCode is not sent in the request; it is only passed
 * back to the view.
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
import com.calrevia.orangecds.presenter.iface.IEditEnterpriseInfoView;

import org.jetbrains.annotations.Nullable;

public class EditEnterprisePresenter extends BasePresenter<IEditEnterpriseInfoView> {

    private LifecycleProvider lifecycleProvider;
    /*
        业务处理类
     */
    private UserBiz userBiz;

    public EditEnterprisePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * 修改企业信息
     */
    public void updateEnterpriseInfo(@Nullable UserBean userBean, int requestCode){

        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
                // When onCancel runs, the view gets a false result in addition to the one from
                // onSuccess or onError.
                if (getView() != null) {
                    getView().showEditEnterpriseResult("ACTION_EDIT_SUCCESS", requestCode,false);
                }
            }

            @Override
            public String parseData(JsonElement response) {
                // The reply content is discarded, because onSuccess only reports true.
                return "";
            }

            @Override
            public void onSuccess(String data) {
                // The first argument is the fixed string ACTION_EDIT_SUCCESS in every branch, so
                // only the boolean separates success from failure.
                getView().showEditEnterpriseResult("ACTION_EDIT_SUCCESS", requestCode,true);
            }

            @Override
            public void onError(int code, String info) {
                getView().showEditEnterpriseResult("ACTION_EDIT_SUCCESS", requestCode,false);
                // The error text passes through InfoConst.getErrorMessage with the code, so the
                // shown message is whatever that method returns for this code and info.
                getView().showError("",code,InfoConst.getErrorMessage(code, info));
            }
        };

        // userBean is marked @Nullable, and a null bean is handed to toJson as it is; whatever
        // toJson returns is what gets sent.
        userBiz.updateCustomerInfo(CommandFactory.toJson(userBean), lifecycleProvider, callback);

    }
}
