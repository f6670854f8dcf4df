/*
 * View callback for one list page with its PageableBean and page number, a total count, and a long
 * integral value.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

public interface ISearchIntegralView extends MvpView {
    void showIntegralList(List data, PageableBean pageableBean, int pageNo);
    void showIntegralCount(int count);
    void showIntegral(long integral);
}
