package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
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

/**
 * Presenter for the project list and the news list on the same screen.
 */
public class ProjectPresenter extends b_2<IProjectView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private ProjectBiz projectBiz;
    private final NewsBiz newsBiz;

    public ProjectPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        projectBiz = new ProjectBiz();
        newsBiz = new NewsBiz();
    }

    public void loadProjects(String industryCode, String orderStatus, String orderRegion, String searchStr, int page, int size, String sort, String budgetInterval, String tag, String category) {
        // c_2.a(tag) runs before the new request is built. The same tag is then handed to
        // getHomeOrderList.
        c_2.a(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseProjects(json);
            }

            @Override
            public void onResponse(Object result) {
                handleProjects((List<ProjectBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // Every view call in these callbacks sits behind an a() != null check. Keep that
                // check on any call added here.
                if (a() != null) {
                    a().showEmpty();
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            public List<ProjectBean> parseProjects(l json) {
                return (List<ProjectBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<ProjectBean>>() {
                });
            }

            public void handleProjects(List<ProjectBean> dataList) {
                if (a() != null) {
                    // The parsed list goes to showPage as is, with no null replacement, together
                    // with getPageable().
                    a().showPage(dataList, getPageable());
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        // An industry code equal to "10" is handled like an empty one, so no industryCode key is
        // sent.
        if (!StringUtils.isEmpty(industryCode) && !StringUtils.equalsContent("10", industryCode)) {
            dataMap.put("industryCode", industryCode);
        }
        // Optional string filters are added only when non-empty, so the server sees a missing key
        // rather than an empty value.
        if (!StringUtils.isEmpty(orderStatus)) {
            dataMap.put("orderStatus", orderStatus);
        }
        if (!StringUtils.isEmpty(orderRegion)) {
            dataMap.put("orderRegion", orderRegion);
        }
        if (!StringUtils.isEmpty(searchStr)) {
            dataMap.put("searchStr", searchStr);
        }
        // page and size are always sent, with no range check here.
        dataMap.put("page", page);
        dataMap.put("size", size);
        if (!StringUtils.isEmpty(sort)) {
            dataMap.put("sort", sort);
        }
        // budgetInterval is always put, even when null or empty, unlike the other string filters.
        dataMap.put("budgetInterval", budgetInterval);
        if (category != null && !StringUtils.isEmpty(category)) {
            dataMap.put("category",category);
        }
        projectBiz.getHomeOrderList(dataMap, lifecycleProvider, callback, tag);
    }


    public void loadNews() {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseNews(json);
            }

            @Override
            public void onResponse(Object result) {
                handleNews((List<NewsDetailBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                if (a() != null) {
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            public List<NewsDetailBean> parseNews(l json) {
                return (List<NewsDetailBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<NewsDetailBean>>() {
                });
            }

            public void handleNews(List<NewsDetailBean> newsDetailBeans) {
                if (a() != null) {
                    a().showProjects(newsDetailBeans);
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // News always requests page 0 with a size of 10. No caller paging is supported.
        dataMap.put("page", 0);
        dataMap.put("size", 10);
        newsBiz.querySelectInformationList(dataMap, lifecycleProvider, callback);
    }
}
