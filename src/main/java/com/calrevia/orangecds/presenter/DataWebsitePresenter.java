/*
 * Loads content for a data-website screen through DataWebsiteBiz: a single DataWebsiteBean, a page
 * of document entries, and a page of graphic entries with a keyword sent as searchText. Each
 * method builds its own callback, whose parseData turns the JSON reply into the bean or list type
 * that the matching view method takes, and every error goes to showError. All view calls are
 * wrapped in isViewAttached. The methods share only the biz object and the LifecycleProvider set
 * in the constructor, and no call depends on another having run first.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.DataWebsiteBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.find.DataWebsiteBean;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataWebsitePresenter extends BasePresenter<IDataWebsiteView> {

    private LifecycleProvider lifecycleProvider;
    private DataWebsiteBiz dataWebsiteBiz;

    public DataWebsitePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        dataWebsiteBiz = new DataWebsiteBiz();
    }

    /**
     * Sends no parameters; the empty map is passed because searchWebMaterial takes one.
     */
    public void loadWebsiteData() {
        RHttpCallback callback = new RHttpCallback<DataWebsiteBean>() {

            @Override
            public void onCancel() {
            }

            @Override
            public DataWebsiteBean parseData(JsonElement response) {
                // The cast relies on fromJsonElement building an instance of DataWebsiteBean from
                // the reply.
                return (DataWebsiteBean) CommandFactory.fromJsonElement(response, DataWebsiteBean.class);
            }

            @Override
            public void onSuccess(DataWebsiteBean city) {
                if (isViewAttached()){
                    getView().showWebsite(city);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code, info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        dataWebsiteBiz.searchWebMaterial(params, lifecycleProvider, callback);
    }

    /**
     * page and size go into the map unchanged, with no range check here, so a page of 0 or a size
     * of 0 is sent exactly as given.
     */
    public void loadDocuments(int page, int size) {
        RHttpCallback callback = new RHttpCallback<List<DataWebsiteDocumentBean>>() {

            @Override
            public void onCancel() {
            }

            @Override
            public List<DataWebsiteDocumentBean> parseData(JsonElement response) {
                // The TypeToken carries the DataWebsiteDocumentBean element type through to Gson
                // at runtime.
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<DataWebsiteDocumentBean>>(){});
            }

            @Override
            public void onSuccess(List<DataWebsiteDocumentBean> city) {
                if (isViewAttached()){
                    getView().showDocuments(city);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        dataWebsiteBiz.searchDocumentWebList(params, lifecycleProvider, callback);
    }

    /**
     * Works like loadDocuments, and also sends keyword as searchText; a null keyword is put in the
     * map as null. Unlike CharsGroupPresenter.loadGroupPage, this method cancels no earlier
     * request before sending a new one.
     */
    public void loadGraphics(int page, int size, String keyword) {
        RHttpCallback callback = new RHttpCallback<List<DataWebsiteGraphicBean>>() {

            @Override
            public void onCancel() {
            }

            @Override
            public List<DataWebsiteGraphicBean> parseData(JsonElement response) {
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<DataWebsiteGraphicBean>>(){});
            }

            @Override
            public void onSuccess(List<DataWebsiteGraphicBean> city) {
                if (isViewAttached()){
                    getView().showGraphics(city);
                }
            }

            @Override
            public void onError(int code, String info) {
                // An error only shows a message; showGraphics is not called, so whatever the view
                // already shows is left as it is.
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("searchText", keyword);
        dataWebsiteBiz.searchGraphicWebList(params, lifecycleProvider, callback);
    }
}
