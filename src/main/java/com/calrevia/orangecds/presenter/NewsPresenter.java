/*
 * Drives the news home screen: each public method sends one NewsBiz request and routes the parsed
 * result to its own INewsView method, or to showError on failure. loadAll calls the home-banner,
 * discovery-banner and featured-news loaders one after another, and each delivers to its own view
 * method, so the results are never combined. loadCategories also hides the loading indicator on
 * success. loadFavoriteStatus runs only for a logged-in user, and updateTags reports only
 * failures. Every callback that touches the view first checks isViewAttached() or getView() !=
 * null.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.NewsBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.presenter.iface.INewsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页/最新资讯
 */
public class NewsPresenter extends BasePresenter<INewsView> {
    /**
     * Lifecycle provider passed unchanged to each NewsBiz call.
     */
    private LifecycleProvider lifecycle;
    private NewsBiz newsBiz;

    public NewsPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        newsBiz = new NewsBiz();
    }

    /**
     * 加载所有
     */
    public void loadAll(){
        // loadHomeBanners and loadFindBanners are private, so within this class loadAll is the
        // only way to start them.
        loadHomeBanners();
        loadFindBanners();
        loadNewsDetails();
    }

    /**
     * 获取首页 广告条
     */
    private void loadHomeBanners(){

        // Home banners are parsed into BannerBean items and delivered to showBanners. The
        // discovery banners in loadFindBanners are delivered to showBannersRefreshed instead.
        RHttpCallback callback = new RHttpCallback<List<BannerBean>>() {
            @Override
            public List<BannerBean> parseData(JsonElement jsonObject) {
                return CommandFactory.fromJsonElementList(jsonObject, new TypeToken<ArrayList<BannerBean>>(){});
            }
            @Override
            public void onSuccess(List<BannerBean> bannerBeans) {
                if (NewsPresenter.this.isViewAttached()) {
                    NewsPresenter.this.getView().showBanners(bannerBeans);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsPresenter.this.isViewAttached()) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // The home slideshow filter is type 1 with status PUBLISHED, sent to querySlideShowList.
        params.put("type",1);
        params.put("slideShowStatus","PUBLISHED");
        newsBiz.querySlideShowList(params,lifecycle,callback);
    }

    /**
     * 获取发现的Banners
     */
    private void loadFindBanners(){
        RHttpCallback callback = new RHttpCallback<List<BannerBean>>() {
            @Override
            public List<BannerBean> parseData(JsonElement jsonObject) {
                return CommandFactory.fromJsonElementList(jsonObject, new TypeToken<ArrayList<BannerBean>>(){});
            }
            @Override
            public void onSuccess(List<BannerBean> bannerBeans) {
                if (NewsPresenter.this.isViewAttached()) {
                    NewsPresenter.this.getView().showBannersRefreshed(bannerBeans);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsPresenter.this.isViewAttached()) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // These values are identical to the filter in loadHomeBanners. Only queryBannerList and
        // showBannersRefreshed differ.
        params.put("type",1);
        params.put("slideShowStatus","PUBLISHED");
        newsBiz.queryBannerList(params,lifecycle,callback);
    }

    /**
     * 获取精选资讯列表
     */
    public void loadNewsDetails(){

        // The featured list is parsed into NewsDetailBean items and delivered to showNewsDetails.
        RHttpCallback callback = new RHttpCallback<List<NewsDetailBean>>() {
            @Override
            public List<NewsDetailBean> parseData(JsonElement jsonObject) {
                return CommandFactory.fromJsonElementList(jsonObject, new TypeToken<ArrayList<NewsDetailBean>>(){});
            }
            @Override
            public void onSuccess(List<NewsDetailBean> newsDetailBeans) {
                // From here on, the callbacks in this class guard with getView() != null instead of isViewAttached().
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showNewsDetails(newsDetailBeans);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // Always requests page 0 with 10 items. The method takes no paging arguments, so later
        // pages cannot be requested through it.
        params.put("page",0);
        params.put("size",10);
        newsBiz.querySelectInformationList(params,lifecycle,callback);
    }

    /**
     * 获取资讯列表的 分类标签
     */
    public void loadCategories(){
        // Category tabs are parsed into TabBean items.
        RHttpCallback callback = new RHttpCallback<List<TabBean>>() {
            @Override
            public List<TabBean> parseData(JsonElement jsonObject) {
                return CommandFactory.fromJsonElementList(jsonObject, new TypeToken<ArrayList<TabBean>>(){});
            }
            @Override
            public void onSuccess(List<TabBean> tabBeans) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showNewsTabs(tabBeans);
                    // Only this success path hides the loading indicator. onError here calls
                    // showError but not showLoading(false).
                    NewsPresenter.this.getView().showLoading("",false);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        // The request is sent with an empty parameter map.
        HashMap<String,Object> params = new HashMap<>();
        newsBiz.queryInformationCategoryList(params,lifecycle,callback);
    }

    /**
     * 获取喜好标签
     */
    public void loadSubCategories(){
        // Tag lists go to showNewsTabsRefreshed. This path does not call showLoading, unlike
        // loadCategories.
        RHttpCallback callback = new RHttpCallback<List<TabBean>>() {
            @Override
            public List<TabBean> parseData(JsonElement jsonObject) {
                return CommandFactory.fromJsonElementList(jsonObject, new TypeToken<ArrayList<TabBean>>(){});
            }
            @Override
            public void onSuccess(List<TabBean> tabBeans) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showNewsTabsRefreshed(tabBeans);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // Like loadCategories, this request sends an empty parameter map.
        newsBiz.queryAllInformationTags(params,lifecycle,callback);
    }

    /**
     * 查询喜好标签是否存在
     */
    public void loadFavoriteStatus(){
        // Without a logged-in user the method returns at once. The view then gets no status and no error.
        if(!InfoConst.isLoggedIn()){
            return;
        }
        RHttpCallback callback = new RHttpCallback<Boolean>() {
            @Override
            public Boolean parseData(JsonElement jsonObject) {
                // Whatever fromJsonElement yields for Boolean is passed to setNewsLoading
                // unchanged.
                return (Boolean) CommandFactory.fromJsonElement(jsonObject, Boolean.class);
            }
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().setNewsLoading(aBoolean);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // The user id from InfoConst is sent under the key "id", and it is read only after the
        // login check has passed.
        params.put("id",InfoConst.getUserId());
        newsBiz.queryLikeTagsExist(params,lifecycle,callback);


    }

    /**
     * 保存喜好标签
     */
    public void updateTags(int[] tagIds){
        // The response is parsed to a String, but onSuccess does nothing with it, so a successful
        // save produces no view call.
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonObject) {
                return (String) CommandFactory.fromJsonElement(jsonObject, String.class);
            }
            @Override
            public void onSuccess(String s) {

            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failures are reported even though success is silent.
                if (NewsPresenter.this.getView() != null) {
                    NewsPresenter.this.getView().showError("", errorCode, errorMsg);
                }
            }
            @Override
            public void onCancel() {
            }
        };

        HashMap<String,Object> params = new HashMap<>();
        // The whole int array goes into the map as one value under "tagIds". An empty array is
        // passed along as is.
        params.put("tagIds",tagIds);
        newsBiz.saveLikeTags(params,lifecycle,callback);

    }
}
