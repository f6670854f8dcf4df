/*
 * Carries the result of releasing an order: the order id, a goods name and category description,
 * two price fields, a discount, three other text fields and the customer's UserBean. Its methods
 * only store or return fields. The class derives and checks nothing, so any relation between the
 * prices and the discount is kept by whoever fills it.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class ReleaseProjectResult implements Serializable {

    private long orderId;
    private String goodsName;
    /**
     * orderYPrice, discount and orderSPrice are independent fields; setting one never recalculates
     * another, so they agree only if the caller sets all three consistently.
     */
    private long orderYPrice;
    private int discount;
    private long orderSPrice;
    private String categoryBaseDescription;
    private String goodsAndPay;
    /**
     * replyTime and choiceProportion are held as text and are neither parsed nor validated here.
     */
    private String replyTime;
    private String choiceProportion;
    /**
     * customerInfo is stored by reference. For Java serialization to succeed, a non-null UserBean
     * here must also be serializable.
     */
    private UserBean customerInfo;

    /**
     * Leaves numbers at zero and references at null, so a library that needs a no-argument
     * constructor can create the object and fill fields afterwards.
     */
    public ReleaseProjectResult(){

    }
    /**
     * Assigns all ten fields in parameter order without checks, so nulls and negative prices are
     * kept as given.
     */
    public ReleaseProjectResult(long orderId, String goodsName, long orderYPrice, int discount, long orderSPrice, String categoryBaseDescription, String goodsAndPay, String replyTime, String choiceProportion, UserBean customerInfo) {
        this.orderId = orderId;
        this.goodsName = goodsName;
        this.orderYPrice = orderYPrice;
        this.discount = discount;
        this.orderSPrice = orderSPrice;
        this.categoryBaseDescription = categoryBaseDescription;
        this.goodsAndPay = goodsAndPay;
        this.replyTime = replyTime;
        this.choiceProportion = choiceProportion;
        this.customerInfo = customerInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getOrderYPrice() {
        return orderYPrice;
    }

    public void setOrderYPrice(long orderYPrice) {
        this.orderYPrice = orderYPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public long getOrderSPrice() {
        return orderSPrice;
    }

    public void setOrderSPrice(long orderSPrice) {
        this.orderSPrice = orderSPrice;
    }

    public String getCategoryBaseDescription() {
        return categoryBaseDescription;
    }

    public void setCategoryBaseDescription(String categoryBaseDescription) {
        this.categoryBaseDescription = categoryBaseDescription;
    }

    public String getGoodsAndPay() {
        return goodsAndPay;
    }

    public void setGoodsAndPay(String goodsAndPay) {
        this.goodsAndPay = goodsAndPay;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getChoiceProportion() {
        return choiceProportion;
    }

    public void setChoiceProportion(String choiceProportion) {
        this.choiceProportion = choiceProportion;
    }

    public UserBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(UserBean customerInfo) {
        this.customerInfo = customerInfo;
    }
}
