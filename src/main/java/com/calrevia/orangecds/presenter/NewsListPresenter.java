/*
 * Requests one page of news items through NewsBiz and hands the parsed NewsBean list to the
 * INewsListView. loadNews first builds a callback. It then builds a parameter map whose "data"
 * entry holds either a queryType filter or a categoryId filter, and sends both with the stored
 * lifecycle to queryNewInformationInfoList. Success goes to showNewsList and failure to showError,
 * each only while a view is attached. Cancellation makes no view call.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.NewsBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.find.NewsBean;
import com.calrevia.orangecds.presenter.iface.INewsListView;
import com.calrevia.orangecds.utils.EmptyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 咨询列表
 */
public class NewsListPresenter extends BasePresenter<INewsListView> {

    /**
     * Lifecycle provider from the constructor, passed unchanged with every NewsBiz request this
     * presenter makes.
     */
    private LifecycleProvider lifecycle;
    private NewsBiz newsBiz;

    /**
     * Only stores the lifecycle and creates the NewsBiz. No request starts until loadNews is
     * called.
     */
    public NewsListPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        newsBiz = new NewsBiz();
    }

    /**
     * 获取咨询列表
     */
    public void loadNews(final int page,final int size,String categoryCode,int queryType){
        // parseData turns the response into a NewsBean list before onSuccess runs. The anonymous
        // TypeToken keeps the ArrayList element type that erasure would otherwise drop.
        RHttpCallback callback = new RHttpCallback<List<NewsBean>>() {
            @Override
            public List<NewsBean> parseData(JsonElement jsonObject) {
                return CommandFactory.fromJsonElementList(jsonObject, new TypeToken<ArrayList<NewsBean>>(){});
            }
            @Override
            public void onSuccess(List<NewsBean> newsBeans) {
                // A result that arrives while isViewAttached() is false is discarded.
                if (NewsListPresenter.this.isViewAttached()) {
                    NewsListPresenter.this.getView().showNewsList(newsBeans);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsListPresenter.this.isViewAttached()) {
                    // The first showError argument is an empty string in this call.
                    NewsListPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // When EmptyUtil.isEmpty(categoryCode) holds, the queryType filter is sent; otherwise the
        // category filter is sent and queryType is dropped. For example, categoryCode "A1" with
        // queryType 2 sends NewsParamsCodeBean("A1") and no queryType.
        if(EmptyUtil.isEmpty(categoryCode)){
            params.put("data", new NewsParamsTypeBean(queryType));
        }else {
            params.put("data",  new NewsParamsCodeBean(categoryCode));
        }
        // page and size are forwarded exactly as given, with no range check here.
        params.put("page",page);
        params.put("size",size);
        newsBiz.queryNewInformationInfoList(params,lifecycle,callback);
    }

    /**
     * Request body for the type filter. Its one field holds queryType.
     */
    public class NewsParamsTypeBean implements Serializable {
        private static final long serialVersionUID = -5801925166907655953L;
        private int queryType;
        public NewsParamsTypeBean(int queryType) {
            this.queryType = queryType;
        }
    }
    public class NewsParamsCodeBean implements Serializable {
        private static final long serialVersionUID = 3383109249385459258L;
        /**
         * The category code passed to the constructor is stored under the field name categoryId.
         */
        private String categoryId;
        public NewsParamsCodeBean(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
