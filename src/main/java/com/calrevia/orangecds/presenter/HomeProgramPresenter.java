/*
 * Loads three kinds of data for the home program screen: a filter set, a business project list and
 * a program list. Each load calls RHttp.cancel with the caller's tag and then sends its new
 * request under that same tag. Responses are parsed into beans in parseData and passed to
 * showProgramList together with getPageable() and a list kind: 0 for projects, 1 for programs. On
 * an error, setProgramTab is called on the view before the error is displayed.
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
import com.calrevia.orangecds.model.BusinessFilterModel;
import com.calrevia.orangecds.model.BusinessModel;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.iface.IHomeProgramView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeProgramPresenter extends BasePresenter<IHomeProgramView> {

    /**
     * Owning screen's lifecycle, passed to every ProjectBiz and ProgramBiz call made here.
     */
    private LifecycleProvider lifecycle;
    private ProgramBiz programBiz;
    private ProjectBiz projectBiz;

    public HomeProgramPresenter(LifecycleProvider lifecycle){
        this.lifecycle = lifecycle;
        programBiz = new ProgramBiz();
        this.projectBiz = new ProjectBiz();
    }

    /**
     * Shows a blocking loading indicator and then requests the filter conditions with an empty
     * map. The success and error paths both hide the indicator again.
     */
    public void loadFilterList(String tag){
        RHttp.cancel(tag);
        if (isViewAttached()){
            getView().showLoading("加载中,请稍等...", true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseFilter(data);
            }

            @Override
            public void onSuccess(Object data) {
                onFilterLoaded((BusinessFilterModel) data);
            }

            public BusinessFilterModel parseFilter(JsonElement data){
                // A null payload parses to null, which onFilterLoaded treats as nothing to show
                // once the loader is hidden.
                if (data == null){
                    return null;
                }
                LogUtils.e("Data = "+data);
                // Parsed from the JSON text with GsonUtils rather than CommandFactory, producing
                // one BusinessFilterModel instead of a list.
                return GsonUtils.fromJson(data.toString(), BusinessFilterModel.class);
            }

            public void onFilterLoaded(BusinessFilterModel filter){
                if (HomeProgramPresenter.this.isViewAttached()){
                    // Loading is hidden before the null check so that an empty response still
                    // clears the indicator.
                    HomeProgramPresenter.this.getView().showLoading(null, false);
                    if (filter == null){
                        return;
                    }
                    LogUtils.e("Data1 = "+filter.getFieldList()+" "+filter.getProvinceList());
                    HomeProgramPresenter.this.getView().showProgramFilter(filter);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (HomeProgramPresenter.this.isViewAttached()){
                    HomeProgramPresenter.this.getView().showLoading(null, false);
                    HomeProgramPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        projectBiz.listBzConditionData(params, lifecycle, callback, tag);
    }

    /**
     * tab is final because the error callback reads it. page and size are always sent; field and
     * provinceCode are sent only when non-empty; latestSort and hotSort are sent only when isNew
     * or isHot equals 2, and then as the string 2. For example, isNew=2 and isHot=1 add
     * latestSort="2" and no hotSort.
     */
    public void loadProjects(int page, int size, int isNew, int isHot, String field, String provinceCode,
                             final int tab, String tag){
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseProjects(data);
            }

            @Override
            public void onSuccess(Object data) {
                onProjectsLoaded((List<BusinessModel>) data);
            }

            public List<BusinessModel> parseProjects(JsonElement data){
                return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<BusinessModel>>(){});
            }

            public void onProjectsLoaded(List<BusinessModel> list){
                if (HomeProgramPresenter.this.isViewAttached()){
                    // List kind 0 marks the project list; loadPrograms sends its results to the
                    // same view method with 1.
                    HomeProgramPresenter.this.getView().showProgramList(list, getPageable(), 0);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (HomeProgramPresenter.this.isViewAttached()){
                    // Passes the tab the request was made for back to the view before showing the
                    // error.
                    HomeProgramPresenter.this.getView().setProgramTab(tab);
                    HomeProgramPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        if (!StringUtils.isEmpty(field)){
            params.put("field", field);
        }
        if (!StringUtils.isEmpty(provinceCode)){
            params.put("provinceCode",provinceCode);
        }

        if (isNew == 2){
            params.put("latestSort",String.valueOf(isNew));
        }

        if (isHot == 2){
            params.put("hotSort",String.valueOf(isHot));
        }

        projectBiz.listBusinessCenter(params, lifecycle, callback, tag);
    }

    /**
     * Always sends tagType 2 and isRecommend as given. topic becomes searchStr when it is
     * non-empty. field becomes industryCode unless it is empty or equals "10", so a field of "10"
     * sends no industry filter at all.
     */
    public void loadPrograms(int page, int size, int isRecommend, String topic, String field, String tag){
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parsePrograms(data);
            }

            @Override
            public void onSuccess(Object data) {
                onProgramsLoaded((List<ProgramBean>) data);
            }

            public List<ProgramBean> parsePrograms(JsonElement data){
                return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<ProgramBean>>(){});
            }

            public void onProgramsLoaded(List<ProgramBean> list){
                if (HomeProgramPresenter.this.getView() != null){
                    HomeProgramPresenter.this.getView().showProgramList(list, getPageable(), 1);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (HomeProgramPresenter.this.getView() != null){
                    // The error path always passes tab 1, the same value used as the list kind
                    // when this request succeeds.
                    HomeProgramPresenter.this.getView().setProgramTab(1);
                    HomeProgramPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("tagType", 2);
        params.put("isRecommend", isRecommend);
        if (!StringUtils.isEmpty(topic)){
            params.put("searchStr", topic);
        }
        // For example, field "3" adds industryCode "3", while field "10" or an empty field adds
        // nothing.
        if (!StringUtils.isEmpty(field) && !StringUtils.equalsContent("10",field)){
            params.put("industryCode", field);
        }

        programBiz.getHomeSchemeList(params, lifecycle, callback, tag);
    }
}
