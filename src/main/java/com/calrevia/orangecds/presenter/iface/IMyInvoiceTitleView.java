/*
 * Invoice-title view that receives a raw List with paging data, a single MyInvoiceHistoryBean with
 * a request code, and a loading switch. Its detail callback has the same signature as
 * IMyInvoiceDetailView's.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

public interface IMyInvoiceTitleView extends MvpView {

    void showInvoiceTitleList(List list, PageableBean pageable);

    void showInvoiceTitleDetail(MyInvoiceHistoryBean bean, int requestCode);

    void setInvoiceTitleLoading(boolean loading);
}
