/*
 * Loads the application list of an order and searched project lists page by page, and sets whether
 * one applicant's info is hidden. Each method pairs a RHttpCallback with a parameter HashMap and
 * calls ProjectBiz with the stored lifecycle provider. The two list loads first cancel any request
 * under the same tag and then send theirs with it. List results go to showPage with the callback's
 * getPageable(), and list failures show the empty state.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.ProjectMembersBean;
import com.calrevia.orangecds.presenter.iface.IProjectJointView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectJointListPresenter extends BasePresenter<IProjectJointView> {

    /**
     * One ProjectBiz, created in the constructor, serves all three methods.
     */
    private ProjectBiz projectBiz;
    private LifecycleProvider lifecycleProvider;

    public ProjectJointListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
    }


    /**
     * Sends the member's isNoHide value for applyInfoId to hideApplicationInfo. The value is read
     * from member when this is called, so whatever the caller set on it beforehand is what the
     * server receives.
     */
    public void loadJointDetail(long applyInfoId, ProjectMembersBean member) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toText(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (isViewAttached()) {
                    // The response body is discarded, since parseData returns null. The same member
                    // object passed in is handed back to the view.
                    getView().showProjectMembers(true, member);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    // Failure hands the member back, so the view can undo its flip, and reports the
                    // code and message.
                    getView().showProjectMembers(false, member);
                    getView().showError("",code,errorMsg);
                }
            }

            public String toText(JsonElement response) {
                return null;
            }

            @Override
            public void onCancel() {

            }
        };
        // The id key carries applyInfoId, the application record, not the member.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", applyInfoId);
        map.put("isNoHide", member.getIsNoHide());
        projectBiz.hideApplicationInfo(map, lifecycleProvider, httpCallback);
    }


    /**
     * RHttp.cancel(tag) runs before the new request that carries the same tag.
     */
    public void loadJointMembers(long orderId, int page, int size, String tag) {
        RHttp.cancel(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<ProjectMembersBean>) o);
            }

            public List<ProjectMembersBean> toList(JsonElement response) {
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<ProjectMembersBean>>() {
                });
            }

            // Each page goes to showPage along with getPageable() from the callback, but only
            // while a view is attached.
            public void handleList(List<ProjectMembersBean> list) {
                if (isViewAttached()) {
                    getView().showPage(list, getPageable());
                }
            }

            // A failed page shows the empty state regardless of the error code.
            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("page", page);
        map.put("size", size);
        projectBiz.getApplicationList(map, lifecycleProvider, httpCallback, tag);

    }

    /**
     * Each filter that is null is left out of the request rather than sent as null. For example,
     * searchProjects(null, "1", null, "abc", 0, 10, null, t) sends only orderStatus, searchStr,
     * page and size.
     */
    public void searchProjects(
            String industryCode,
            String orderStatus,
            String orderRegion,
            String queryWd,
            int page,
            int size,
            String sorts,
            String tag) {
        // RHttp.cancel(tag) runs before the new search request that carries the same tag.
        RHttp.cancel(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<ProjectBean>) o);
            }

            public List<ProjectBean> toList(JsonElement response) {
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<ProjectBean>>() {
                });
            }

            public void handleList(List<ProjectBean> list) {
                if (isViewAttached()) getView().showPage(list, getPageable());
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) getView().showEmpty();
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // Key names differ from argument names for queryWd (searchStr) and sorts (sort), so
        // renaming a key here changes the request.
        if (industryCode != null) map.put("industryCode", industryCode);
        if (orderStatus != null) map.put("orderStatus", orderStatus);
        if (orderRegion != null) map.put("orderRegion", orderRegion);
        if (queryWd != null) map.put("searchStr", queryWd);
        map.put("page", page);
        map.put("size", size);
        if (sorts != null) map.put("sort", sorts);
        // The same tag that was cancelled at the start is attached to this request.
        projectBiz.getHomeOrderList(map, lifecycleProvider, httpCallback, tag);

    }
}
