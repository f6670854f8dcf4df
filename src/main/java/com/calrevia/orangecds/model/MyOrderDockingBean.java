/*
 * Holds the summary counters for the order docking view: valid customer leads, total and sold
 * goods counts, the total amount and contacted payments. It has only plain getters and setters and
 * no logic.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class MyOrderDockingBean implements Serializable {


    /**
     * contactCustomer : 有效客源数量
     * goodsSum : 总商品数量
     * saleSum : 已卖出数量
     * salePrice : 总金额
     * contactPay : 已联系付款
     */

    private int contactCustomer;
    private int goodsSum;
    private int saleSum;
    /**
     * The money totals are longs while the counts are ints, so adding up salePrice or contactPay
     * stays in long arithmetic.
     */
    private long salePrice;
    private long contactPay;

    public int getContactCustomer() {
        return contactCustomer;
    }

    public void setContactCustomer(int contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public int getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(int saleSum) {
        this.saleSum = saleSum;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getContactPay() {
        return contactPay;
    }

    public void setContactPay(long contactPay) {
        this.contactPay = contactPay;
    }
}
