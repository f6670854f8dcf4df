/*
 * Contract for views that show one page of list data with its PageableBean, or an empty state.
 */
package com.calrevia.orangecds.presenter.iface;

import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

/**
 * 描述：列表数据接口
 */
public interface IRecyclerView {

    void showPage(List data, PageableBean pageableBean);

    void showEmpty();
}
