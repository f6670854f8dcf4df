/*
 * Completes a user registration and checks whether a company name already exists, both through
 * UserBiz, reporting to an IPickCheckExistView. registerUser shows a loading message before
 * sending, and each of its outcomes hides it again; success then calls setPickCheckLoading(true)
 * and failure calls showError. checkCompanyExist sends the name as nickName to checkNameExistence
 * and reports through showPickCheckResult. A null result or an error both give (false, 1).
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.CheckCompanyExistBean;
import com.calrevia.orangecds.presenter.iface.IPickCheckExistView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;

public class PickCheckExistPresenter extends BasePresenter<IPickCheckExistView> {




    /**
     * Lifecycle provider passed unchanged with both UserBiz requests.
     */
    private LifecycleProvider lifecycle;
    private UserBiz userBiz;
    public PickCheckExistPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        userBiz = new UserBiz();
    }

    /**
     * 用户注册
     */
    public void registerUser(int userType, String nickName, int mode, String password, String realName){
        // The loading message is shown before the request is sent, and success, error and cancel
        // each call showLoading("", false) to clear it.
        if(isViewAttached()){
            getView().showLoading("完善信息中...",true);
        }
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonObject) {
                // The body is never parsed, so onSuccess always receives null and only the success
                // signal is used.
                return null;
            }

            @Override
            public void onSuccess(String s) {
                if(PickCheckExistPresenter.this.isViewAttached()){
                    PickCheckExistPresenter.this.getView().showLoading("",false);
                    PickCheckExistPresenter.this.getView().setPickCheckLoading(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(PickCheckExistPresenter.this.isViewAttached()){
                    PickCheckExistPresenter.this.getView().showLoading("",false);
                    PickCheckExistPresenter.this.getView().showError("",errorCode,errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if(PickCheckExistPresenter.this.isViewAttached()){
                    PickCheckExistPresenter.this.getView().showLoading("",false);
                }
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // password, mode (sent as roleType) and userType are always sent.
        params.put("password",password);
        params.put("roleType",mode);
        params.put("userType",userType);
        // nickName is added only when StringUtils.isEmpty reports it non-empty.
        if(!StringUtils.isEmpty(nickName)){
            params.put("nickName",nickName);
        }
        // realName is passed to registerImproveInfoV30 as its own argument, not through the
        // parameter map.
        userBiz.registerImproveInfoV30(params,lifecycle,callback,realName);
    }

    /**
     * 获取公司校验结果
     */
    public void checkCompanyExist(String name){
        RHttpCallback callback = new RHttpCallback<CheckCompanyExistBean>() {
            @Override
            public CheckCompanyExistBean parseData(JsonElement jsonObject) {
                return (CheckCompanyExistBean) CommandFactory.fromJsonElement(jsonObject,CheckCompanyExistBean.class);
            }

            @Override
            public void onSuccess(CheckCompanyExistBean checkCompanyExistBean) {
                // These callbacks call getView() with no attachment check, unlike registerUser.
                if(checkCompanyExistBean==null){
                    PickCheckExistPresenter.this.getView().showPickCheckResult(false,1);
                }else {
                    // A parsed result yields true plus its flag. The flag is read only when the
                    // bean is non-null.
                    PickCheckExistPresenter.this.getView().showPickCheckResult(true,checkCompanyExistBean.getFlag());
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                    // Errors call showPickCheckResult(false, 1) before showError, the same pair of
                    // values a null parse result produces.
                    PickCheckExistPresenter.this.getView().showPickCheckResult(false,1);
                    PickCheckExistPresenter.this.getView().showError("",errorCode,errorMsg);

            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // The company name is sent under the key nickName.
        params.put("nickName",name);
        userBiz.checkNameExistence(params,lifecycle,callback);
    }

}
