package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.iface.IProjectJointWhereFileView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the joint file screen. Both requests pass lifecycleProvider on to the Biz call
 * along with their callback.
 */
public class ProjectJointWhereFilePresenter extends b_2<IProjectJointWhereFileView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private UserBiz userBiz;
    private ProjectBiz projectBiz;

    public ProjectJointWhereFilePresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        userBiz = new UserBiz();
        projectBiz = new ProjectBiz();
    }


    /**
     * parseResponse here always yields an empty string, so handleResult gets "" whatever the body
     * holds. onError and onFinish do nothing, so this request never reaches the view.
     */
    public void queryJointFiles(Date startTime, Date endTime, long orderId, String materialCode, String materialName, String orderIssuerCode) {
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

            }

            @Override
            public void onFinish() {

            }

            public String parseString(l json) {
                return "";
            }

            public void handleResult(String result) {

            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("startTime", startTime);
        dataMap.put("endTime", endTime);
        dataMap.put("orderId", orderId);
        // The map keys differ from the parameter names: materialCode goes out as "design",
        // materialName as "designType" and orderIssuerCode as "email". Keep these key strings if
        // the parameters are renamed.
        dataMap.put("design", materialCode);
        dataMap.put("designType", materialName);
        dataMap.put("email", orderIssuerCode);
        projectBiz.savePageJumpRateRecord(dataMap, lifecycleProvider, callback);
    }

    public void loadJointFiles() {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseFileList(json);
            }

            @Override
            public void onResponse(Object result) {
                handleFiles((List<FileInfoBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // A failure reports false with a null list, while success always passes a non-null
                // list.
                a().showProjectJointFiles(false, null);
                a().a("", code, message);
            }

            @Override
            public void onFinish() {

            }

            public List<FileInfoBean> parseFileList(l json) {
                return (List<FileInfoBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<FileInfoBean>>() {
                });
            }

            public void handleFiles(List<FileInfoBean> dataList) {
                // A null parse result becomes an empty list, so showProjectJointFiles(true, ...)
                // never receives null.
                List<FileInfoBean> realList = dataList == null ? new ArrayList<>() : dataList;
                a().showProjectJointFiles(true, realList);
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // The file list is requested with an empty map.
        userBiz.getProveFileList(dataMap, lifecycleProvider, callback);
    }
}
