package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;

import java.util.List;

/**
 * 代表每日资讯Fragment接口
 */
public interface INewsView extends MvpView {

    /**
     * 显示资讯标签
     */
    void showNewsTabs(List<TabBean> tabs);

    /**
     * 展示资讯列表
     */
    void showNewsDetails(List<NewsDetailBean> newsDetails);

    /**
     * 展示Banner图
     */
    void showBanners(List<BannerBean> banners);

    /**
     * 刷新完成后显示新闻标签
     */
    void showNewsTabsRefreshed(List<TabBean> tabs);

    /**
     * 刷新完成后显示BannerView
     */
    void showBannersRefreshed(List<BannerBean> banners);

    /**
     * 设置新闻资讯加载中
     */
    void setNewsLoading(Boolean isLoading);
}
