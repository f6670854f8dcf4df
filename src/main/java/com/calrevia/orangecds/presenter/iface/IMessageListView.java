package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 信息列表接口
 */
public interface IMessageListView extends MvpView,IRecyclerView {

}
