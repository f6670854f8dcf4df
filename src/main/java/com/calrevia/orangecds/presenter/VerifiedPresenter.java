/*
 * Backs the verification screen with two requests: a bank list through DictioncaryBiz and an
 * authentication request through UserBiz. Both send an empty parameter map with the lifecycle
 * provider and report to IVerifiedView; a cancel produces no view call in either.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.DictioncaryBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.presenter.iface.IVerifiedView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VerifiedPresenter extends BasePresenter<IVerifiedView> {
    private LifecycleProvider lifecycle;
    private UserBiz userBiz;
    private DictioncaryBiz dictionaryBiz;

    public VerifiedPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        userBiz = new UserBiz();
        dictionaryBiz = new DictioncaryBiz();
    }

    /**
     * Fetches the bank list; the response array is converted into DicBean entries and handed to
     * showDicList(true, ...), while an error goes to showError with the server code and message.
     * Results are dropped when the view is detached.
     */
    public void loadDictionaries() {


        RHttpCallback<List<DicBean>> callback = new RHttpCallback<List<DicBean>>() {
            @Override
            public List<DicBean> parseData(JsonElement data) {
                ArrayList<DicBean> dics = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>() {
                });
                return dics;
            }

            @Override
            public void onSuccess(List<DicBean> dics) {
                if (isViewAttached()) {
                    getView().showDicList(true, dics);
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


        HashMap<String, Object> params = new HashMap<>();
        // The map stays empty, so getBankList is sent without any filter.
        dictionaryBiz.getBankList(params, lifecycle, callback);


    }

    /**
     * Sends cancelAuthentication with empty parameters. Success maps to showVerifyState(true). An
     * error maps to false and is also shown to the user.
     */
    public void checkVerified() {

        RHttpCallback<String> callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement data) {
                return null;
            }

            @Override
            public void onSuccess(String info) {
                getView().showVerifyState(true);
            }


            @Override
            public void onError(int code, String message) {
                getView().showVerifyState(false);
                getView().showError("", code, message);
            }

            @Override
            public void onCancel() {

            }


        };


        // As with the bank list, no parameters are added before the request is sent.
        HashMap<String, Object> params = new HashMap<>();
        userBiz.cancelAuthentication(params, lifecycle, callback);
    }
}
