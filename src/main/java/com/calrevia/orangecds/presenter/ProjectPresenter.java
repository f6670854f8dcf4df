/*
 * Drives a project list screen with two independent requests. loadProjects calls RHttp.cancel with
 * the given tag, builds a filter map from the optional arguments and sends it through
 * ProjectBiz.getHomeOrderList under that tag. The parsed List<ProjectBean> is then passed to
 * showPage together with getPageable(). loadNews asks NewsBiz for a fixed first page of ten items
 * and hands the parsed list to showProjects. Both requests carry the constructor's
 * LifecycleProvider.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.NewsBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.presenter.iface.IProjectView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPresenter extends BasePresenter<IProjectView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;
    private final NewsBiz newsBiz;

    public ProjectPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        projectBiz = new ProjectBiz();
        newsBiz = new NewsBiz();
    }

    public void loadProjects(String industryCode, String orderStatus, String orderRegion, String searchStr, int page, int size, String sort, String budgetInterval, String tag, String category) {
        // RHttp.cancel(tag) runs before the new request is built. The same tag is then handed to
        // getHomeOrderList.
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseProjects(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleProjects((List<ProjectBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // Every view call in these callbacks sits behind an getView() != null check. Keep that
                // check on any call added here.
                if (getView() != null) {
                    getView().showEmpty();
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<ProjectBean> parseProjects(JsonElement json) {
                return (List<ProjectBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<ProjectBean>>() {
                });
            }

            public void handleProjects(List<ProjectBean> dataList) {
                if (getView() != null) {
                    // The list goes to the view exactly as parsed; nothing here replaces a null
                    // with an empty list. getPageable() is read at the moment the success arrives.
                    getView().showPage(dataList, getPageable());
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        // industryCode is left out when it is empty and also when it equals "10". For example,
        // "10" sends no industryCode key, while "12" is sent as "12".
        if (!StringUtils.isEmpty(industryCode) && !StringUtils.equalsContent("10", industryCode)) {
            dataMap.put("industryCode", industryCode);
        }
        // Each optional string below is put only when StringUtils.isEmpty is false, so an empty
        // filter is absent from the map rather than sent as an empty value.
        if (!StringUtils.isEmpty(orderStatus)) {
            dataMap.put("orderStatus", orderStatus);
        }
        if (!StringUtils.isEmpty(orderRegion)) {
            dataMap.put("orderRegion", orderRegion);
        }
        if (!StringUtils.isEmpty(searchStr)) {
            dataMap.put("searchStr", searchStr);
        }
        // page and size are always sent, whatever their values, with no range check here.
        dataMap.put("page", page);
        dataMap.put("size", size);
        if (!StringUtils.isEmpty(sort)) {
            dataMap.put("sort", sort);
        }
        // budgetInterval has no emptiness check. A null or empty value is still placed under its
        // key, because HashMap accepts null values.
        dataMap.put("budgetInterval", budgetInterval);
        // Only a non-null, non-empty category is sent.
        if (category != null && !StringUtils.isEmpty(category)) {
            dataMap.put("category",category);
        }
        projectBiz.getHomeOrderList(dataMap, lifecycleProvider, callback, tag);
    }


    public void loadNews() {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseNews(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleNews((List<NewsDetailBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<NewsDetailBean> parseNews(JsonElement json) {
                return (List<NewsDetailBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<NewsDetailBean>>() {
                });
            }

            public void handleNews(List<NewsDetailBean> newsDetailBeans) {
                if (getView() != null) {
                    // The news list goes to showProjects rather than showPage, and no pageable is
                    // passed with it.
                    getView().showProjects(newsDetailBeans);
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // News is always requested as page 0 with size 10, because loadNews takes no paging
        // arguments.
        dataMap.put("page", 0);
        dataMap.put("size", 10);
        newsBiz.querySelectInformationList(dataMap, lifecycleProvider, callback);
    }
}
