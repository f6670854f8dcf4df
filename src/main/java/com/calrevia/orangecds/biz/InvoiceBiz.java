/*
 * Wraps the invoice and taxpayer-information endpoints with one method per endpoint, and each
 * method builds a fresh RHttp request and hands it the caller's callback. Two request shapes
 * appear. The post() chains send signRequest(map) as the body. The get() chains pass the map
 * through addParameter(map) without signing. Every call takes its headers from the inherited
 * buildHeaders(). No method returns a value, so results reach callers only through callBack. This
 * class declares no fields of its own, so the calls here do not depend on being made in any order.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IInvoiceURL;

import java.util.Map;

/**
 * The host and every path below are string literals written inside each chain, so moving an
 * endpoint means editing that method rather than a shared constant.
 */
public class InvoiceBiz extends BaseBiz implements IInvoiceURL {
    /**
     * Shape shared by most methods here: the chain starts with post() and adds signRequest(map)
     * with the flag true, so callers pass raw parameters, not signed ones.
     */
    public void getPayOrderInvoiceList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // A new builder is made on each call, so nothing set on one request carries over to the
        // next.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/payOrder/getPayOrderInvoiceList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Same signed POST shape as getPayOrderInvoiceList, aimed at the subInvoice path group that
     * saveSubInvoice, changeSubInvoiceInfo and getSubInvoiceDetailById also use.
     */
    public void getSubInvoiceList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/subInvoice/getSubInvoiceList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST to the taxpayerInformation group. The save, default lookup, lookup by id and
     * delete calls below share that group but not one request shape.
     */
    public void getTaxpayerInformationList(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/taxpayerInformation/getTaxpayerInformationList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Signed POST. Removal of the same kind of record goes through delTaxpayerInformationById,
     * which uses the unsigned GET shape instead.
     */
    public void saveTaxpayerInformation(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/taxpayerInformation/saveTaxpayerInformation.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * The method name drops the Infor suffix that the endpoint path saveSubInvoiceInfor.do
     * carries, so search by path, not by method name, when tracing this server call.
     */
    public void saveSubInvoice(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/subInvoice/saveSubInvoiceInfor.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Same chain as saveSubInvoice but aimed at changeSubInvoiceInfo.do. The two hit separate
     * endpoints, so moving a caller from one method to the other changes which server action runs.
     */
    public void changeSubInvoiceInfo(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/subInvoice/changeSubInvoiceInfo.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Unlike the list and save calls, this chain starts with get() and gives the map to
     * addParameter(map) as it is, without signRequest.
     */
    public void delTaxpayerInformationById(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Here addParameter(map) comes before addHeader(buildHeaders()), the reverse of the
        // unsigned chains in NewsBiz and OrderBiz.
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/taxpayerInformation/delTaxpayerInformationById.do")
                .addParameter(map)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Unsigned GET, so any id the server needs must already be a key in the map. Parameters are
     * added before headers here, as in delTaxpayerInformationById.
     */
    public void getSubInvoiceDetailById(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/subInvoice/getSubInvoiceDetailById.do")
                .addParameter(map)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Unsigned as well; the map goes out through addParameter(map) exactly as the caller built it.
     */
    public void findDefaultTaxpayerInformation(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        // Nothing here checks the map for null or empty before addParameter receives it.
        new RHttp.Builder()
                .get()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/taxpayerInformation/findDefaultTaxpayerInformation.do")
                .addParameter(map)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }

    /**
     * Despite the ById name this call uses the signed POST shape, unlike getSubInvoiceDetailById
     * and delTaxpayerInformationById, so its map goes through signRequest rather than
     * addParameter.
     */
    public void getTaxpayerInformationById(Map<String, Object> map, LifecycleProvider lifecycle, HttpCallback callBack) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/taxpayerInformation/getTaxpayerInformationById.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(map), true)
                .lifecycle(lifecycle)
                .build()
                .request(callBack);
    }
}
