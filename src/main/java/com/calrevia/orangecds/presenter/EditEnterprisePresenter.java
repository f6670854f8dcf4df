package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.mvp.cn.BasePresenter;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.iface.IEditEnterpriseInfoView;

import org.b.a.e_2;

/**
 * Presenter that saves enterprise info. It sends the same updateCustomerInfo request that
 * EditUserInfoPresenter uses.
 */
public class EditEnterprisePresenter extends BasePresenter<IEditEnterpriseInfoView> {

    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    /*
        业务处理类
     */
    private UserBiz userBiz;

    public EditEnterprisePresenter(com.trello.rxlifecycle3.b_2 lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * 修改企业信息
     */
    public void updateEnterpriseInfo(@e_2 UserBean userBean, int requestCode){

        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void receiveData() {
                // When receiveData runs, the view gets a false result in addition to the one from
                // handleSuccess or handleError.
                getView().showEditEnterpriseResult("ACTION_EDIT_SUCCESS", requestCode,false);
            }

            @Override
            public String parseResponse(l response) {
                return "";
            }

            @Override
            public void handleSuccess(String data) {
                // The action string is the same on every path. Only the boolean tells success from
                // failure, and requestCode is passed back unchanged.
                getView().showEditEnterpriseResult("ACTION_EDIT_SUCCESS", requestCode,true);
            }

            @Override
            public void handleError(int code, String info) {
                getView().showEditEnterpriseResult("ACTION_EDIT_SUCCESS", requestCode,false);
                // The text shown comes from InfoConst.getErrorMessage, built from both the code
                // and the server's info.
                getView().showError("",code,InfoConst.getErrorMessage(code, info));
            }
        };

        // The whole bean is turned into one JSON string and sent as the request.
        userBiz.updateCustomerInfo(CommandFactory.toJson(userBean), lifecycleProvider, callback);

    }
}
