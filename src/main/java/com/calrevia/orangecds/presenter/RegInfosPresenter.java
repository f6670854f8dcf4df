/*
 * Submits a user's profile details and reports the outcome to the view. saveCustomerInfo calls
 * RHttp.cancel with the tag, shows a progress message and sends the seven profile fields to
 * UserBiz.registerImproveInfoV30 under that tag. On success the view gets showRegInfoResult(true,
 * ...) with the same values that were sent. Those values are taken from the method arguments, not
 * read from the response.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IRegInfosView;

import java.util.HashMap;
import java.util.Map;

public class RegInfosPresenter extends BasePresenter<IRegInfosView> {
    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public RegInfosPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        userBiz = new UserBiz();
    }

    public void saveCustomerInfo(String customerPhoto, String customerName, String customerCompany, String positionalTitles, String customerEmail, String industry, String fields, String tag) {
        // RHttp.cancel(tag) runs before the progress display. The same tag is passed to
        // registerImproveInfoV30.
        RHttp.cancel(tag);
        if (isViewAttached()) {
            // The progress shown here is hidden by showLoading(null, false) in onError and in handleResult.
            // onCancel does not hide it.
            getView().showLoading("完善信息中...", true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseString(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((String) result);
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    // The progress display is hidden before the error is shown.
                    getView().showLoading(null, false);
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            public String parseString(JsonElement json) {
                // The response body is discarded. parseData returns null, and handleResult does
                // not use its argument.
                return null;
            }

            public void handleResult(String result) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // These are the method's own arguments, captured by the anonymous class, so
                    // the view sees what was submitted rather than anything from the response.
                    getView().showRegInfoResult(true, customerPhoto, customerName, customerCompany, positionalTitles, customerEmail, industry, fields);
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("customerPhoto", customerPhoto);
        dataMap.put("customerName", customerName);
        dataMap.put("customerCompany", customerCompany);
        dataMap.put("positionalTitles", positionalTitles);
        dataMap.put("customerEmail", customerEmail);
        dataMap.put("industry", industry);
        dataMap.put("fields", fields);
        // tag is not put into dataMap; it only labels the request for RHttp.
        userBiz.registerImproveInfoV30(dataMap, lifecycleProvider, callback, tag);
    }
}
