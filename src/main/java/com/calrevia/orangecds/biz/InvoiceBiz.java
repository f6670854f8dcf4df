package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IInvoiceURL;

import java.util.Map;

/**
 * Each method sends one request to the same base address with a fixed path and returns nothing, so
 * a result can reach the caller only through callBack. The base address is written out in every
 * method, so changing the host means editing each one.
 */
public class InvoiceBiz extends BaseBiz implements IInvoiceURL {
    /**
     * Shape shared by most methods here: the chain starts with b() and adds signRequest(map) with
     * the flag true, so callers pass raw parameters, not signed ones.
     */
    public void getPayOrderInvoiceList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/getPayOrderInvoiceList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void getSubInvoiceList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/subInvoice/getSubInvoiceList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void getTaxpayerInformationList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/taxpayerInformation/getTaxpayerInformationList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void saveTaxpayerInformation(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/taxpayerInformation/saveTaxpayerInformation.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void saveSubInvoice(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/subInvoice/saveSubInvoiceInfor.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void changeSubInvoiceInfo(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/subInvoice/changeSubInvoiceInfo.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Unlike the list and save calls, this chain starts with a() and gives the map to a(map) as it
     * is, without signRequest.
     */
    public void delTaxpayerInformationById(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        // Here a(map) comes before c(buildHeaders()), the reverse of the unsigned chains in
        // NewsBiz and OrderBiz.
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/taxpayerInformation/delTaxpayerInformationById.do")
                .a(map)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same unsigned shape as delTaxpayerInformationById, so every field the path needs must
     * already be in map.
     */
    public void getSubInvoiceDetailById(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/subInvoice/getSubInvoiceDetailById.do")
                .a(map)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Unsigned as well; the map goes out through a(map) exactly as the caller built it.
     */
    public void findDefaultTaxpayerInformation(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/taxpayerInformation/findDefaultTaxpayerInformation.do")
                .a(map)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Reads one taxpayer record by id but, unlike getSubInvoiceDetailById, sends its map through
     * signRequest.
     */
    public void getTaxpayerInformationById(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/taxpayerInformation/getTaxpayerInformationById.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }
}
