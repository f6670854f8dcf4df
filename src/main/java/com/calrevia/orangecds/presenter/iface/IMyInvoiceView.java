/*
 * Two callbacks with identical parameters, a raw List and a PageableBean, so only the method
 * called tells the view which kind of list update it received.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

public interface IMyInvoiceView extends MvpView {

    void showInvoiceList(List list, PageableBean pageableBean);

    void showMoreInvoices(List list, PageableBean pageableBean);
}
