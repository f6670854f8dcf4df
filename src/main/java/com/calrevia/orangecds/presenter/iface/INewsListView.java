package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.find.NewsBean;

import java.util.List;

/**
 * 代表每日资讯下的Fragment的列表页接口
 */
public interface INewsListView extends MvpView {

    /**
     * 展示新闻列表
     */
    void showNewsList(List<NewsBean> list);

}
