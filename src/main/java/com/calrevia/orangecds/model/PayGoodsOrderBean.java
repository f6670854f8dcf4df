/*
 * Describes one goods order waiting for payment: id, number, goods name, description, and payable
 * and paid amounts in fen. The description and the payable amount can be set after loading.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 待支付的商品订单（金额单位：分）
 */
public class PayGoodsOrderBean implements Serializable {
    private long id;
    private String orderNo;
    private String goodsName;
    private String categoryBaseDescription;
    /**
     * amountPayable and amountPaid are separate longs; nothing here derives one from the other.
     */
    private long amountPayable;
    private long amountPaid;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCategoryBaseDescription() {
        return categoryBaseDescription;
    }

    public void setCategoryBaseDescription(String categoryBaseDescription) {
        this.categoryBaseDescription = categoryBaseDescription;
    }

    public void setAmountPayable(long amountPayable) {
        this.amountPayable = amountPayable;
    }

    public long getAmountPaid() {
        return amountPaid;
    }
}
