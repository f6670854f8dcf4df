/*
 * Builds parameter maps for invoice titles and order invoices and passes each to an InvoiceBiz
 * call, along with the lifecycle provider and a new RHttpCallback, then routes the reply to
 * IMyInvoiceTitleView. Each public method makes its own anonymous callback, whose parseData
 * returns the type its onSuccess casts to. That type is a bean list for loadTitles, a single
 * MyInvoiceHistoryBean for the three lookups, and null from parseResult for the three writes.
 * Every error and cancel handler turns the loading indicator off, and every write reports success
 * through setInvoiceTitleLoading(true). The methods share only the two fields set in the
 * constructor.
 */
package com.calrevia.orangecds.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.InvoiceBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for invoice titles and invoice requests. Every callback here tests isViewAttached() before calling
 * getView(); keep that test on any handler added later.
 */
public class MyInvoiceTitlePresenter extends BasePresenter<IMyInvoiceTitleView> {
    /**
     * Each presenter gets one InvoiceBiz, created in the constructor and used by every request
     * method below.
     */
    private InvoiceBiz invoiceBiz;
    /**
     * This is passed unchanged as the second argument of each InvoiceBiz call; the presenter never
     * reads it itself.
     */
    private LifecycleProvider lifecycle;

    public MyInvoiceTitlePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        invoiceBiz = new InvoiceBiz();
    }

    /**
     * 查询某用户的所有抬头
     */
    public void loadTitles(String searchStr) {
        isViewAttached();
        RHttp.cancel(searchStr);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                // Parsing happens in parseData(JsonElement) and its result is cast in onSuccess(Object), so the
                // type returned here must match the cast in onSuccess(Object).
                return parseTitleList(r);
            }

            @Override
            public void onSuccess(Object o) {
                handleTitleList((List<MyInvoiceHistoryBean>) o);
            }

            // The anonymous TypeToken subclass with empty braces is what lets Gson keep the
            // element type of ArrayList<MyInvoiceHistoryBean> at run time, so the list holds beans
            // rather than raw maps.
            public List<MyInvoiceHistoryBean> parseTitleList(JsonElement r) {
                return CommandFactory.fromJsonElementList(r, new TypeToken<ArrayList<MyInvoiceHistoryBean>>() {
                });
            }

            // The list is shown with the callback's getPageable() value, and loading is turned off
            // afterwards, so the view gets the data before the indicator is hidden.
            public void handleTitleList(List<MyInvoiceHistoryBean> list) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showInvoiceTitleList(list, getPageable());
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }

            // In this callback the error is shown before loading is turned off; the other failure
            // handlers in this class hide loading first.
            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The searchStr key is always sent as "" whatever the method was given; the argument
        // reaches only RHttp.cancel above.
        params.put("searchStr", "");
        invoiceBiz.getTaxpayerInformationList(params, lifecycle, callback);
    }

    /**
     * 查询抬头详情
     */
    public void loadTitleDetail(String id) {
        isViewAttached();
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                return parseTitleDetail(r);
            }

            @Override
            public void onSuccess(Object o) {
                handleTitleDetail((MyInvoiceHistoryBean) o);
            }

            // This is a single-object parse, and the cast matches the MyInvoiceHistoryBean cast in
            // onSuccess.
            public MyInvoiceHistoryBean parseTitleDetail(JsonElement r) {
                return (MyInvoiceHistoryBean) CommandFactory.fromJsonElement(r, MyInvoiceHistoryBean.class);
            }

            // A null bean still hides loading but shows no detail. A non-null bean is shown with
            // the second argument 1, where loadDefaultTitle and loadSavedTitle pass 2.
            public void handleTitleDetail(MyInvoiceHistoryBean myInvoiceHistoryBean) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    if (myInvoiceHistoryBean != null) {
                        MyInvoiceTitlePresenter.this.getView().showInvoiceTitleDetail(myInvoiceHistoryBean,1);
                    }
                }
            }

            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The id goes out unchanged under "id"; a null id is stored in the HashMap as a null value
        // rather than being left out.
        params.put("id", id);
        invoiceBiz.getSubInvoiceDetailById(params, lifecycle, callback);
    }

    /**
     * 查询默认抬头
     */
    public void loadDefaultTitle() {
        isViewAttached();
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                return parseDefaultTitle(r);
            }

            @Override
            public void onSuccess(Object o) {
                handleDefaultTitle((MyInvoiceHistoryBean) o);
            }

            public MyInvoiceHistoryBean parseDefaultTitle(JsonElement r) {
                return (MyInvoiceHistoryBean) CommandFactory.fromJsonElement(r, MyInvoiceHistoryBean.class);
            }

            // Unlike loadTitleDetail, this has no null test, so showInvoiceTitleDetail receives
            // whatever parseDefaultTitle returned, null included, together with the value 2.
            public void handleDefaultTitle(MyInvoiceHistoryBean myInvoiceHistoryBean) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showInvoiceTitleDetail(myInvoiceHistoryBean,2);
                }
            }

            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }
        };
        // The map stays empty, so the default title is requested with no parameters.
        Map<String, Object> params = new HashMap<>();
        invoiceBiz.findDefaultTaxpayerInformation(params, lifecycle, callback);
    }

    /**
     * 申请开票
     */
    public void submitOrderInvoice(String orderNo,
                                   long amountPaid,
                                   int subjectType,
                                   String name,
                                   String code,
                                   String bankName,
                                   String bankNo,
                                   String address,
                                   String phoneNum,
                                   String email,
                                   String invoiceId) {
        isViewAttached();
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                return parseResult(r);
            }

            @Override
            public void onSuccess(Object o) {
                // The cast to String cannot fail on a null argument, since null casts to any
                // reference type, and parseResult below returns null.
                handleSuccess((String) o);
            }

            // Success hides loading and calls setInvoiceTitleLoading(true); the reply's content is
            // never read.
            public void handleSuccess(String string) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().setInvoiceTitleLoading(true);
                }
            }

            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }

            // This returns null for any reply, so the body is discarded and only the choice
            // between the success and failure paths carries information.
            public String parseResult(JsonElement r) {
                return null;
            }
        };
        Map<String, Object> params = new HashMap<>();
        // subjectType 1 also sends the bank, address and phone fields; any other value, for
        // example 0 or 2, sends only name and tax number besides the shared order fields. Both
        // branches call trim() on name, code and email, so those must be non-null. bankName,
        // bankNo, address and phoneNum are dereferenced only when subjectType is 1.
        if (subjectType == 1) {
            params.put("subjectType", subjectType);
            // trim() removes leading and trailing characters up to U+0020, tabs included, and
            // replaceAll(" ", "") then removes inner ASCII spaces only. For example, "\tAb Cd "
            // becomes "AbCd", while an inner tab would remain.
            params.put("corporateName", name.trim().replaceAll(" ", ""));
            params.put("taxpayerNumber", code.trim().replaceAll(" ", ""));
            params.put("openingBank", bankName.trim().replaceAll(" ", ""));
            params.put("bankAccount", bankNo.trim().replaceAll(" ", ""));
            params.put("enterpriseRegistrationAddress", address.trim().replaceAll(" ", ""));
            params.put("enterpriseTel", phoneNum.trim().replaceAll(" ", ""));
            // invoiceType and invoiceMedium are fixed at 1 in both branches, and orderNo and
            // amountPaid are sent exactly as given.
            params.put("invoiceType", 1);
            params.put("invoiceMedium", 1);
            params.put("orderNo", orderNo);
            params.put("amountPaid", amountPaid);
            params.put("receivingEmail", email.trim().replaceAll(" ", ""));
            // StringUtils.isEmpty is true only for null or "", so a whitespace-only invoiceId such
            // as " " still adds parentId and, further down, selects changeSubInvoiceInfo.
            if (!StringUtils.isEmpty((CharSequence) invoiceId)) {
                params.put("parentId", invoiceId);
            }
        } else {
            params.put("invoiceType", 1);
            params.put("invoiceMedium", 1);
            params.put("orderNo", orderNo);
            params.put("amountPaid", amountPaid);
            params.put("receivingEmail", email.trim().replaceAll(" ", ""));
            params.put("subjectType", subjectType);
            params.put("corporateName", name.trim().replaceAll(" ", ""));
            params.put("taxpayerNumber", code.trim().replaceAll(" ", ""));
            if (!StringUtils.isEmpty((CharSequence) invoiceId)) {
                params.put("parentId", invoiceId);
            }
        }

        // This is the same StringUtils.isEmpty test that guards parentId. So parentId is sent exactly when
        // changeSubInvoiceInfo is called, and never to saveSubInvoice.
        if (StringUtils.isEmpty((CharSequence) invoiceId)) {
            invoiceBiz.saveSubInvoice(params, lifecycle, callback);
        } else {
            invoiceBiz.changeSubInvoiceInfo(params, lifecycle, callback);
        }
    }

    /**
     * 保存抬头
     */
    public void saveTitle(boolean hasId,
                          String id,
                          int subjectType,
                          String name,
                          String code,
                          String bankName,
                          String bankNo,
                          String address,
                          int flag,
                          String phoneNum) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                return parseResult(r);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().setInvoiceTitleLoading(true);
                }
            }

            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }

            public String parseResult(JsonElement r) {
                return null;
            }
        };
        Map<String, Object> params = new HashMap<>();
        if (subjectType == 1) {
            params.put("subjectType", subjectType);
            params.put("corporateName", name.trim().replaceAll(" ", ""));
            params.put("taxpayerNumber", code.trim().replaceAll(" ", ""));
            params.put("openingBank", bankName.trim().replaceAll(" ", ""));
            params.put("bankAccount", bankNo.trim().replaceAll(" ", ""));
            params.put("enterpriseRegistrationAddress", address.trim().replaceAll(" ", ""));
            // flag is sent unchanged as defaultStatus in both branches.
            params.put("defaultStatus", flag);
            // Here the phone is only trimmed, so inner spaces survive: " 010 1234 " is sent as
            // "010 1234", whereas submitOrderInvoice would send "0101234".
            params.put("enterpriseTel", phoneNum.trim());
        } else {
            params.put("subjectType", subjectType);
            params.put("corporateName", name.trim().replaceAll(" ", ""));
            params.put("taxpayerNumber", code.trim().replaceAll(" ", ""));
            params.put("defaultStatus", flag);
        }
        // Only hasId decides whether "id" is sent; id itself is not checked, so hasId true with a
        // null id puts a null value under "id".
        if (hasId) {
            params.put("id", id);
        }
        invoiceBiz.saveTaxpayerInformation(params, lifecycle, callback);
    }

    /**
     * 删除抬头
     */

    public void deleteTitle(String id) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                return parseResult(r);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().setInvoiceTitleLoading(true);
                }
            }

            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }

            public String parseResult(JsonElement r) {
                return null;
            }
        };
        // The id is the only parameter. Success is reported through setInvoiceTitleLoading(true),
        // exactly as saveTitle and submitOrderInvoice do.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        invoiceBiz.delTaxpayerInformationById(params, lifecycle, callback);
    }

    /**
     * Fetches one title with getTaxpayerInformationById and shows it with the value 2, the same
     * value loadDefaultTitle uses. A null result only hides loading.
     */
    public void loadSavedTitle(String id){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement r) {
                return parseSavedTitle(r);
            }

            @Override
            public void onSuccess(Object o) {
                handleSavedTitle((MyInvoiceHistoryBean) o);
            }

            public MyInvoiceHistoryBean parseSavedTitle(JsonElement r) {
                return (MyInvoiceHistoryBean) CommandFactory.fromJsonElement(r, MyInvoiceHistoryBean.class);
            }

            public void handleSavedTitle(MyInvoiceHistoryBean myInvoiceHistoryBean) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    if (myInvoiceHistoryBean != null) {
                        MyInvoiceTitlePresenter.this.getView().showInvoiceTitleDetail(myInvoiceHistoryBean,2);
                    }
                }
            }

            @Override
            public void onError(int entityType, String message) {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                    MyInvoiceTitlePresenter.this.getView().showError("",entityType,message);
                }
            }

            @Override
            public void onCancel() {
                if (MyInvoiceTitlePresenter.this.isViewAttached()) {
                    MyInvoiceTitlePresenter.this.getView().showLoading("",false);
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        invoiceBiz.getTaxpayerInformationById(params, lifecycle, callback);
    }
}
