/*
 * Describes a payment order started from a web page: order number, goods name, unit price, docking
 * times, payment, and discount and invoice flags, all read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 网页发起的支付订单（金额单位：分）
 */
public class OrderBean implements Serializable {
    private String orderNo;
    private String goodsName;
    private long unitPrice;
    /**
     * dockingTimes is a string, unlike the long amounts, so it keeps whatever text it arrived
     * with.
     */
    private String dockingTimes;
    private long payment;
    private boolean discount;
    private boolean invoice;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public String getDockingTimes() {
        return dockingTimes;
    }

    public long getPayment() {
        return payment;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isInvoice() {
        return invoice;
    }
}
