/*
 * Presents the home screen: loadUserInfo fetches the customer record through UserBiz and hands it
 * to the attached view, while loadDictionaries fills the InfoConst dictionary caches. Each request
 * gets an anonymous RHttpCallback whose parseData turns the JSON payload into a bean or bean list;
 * onSuccess then receives that value as an Object and casts it back. InfoConst is state shared
 * beyond this presenter: a list is requested only when its has-check is false, and the check runs
 * again when the response arrives so a list filled meanwhile is kept. View calls are guarded by
 * isViewAttached because responses can arrive after the view has detached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.DictioncaryBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.iface.IHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {

    /**
     * Lifecycle of the owning screen, set once in the constructor and passed unchanged to every
     * Biz call this presenter makes.
     */
    private LifecycleProvider lifecycle;
    private DictioncaryBiz dictionaryBiz;
    private UserBiz userBiz;

    public HomePresenter(LifecycleProvider lifecycle){
        this.lifecycle = lifecycle;
        this.dictionaryBiz = new DictioncaryBiz();
        this.userBiz = new UserBiz();
    }

    /**
     * Requests the customer info with an empty parameter map. Success ends in showHomeUser(true,
     * user), an error in showError with the server code and message, and cancellation changes
     * nothing.
     */
    public void loadUserInfo(){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                // Whatever parseData returns is what onSuccess receives, so the cast in onSuccess
                // has to match the UserBean built here.
                return parseUser(data);
            }

            @Override
            public void onSuccess(Object data) {
                onUserLoaded((UserBean) data);
            }

            public UserBean parseUser(JsonElement data){
                // CommandFactory.fromJsonElement returns a plain Object, hence the cast to
                // UserBean.
                return (UserBean) CommandFactory.fromJsonElement(data, UserBean.class);
            }

            public void onUserLoaded(UserBean user){
                // The response may arrive after the screen has detached; in that case the user is
                // dropped and the view is not touched.
                if (HomePresenter.this.isViewAttached()){
                    HomePresenter.this.getView().showHomeUser(true, user);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (HomePresenter.this.isViewAttached()){
                    // The title argument is left empty; only the code and message from the failed
                    // request are passed on.
                    HomePresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        userBiz.getCustomerInfo(params, lifecycle, callback);
    }

    /**
     * Sends up to seven independent requests, one for each InfoConst list that is still missing,
     * so lists already cached cost no request. Responses can arrive in any order and only write
     * into InfoConst; nothing is shown on the view. Because errors and cancellation store nothing,
     * the has-check stays false and a later call requests that list again.
     */
    public void loadDictionaries(){
        HashMap<String, Object> params = new HashMap<>();
        // Industry fields come from their own endpoint, and no dataType has been put into params
        // at this point.
        if (!InfoConst.hasIndustryList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onIndustryListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    // The anonymous TypeToken subclass keeps the generic ArrayList<DicBean> type
                    // so each element is parsed as a DicBean rather than a raw map.
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                public void onIndustryListLoaded(List<DicBean> list){
                    // Checked again on arrival because another call may have filled the list while
                    // this request was in flight. The first list stored is kept, and a null parse
                    // result is skipped.
                    if (!InfoConst.hasIndustryList() && list != null){
                        InfoConst.setIndustryList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            dictionaryBiz.getDicIndustryFieldList(params, lifecycle, callback);
        }
        if (!InfoConst.hasProjectTypeList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onProjectTypeListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                public void onProjectTypeListLoaded(List<DicBean> list){
                    if (!InfoConst.hasProjectTypeList() && list != null){
                        InfoConst.setProjectTypeList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // The project-type list is selected by dataType budget_interval. This is the only
            // request here that goes through getDicByDataType rather than the Open variant.
            params.put("dataType", "budget_interval");
            dictionaryBiz.getDicByDataType(params, lifecycle, callback);
        }
        if (!InfoConst.hasSourceList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onSourceListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                public void onSourceListLoaded(List<DicBean> list){
                    // Same re-check as the industry list: an existing source list is kept and a
                    // null result is ignored.
                    if (!InfoConst.hasSourceList() && list != null){
                        InfoConst.setSourceList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // The source list is looked up by dataType project_rd_model through the open
            // dictionary endpoint.
            params.put("dataType", "project_rd_model");
            dictionaryBiz.getDicByDataTypeOpen(params, lifecycle, callback);
        }
        if (!InfoConst.hasStatusList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onStatusListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                public void onStatusListLoaded(List<DicBean> list){
                    if (!InfoConst.hasStatusList() && list != null){
                        InfoConst.setStatusList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // The status list is looked up by dataType missing_engineer through the same open
            // endpoint.
            params.put("dataType", "missing_engineer");
            dictionaryBiz.getDicByDataTypeOpen(params, lifecycle, callback);
        }
        if (!InfoConst.hasDesignList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onDesignListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                // Stores the parsed list only while InfoConst still reports no design list.
                public void onDesignListLoaded(List<DicBean> list){
                    if (!InfoConst.hasDesignList()){
                        InfoConst.setDesignList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // The design list comes from the designer professional-type endpoint and takes params
            // as it stands when this line runs.
            dictionaryBiz.getDicDesignerProfessionalTypeList(params, lifecycle, callback);
        }
        if (!InfoConst.hasTechList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onTechListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                public void onTechListLoaded(List<DicBean> list){
                    if (!InfoConst.hasTechList()){
                        InfoConst.setTechList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // The tech list is filled from getProvinceCityMap, and its response is parsed into a
            // DicBean list like the other dictionaries.
            dictionaryBiz.getProvinceCityMap(params, lifecycle, callback);
        }
        if (!InfoConst.hasServiceList()){
            RHttpCallback callback = new RHttpCallback() {
                @Override
                public Object parseData(JsonElement data) {
                    return parseDicList(data);
                }

                @Override
                public void onSuccess(Object data) {
                    onServiceListLoaded((List<DicBean>) data);
                }

                public List<DicBean> parseDicList(JsonElement data){
                    return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>(){});
                }

                public void onServiceListLoaded(List<DicBean> list){
                    if (!InfoConst.hasServiceList()){
                        InfoConst.setServiceList(list);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // A separate map is built for this request, so customer_order_status is the only value
            // sent with it.
            Map<String, Object> params2 = new HashMap<>();
            params2.put("dataType", "customer_order_status");
            dictionaryBiz.getDicByDataTypeOpen(params2, lifecycle, callback);
        }
    }
}
