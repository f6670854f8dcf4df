/*
 * Loads paged invoice lists for the invoice screen, one method for pending invoices and one for
 * history. Each method cancels requests under its token, builds a callback that parses a JSON
 * array into a typed list, and sends page and size to InvoiceBiz. Pending results go to
 * showInvoiceList and history results to showMoreInvoices, both with getPageable(). Neither method
 * shows a loading state at the start, yet success, error and cancel all clear it, after the view
 * update or error.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.InvoiceBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.model.MyInvoicePendingBean;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyInvoiceListPresenter extends BasePresenter<IMyInvoiceView> {

    private LifecycleProvider lifecycleProvider;

    /**
     * One InvoiceBiz per presenter, shared by both list requests.
     */
    private InvoiceBiz invoiceBiz;

    public MyInvoiceListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.invoiceBiz = new InvoiceBiz();
    }


    /**
     * 加载待开票列表
     */
    public void loadPendingInvoices(int page, int size, String token) {
        isViewAttached();
        // The token only goes to RHttp.cancel. Neither list request takes a token argument.
        RHttp.cancel(token);

        RHttpCallback callback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement response) {
                return parsePendingInvoices(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyPendingInvoices((List<MyInvoicePendingBean>) data);
            }

            public List<MyInvoicePendingBean> parsePendingInvoices(JsonElement response) {
                // The anonymous TypeToken subclass keeps the generic element type, so elements are
                // built as MyInvoicePendingBean rather than left as raw maps.
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<MyInvoicePendingBean>>() {
                });
            }

            public void applyPendingInvoices(List<MyInvoicePendingBean> list) {
                if (MyInvoiceListPresenter.this.isViewAttached()) {
                    // The list reaches the view before the loading state is cleared, the reverse
                    // of the order in the other presenters.
                    MyInvoiceListPresenter.this.getView().showInvoiceList(list, getPageable());
                    MyInvoiceListPresenter.this.getView().showLoading("", false);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyInvoiceListPresenter.this.isViewAttached()) {
                    MyInvoiceListPresenter.this.getView().showError("", errCode, errMsg);
                    MyInvoiceListPresenter.this.getView().showLoading("", false);
                }
            }


            @Override
            public void onCancel() {
                if (MyInvoiceListPresenter.this.isViewAttached()) {
                    MyInvoiceListPresenter.this.getView().showLoading("", false);
                }
            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        // Page and size are sent as given, with no checks on range.
        paramsMap.put("page", page);
        paramsMap.put("size", size);
        invoiceBiz.getPayOrderInvoiceList(paramsMap, lifecycleProvider, callback);

    }

    /**
     * 加载历史发票列表
     */
    public void loadHistoryInvoices(int page, int size, String token) {
        isViewAttached();
        RHttp.cancel(token);

        RHttpCallback callback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement response) {
                return parseHistoryInvoices(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyHistoryInvoices((List<MyInvoiceHistoryBean>) data);
            }

            public List<MyInvoiceHistoryBean> parseHistoryInvoices(JsonElement response) {
                // Same parsing as the pending list, with MyInvoiceHistoryBean as the element type.
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<MyInvoiceHistoryBean>>() {
                });
            }

            public void applyHistoryInvoices(List<MyInvoiceHistoryBean> list) {
                if (MyInvoiceListPresenter.this.isViewAttached()) {
                    // History results go to showMoreInvoices, while the pending list goes to
                    // showInvoiceList.
                    MyInvoiceListPresenter.this.getView().showMoreInvoices(list, getPageable());
                    MyInvoiceListPresenter.this.getView().showLoading("", false);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyInvoiceListPresenter.this.isViewAttached()) {
                    MyInvoiceListPresenter.this.getView().showError("", errCode, errMsg);
                    // The error is shown before the loading state is cleared, matching the success
                    // path order.
                    MyInvoiceListPresenter.this.getView().showLoading("", false);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceListPresenter.this.isViewAttached()) {
                    // Cancelling only clears the loading state; the view keeps its current list.
                    MyInvoiceListPresenter.this.getView().showLoading("", false);
                }
            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("size", size);
        // Same page and size keys as the pending request, sent to the history endpoint.
        invoiceBiz.getSubInvoiceList(paramsMap, lifecycleProvider, callback);

    }


}
