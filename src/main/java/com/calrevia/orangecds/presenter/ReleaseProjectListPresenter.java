package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.presenter.iface.IReleaseProjectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the user's own published projects, one page per call.
 */
public class ReleaseProjectListPresenter extends b_2<IReleaseProjectListView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private ProjectBiz projectBiz;

    public ReleaseProjectListPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        projectBiz = new ProjectBiz();
    }

    public void loadReleasedProjects(int tabIndex, int page, int size,String tag) {
        // c_2.a(tag) runs before the request is built. The same tag is passed to
        // getMyPublishOrderList.
        c_2.a(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseProjects(json);
            }

            @Override
            public void onResponse(Object result) {
                handleProjects((List<MyProjectBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // On error the view switches to its empty state first, then gets the message. Both
                // calls are skipped when b() is false.
                if (b()) {
                    a().showEmpty();
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            public List<MyProjectBean> parseProjects(l json) {
                return (List<MyProjectBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<MyProjectBean>>() {
                });
            }

            public void handleProjects(List<MyProjectBean> dataList) {
                if (b()) {
                    // The parsed list goes to showPage unchanged, including null, together with
                    // getPageable().
                    a().showPage(dataList, getPageable());
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // tabIndex, page and size are sent as given, with no range check here.
        dataMap.put("tabIndex", tabIndex);
        dataMap.put("page", page);
        dataMap.put("size", size);
        projectBiz.getMyPublishOrderList(dataMap, lifecycleProvider, callback,tag);
    }
}
