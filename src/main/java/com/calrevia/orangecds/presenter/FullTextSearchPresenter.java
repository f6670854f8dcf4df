/*
 * Runs a paged full-text search over two result kinds: projects through
 * ProjectBiz.getHomeOrderList and programs through ProgramBiz.getHomeSchemeList. Each search first
 * calls RHttp.cancel with loginId and passes loginId with its request. The parsed list then goes
 * to the same view method, showSearchResults, together with getPageable() and the caller's
 * searchType. Failures clear the shown results before reporting the error; no loading dialog is
 * used and cancellation does nothing.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProgramBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.iface.IFullTextSearchView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullTextSearchPresenter extends BasePresenter<IFullTextSearchView> {

    private LifecycleProvider lifecycle;

    //项目
    private ProjectBiz projectBiz;
    //方案
    private ProgramBiz programBiz;

    public FullTextSearchPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        this.projectBiz = new ProjectBiz();
        this.programBiz = new ProgramBiz();
    }

    /**
     * searchType is final because the anonymous callback captures it; it is never sent to the
     * server, only passed back to showSearchResults.
     */
    public void searchProjects(String keyword, int page, int size, final int searchType,String loginId) {
        RHttp.cancel(loginId);

        RHttpCallback callBack = new RHttpCallback<List<ProjectBean>>() {
            @Override
            public List<ProjectBean> parseData(JsonElement jsonElement) {
                List<ProjectBean> list = CommandFactory.fromJsonElementList(jsonElement, new TypeToken<ArrayList<ProjectBean>>() {
                });
                return list;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(List<ProjectBean> list) {
                onProjectsLoaded(list);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Results are cleared before the error is shown, so the list from an earlier
                // search does not stay on screen.
                FullTextSearchPresenter.this.getView().clearSearchResults();
                FullTextSearchPresenter.this.getView().showError("", errorCode, msg);
            }

            public void onProjectsLoaded(List<ProjectBean> datalList) {
                FullTextSearchPresenter.this.getView().showSearchResults(datalList, getPageable(), searchType);
            }
        };

        Map<String, Object> params = new HashMap<>();
        // Only a null keyword is skipped here, so an empty string is still sent as searchStr; the
        // program search below also skips empty keywords through StringUtils.isEmpty.
        if (keyword != null)
            params.put("searchStr", keyword);
        // page and size are sent as boxed Integers exactly as passed in.
        params.put("page", page);
        params.put("size", size);

        projectBiz.getHomeOrderList(params, lifecycle, callBack,loginId);
    }

    public void searchPrograms(String keyword, int page, int size, final int searchType, String loginId) {

        RHttp.cancel(loginId);

        RHttpCallback callBack = new RHttpCallback<List<ProgramBean>>() {
            @Override
            public List<ProgramBean> parseData(JsonElement jsonElement) {

                List<ProgramBean> list = CommandFactory.fromJsonElementList(jsonElement, new TypeToken<ArrayList<ProgramBean>>() {
                });
                return list;

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(List<ProgramBean> list) {
                onProgramsLoaded(list);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Same failure handling as the project search: clear first, then show the error.
                FullTextSearchPresenter.this.getView().clearSearchResults();
                FullTextSearchPresenter.this.getView().showError("", errorCode, msg);
            }

            public void onProgramsLoaded(List<ProgramBean> datalList) {
                FullTextSearchPresenter.this.getView().showSearchResults(datalList, getPageable(), searchType);
            }

        };

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        //关键字为空时不传
        if (!StringUtils.isEmpty(keyword))
        params.put("searchStr", keyword);
        // Every program search sends tagType 2; the project search sends no tag type.
        params.put("tagType",2);

        // loginId is passed here as well as to RHttp.cancel above, as in the project search.
        programBiz.getHomeSchemeList(params, lifecycle, callBack,loginId);
    }


}
