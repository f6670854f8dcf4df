/*
 * Loads one invoice's details for the detail screen: it shows a loading state, sends the order id
 * to InvoiceBiz as "id", parses the reply into a MyInvoiceHistoryBean and passes it with the
 * caller's itemType to the view. There is no token, so nothing is cancelled and repeated calls can
 * overlap. The loading state is cleared on success, error and cancel.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.InvoiceBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceDetailView;

import java.util.HashMap;

public class MyInvoiceDetailPresenter extends BasePresenter<IMyInvoiceDetailView> {

    private LifecycleProvider lifecycleProvider;
    private InvoiceBiz invoiceBiz;

    public MyInvoiceDetailPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.invoiceBiz = new InvoiceBiz();
    }


    /**
     * 获取发票详情
     */
    public void loadInvoiceDetail(String orderId, final int itemType) {
        // The loading state set here is always cleared with an empty message rather than null.
        if (isViewAttached()) {
            getView().showLoading("\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u7b49...", true);
        }

        RHttpCallback callback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement response) {
                return parseInvoiceDetail(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyInvoiceDetail((MyInvoiceHistoryBean) data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyInvoiceDetailPresenter.this.isViewAttached()) {
                    MyInvoiceDetailPresenter.this.getView().showLoading("", false);
                    MyInvoiceDetailPresenter.this.getView().showError("", errCode, errMsg);
                }
            }


            @Override
            public void onCancel() {
                if (MyInvoiceDetailPresenter.this.isViewAttached()) {
                    MyInvoiceDetailPresenter.this.getView().showLoading("", false);
                }
            }


            public MyInvoiceHistoryBean parseInvoiceDetail(JsonElement response) {
                // The response goes straight to CommandFactory with no null check.
                return (MyInvoiceHistoryBean) CommandFactory.fromJsonElement(response, MyInvoiceHistoryBean.class);
            }

            public void applyInvoiceDetail(MyInvoiceHistoryBean data) {
                if (MyInvoiceDetailPresenter.this.isViewAttached()) {
                    MyInvoiceDetailPresenter.this.getView().showLoading("", false);
                    // A null bean clears the loading state but shows neither details nor an error.
                    if (data != null) {
                        MyInvoiceDetailPresenter.this.getView().showInvoiceDetail(data, itemType);
                    }
                }
            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        // Unlike the other presenters, this request takes no token.
        invoiceBiz.getSubInvoiceDetailById(paramsMap, lifecycleProvider, callback);

    }


}
