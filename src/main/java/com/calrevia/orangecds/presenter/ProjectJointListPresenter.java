package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.ProjectMembersBean;
import com.calrevia.orangecds.presenter.iface.IProjectJointView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for an order's applicant list and for the home project search.
 */
public class ProjectJointListPresenter extends b_2<IProjectJointView> {

    private ProjectBiz projectBiz;
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;

    public ProjectJointListPresenter(com.trello.rxlifecycle3.b_2 lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
    }


    /**
     * Sends the member's isNoHide value for application applyInfoId to hideApplicationInfo. member
     * must not be null, because it is read before the request is built.
     */
    public void loadJointDetail(long applyInfoId, ProjectMembersBean member) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parse(l response) {
                return toText(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (b()) {
                    // The response body is discarded, since parse returns null. The same member
                    // object passed in is handed back to the view.
                    a().showProjectMembers(true, member);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (b()) {
                    // Failure reports the code and message. The member is not passed back.
                    a().showError("",code,errorMsg);
                }
            }

            public String toText(l response) {
                return null;
            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", applyInfoId);
        map.put("isNoHide", member.getIsNoHide());
        projectBiz.hideApplicationInfo(map, lifecycleProvider, httpCallback);
    }


    /**
     * c_2.a(tag) runs before the new request that carries the same tag.
     */
    public void loadJointMembers(long orderId, int page, int size, String tag) {
        c_2.a(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parse(l response) {
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<ProjectMembersBean>) o);
            }

            public List<ProjectMembersBean> toList(l response) {
                return CommandFactory.fromJsonResponse(response, new a_2<ArrayList<ProjectMembersBean>>() {
                });
            }

            public void handleList(List<ProjectMembersBean> list) {
                if (b()) {
                    // Paging state comes from this callback's getPageable() and is passed along
                    // with the list.
                    a().showPage(list, getPageable());
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (b()) {
                    // A failed load shows the empty state without the error details.
                    a().showEmpty();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("page", page);
        map.put("size", size);
        projectBiz.getApplicationList(map, lifecycleProvider, httpCallback, tag);

    }

    /**
     * Searches the home order list. Filters that are null are left out of the request entirely
     * rather than sent as null.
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
        // c_2.a(tag) runs before the new search request that carries the same tag.
        c_2.a(tag);
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parse(l response) {
                return toList(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleList((List<ProjectBean>) o);
            }

            public List<ProjectBean> toList(l response) {
                return CommandFactory.fromJsonResponse(response, new a_2<ArrayList<ProjectBean>>() {
                });
            }

            public void handleList(List<ProjectBean> list) {
                if (b()) a().showPage(list, getPageable());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (b()) a().showEmpty();
            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        if (industryCode != null) map.put("industryCode", industryCode);
        if (orderStatus != null) map.put("orderStatus", orderStatus);
        if (orderRegion != null) map.put("orderRegion", orderRegion);
        // The search text is sent under the key searchStr.
        if (queryWd != null) map.put("searchStr", queryWd);
        // page and size are always sent, even when every filter is null.
        map.put("page", page);
        map.put("size", size);
        // The sort value is sent under the singular key sort.
        if (sorts != null) map.put("sort", sorts);
        projectBiz.getHomeOrderList(map, lifecycleProvider, httpCallback, tag);

    }
}
