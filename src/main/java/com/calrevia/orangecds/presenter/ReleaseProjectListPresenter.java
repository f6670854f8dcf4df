/*
 * Loads one page of the user's published projects through ProjectBiz.getMyPublishOrderList.
 * loadReleasedProjects calls RHttp.cancel with the tag, then sends tabIndex, page and size in a
 * map under that same tag. The body is parsed into a List<MyProjectBean>, which goes to showPage
 * with getPageable() on success. A failure switches the view to its empty state and shows the
 * error. Every request carries the LifecycleProvider from the constructor.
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
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.presenter.iface.IReleaseProjectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseProjectListPresenter extends BasePresenter<IReleaseProjectListView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    public ReleaseProjectListPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        projectBiz = new ProjectBiz();
    }

    public void loadReleasedProjects(int tabIndex, int page, int size,String tag) {
        // RHttp.cancel(tag) runs before the request is built. The same tag is passed to
        // getMyPublishOrderList.
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseProjects(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleProjects((List<MyProjectBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // On error the view switches to its empty state first, then gets the message. Both
                // calls are skipped when isViewAttached() is false.
                if (isViewAttached()) {
                    getView().showEmpty();
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<MyProjectBean> parseProjects(JsonElement json) {
                // The TypeToken subclass carries ArrayList<MyProjectBean> so CommandFactory can
                // deserialize each element as MyProjectBean.
                return (List<MyProjectBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<MyProjectBean>>() {
                });
            }

            public void handleProjects(List<MyProjectBean> dataList) {
                if (isViewAttached()) {
                    // dataList reaches the view as parsed, with no empty-list substitution,
                    // together with the current getPageable().
                    getView().showPage(dataList, getPageable());
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // tabIndex, page and size are sent unconditionally and unchecked, and tag is used only to
        // label the request.
        dataMap.put("tabIndex", tabIndex);
        dataMap.put("page", page);
        dataMap.put("size", size);
        projectBiz.getMyPublishOrderList(dataMap, lifecycleProvider, callback,tag);
    }
}
