/*
 * Loads one page of the user's published programs through ProgramBiz.getMyPublishSchemeList.
 * loadReleasedPrograms calls RHttp.cancel with the tag, sends schemeState, page and size in a map
 * under that tag, and parses the body into a List<ProgramBean>. On success the list and
 * getPageable() go to showPage. On failure the view shows its empty state and then the error. The
 * constructor's LifecycleProvider is passed with each request.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProgramBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.iface.IReleaseProgramListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseProgramListPresenter extends BasePresenter<IReleaseProgramListView> {
    private LifecycleProvider lifecycleProvider;
    private ProgramBiz programBiz;

    public ReleaseProgramListPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        programBiz = new ProgramBiz();
    }

    public void loadReleasedPrograms(int schemeState, int page, int size,String tag) {
        // RHttp.cancel(tag) runs before the request is built. The same tag is passed to
        // getMyPublishSchemeList.
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parsePrograms(json);
            }

            @Override
            public void onSuccess(Object result) {
                handlePrograms((List<ProgramBean>) result);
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

            public List<ProgramBean> parsePrograms(JsonElement json) {
                // The anonymous TypeToken subclass keeps ArrayList<ProgramBean> at runtime, which
                // is how CommandFactory learns the element type. The unchecked cast to List
                // depends on it.
                return (List<ProgramBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<ProgramBean>>() {
                });
            }

            public void handlePrograms(List<ProgramBean> dataList) {
                if (isViewAttached()) {
                    // The parsed list is passed on with no null replacement, and getPageable() is
                    // read when the success arrives.
                    getView().showPage(dataList, getPageable());
                }
            }

        };
        Map<String, Object> dataMap = new HashMap<>();
        // schemeState, page and size are always put, with no range check, and the tag stays out of
        // the map.
        dataMap.put("schemeState", schemeState);
        dataMap.put("page", page);
        dataMap.put("size", size);
        programBiz.getMyPublishSchemeList(dataMap, lifecycleProvider, callback,tag);
    }
}
