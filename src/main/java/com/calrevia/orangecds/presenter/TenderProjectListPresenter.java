/*
 * Loads one page of the user's tender projects through ProjectBiz, filtered by tab index, and
 * pushes the parsed MyProjectBean list into the view's paging display. Success hands the list and
 * getPageable() to showPage. Failure switches the view to its empty state and then shows the error
 * code and message. The request tag is passed to ProjectBiz, and every view call is skipped once
 * the view is detached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.presenter.iface.ITenderProjectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 我的发包列表业务处理
 */

public class TenderProjectListPresenter extends BasePresenter<ITenderProjectListView> {

    private LifecycleProvider lifecycleProvider;

    private ProjectBiz projectBiz;

    public TenderProjectListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
    }

    /**
     * Unlike the rights list, this method cancels nothing before the request and raises no loading
     * indicator; the callbacks only update the list.
     */
    public void loadTenderProjects(int tabIndex, int page, int size, String tag) {
        isViewAttached();
        RHttpCallback<List<MyProjectBean>> httpCallback = new RHttpCallback<List<MyProjectBean>>() {
            @Override
            public List<MyProjectBean> parseData(JsonElement jsonBean) {
                return CommandFactory.fromJsonElementList(jsonBean, new TypeToken<ArrayList<MyProjectBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MyProjectBean> projectBeans) {
                if (isViewAttached()) {
                    getView().showPage(projectBeans, getPageable());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showEmpty();
                    getView().showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // tabIndex, page and size are sent to the server exactly as the caller gave them.
        params.put("tabIndex", tabIndex);
        params.put("page", page);
        params.put("size", size);
        projectBiz.getMyBidOrderList(params, lifecycleProvider, httpCallback, tag);
    }
}
