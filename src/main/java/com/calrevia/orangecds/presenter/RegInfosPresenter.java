package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IRegInfosView;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that submits the extra profile details after registration.
 */
public class RegInfosPresenter extends b_2<IRegInfosView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private UserBiz userBiz;

    public RegInfosPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        userBiz = new UserBiz();
    }

    public void saveCustomerInfo(String customerPhoto, String customerName, String customerCompany, String positionalTitles, String customerEmail, String industry, String fields, String tag) {
        // c_2.a(tag) runs before the progress display. The same tag is passed to
        // registerImproveInfoV30.
        c_2.a(tag);
        if (b()) {
            // The progress shown here is hidden by a(null, false) in onError and in handleResult.
            // onFinish does not hide it.
            a().a("完善信息中...", true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseString(json);
            }

            @Override
            public void onResponse(Object result) {
                handleResult((String) result);
            }

            @Override
            public void onError(int code, String message) {
                if (b()) {
                    a().a(null, false);
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            // This parser always returns null, so the server body is never read.
            public String parseString(l json) {
                return null;
            }

            public void handleResult(String result) {
                if (b()) {
                    a().a(null, false);
                    // On success the view gets the caller's own arguments back, not values from
                    // the server.
                    a().showRegInfoResult(true, customerPhoto, customerName, customerCompany, positionalTitles, customerEmail, industry, fields);
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // Every field is put even when it is null.
        dataMap.put("customerPhoto", customerPhoto);
        dataMap.put("customerName", customerName);
        dataMap.put("customerCompany", customerCompany);
        dataMap.put("positionalTitles", positionalTitles);
        dataMap.put("customerEmail", customerEmail);
        dataMap.put("industry", industry);
        dataMap.put("fields", fields);
        userBiz.registerImproveInfoV30(dataMap, lifecycleProvider, callback, tag);
    }
}
