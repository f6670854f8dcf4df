/*
 * Sends two requests for a joint file screen and turns their responses into view updates.
 * queryJointFiles puts its dates, order id and three strings into a map and hands it to
 * ProjectBiz.savePageJumpRateRecord. loadJointFiles sends an empty map to UserBiz.getProveFileList
 * and gives the parsed file list to the view. Each request builds its own anonymous RHttpCallback.
 * The value parseData returns is the Object that onSuccess casts, so the parse helper and the cast
 * must name the same type. The LifecycleProvider given to the constructor goes with every request.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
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
 * Both business objects are created once in the constructor, and every request from this presenter
 * goes through them.
 */
public class ProjectJointWhereFilePresenter extends BasePresenter<IProjectJointWhereFileView> {
    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;
    private ProjectBiz projectBiz;

    public ProjectJointWhereFilePresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        userBiz = new UserBiz();
        projectBiz = new ProjectBiz();
    }


    /**
     * parseData here always yields an empty string, so handleResult gets "" whatever the body
     * holds. onError and onCancel do nothing, so this request never reaches the view.
     */
    public void queryJointFiles(Date startTime, Date endTime, long orderId, String materialCode, String materialName, String orderIssuerCode) {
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

            }

            @Override
            public void onCancel() {

            }

            public String parseString(JsonElement json) {
                return "";
            }

            public void handleResult(String result) {

            }
        };
        // The keys do not follow the parameter names: materialCode is sent under design,
        // materialName under designType and orderIssuerCode under email. The Date objects and the
        // long orderId are put into the map as they are, with no formatting here.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("startTime", startTime);
        dataMap.put("endTime", endTime);
        dataMap.put("orderId", orderId);
        dataMap.put("design", materialCode);
        dataMap.put("designType", materialName);
        dataMap.put("email", orderIssuerCode);
        projectBiz.savePageJumpRateRecord(dataMap, lifecycleProvider, callback);
    }

    public void loadJointFiles() {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseFileList(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleFiles((List<FileInfoBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the view is first told the load failed, with a null list, and is then
                // given the message. Neither this callback nor handleFiles checks whether a view
                // is attached before calling getView().
                getView().showProjectJointFiles(false, null);
                getView().showError("", code, message);
            }

            @Override
            public void onCancel() {

            }

            public List<FileInfoBean> parseFileList(JsonElement json) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<FileInfoBean>
                // at runtime, which is how CommandFactory learns the element type. The cast to
                // List depends on it.
                return (List<FileInfoBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<FileInfoBean>>() {
                });
            }

            public void handleFiles(List<FileInfoBean> dataList) {
                // A null list from parsing is replaced by an empty ArrayList, so
                // showProjectJointFiles(true, ...) is never given null on the success path.
                List<FileInfoBean> realList = dataList == null ? new ArrayList<>() : dataList;
                getView().showProjectJointFiles(true, realList);
            }

        };
        // The map is sent empty, so getProveFileList gets no filter or paging keys from here.
        Map<String, Object> dataMap = new HashMap<>();
        userBiz.getProveFileList(dataMap, lifecycleProvider, callback);
    }
}
