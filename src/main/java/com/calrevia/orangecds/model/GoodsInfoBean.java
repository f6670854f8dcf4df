/*
 * Goods record whose values come from outside the class. price is a long in fen, per the class
 * comment, so 1999 shows as 19.99 yuan.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 商品信息（价格单位：分）
 */
public class GoodsInfoBean implements Serializable {
    private long id;
    private String categoryBaseDescription;
    private int goodsNum;
    private int goodsStatus;//1可售
    /**
     * payStatus is text, while goodsStatus is an int.
     */
    private String payStatus;
    private long price;
    /**
     * orderSPrice is an int, unlike price, which is a long.
     */
    private int orderSPrice;

    public long getId() {
        return id;
    }

    public String getCategoryBaseDescription() {
        return categoryBaseDescription;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public long getPrice() {
        return price;
    }

    public int getOrderSPrice() {
        return orderSPrice;
    }
}
