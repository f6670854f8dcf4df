/*
 * Single callback that delivers one MyInvoiceHistoryBean along with the request code of the call.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;

public interface IMyInvoiceDetailView extends MvpView {

    void showInvoiceDetail(MyInvoiceHistoryBean bean, int requestCode);
}
