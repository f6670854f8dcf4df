package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.ProgramBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.iface.IReleaseProgramListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the user's own published programs, one page per call.
 */
public class ReleaseProgramListPresenter extends b_2<IReleaseProgramListView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private ProgramBiz programBiz;

    public ReleaseProgramListPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        programBiz = new ProgramBiz();
    }

    public void loadReleasedPrograms(int schemeState, int page, int size,String tag) {
        // c_2.a(tag) runs before the request is built. The same tag is passed to
        // getMyPublishSchemeList.
        c_2.a(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parsePrograms(json);
            }

            @Override
            public void onResponse(Object result) {
                handlePrograms((List<ProgramBean>) result);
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

            public List<ProgramBean> parsePrograms(l json) {
                return (List<ProgramBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<ProgramBean>>() {
                });
            }

            public void handlePrograms(List<ProgramBean> dataList) {
                if (b()) {
                    // The parsed list goes to showPage unchanged, including null, together with
                    // getPageable().
                    a().showPage(dataList, getPageable());
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // schemeState, page and size are sent as given, with no range check here.
        dataMap.put("schemeState", schemeState);
        dataMap.put("page", page);
        dataMap.put("size", size);
        programBiz.getMyPublishSchemeList(dataMap, lifecycleProvider, callback,tag);
    }
}
