/*
 * Combines an order's payment record (ids, number, amount, pay status and times) with the goods
 * bought, the technical scheme it refers to, and the other party's name, contact and account
 * details. Fields are filled by deserialization; the constructor sets nothing. Only payOrderId and
 * payStatus have setters, so those two can be updated after a payment without rebuilding the
 * order.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的订单（金额单位：分）
 */
public class MyOrderBean implements Serializable {
    private long orderId;
    /**
     * payOrderId is kept apart from orderId, and setting it leaves orderId unchanged.
     */
    private long payOrderId;
    private String orderNo;
    private long categoryCode;
    private String orderBrief;
    private String orderImg;
    /**
     * amountPaid is a whole number of fen in a long, so 1999 stands for 19.99 yuan.
     */
    private long amountPaid;
    /**
     * payStatus is a String, so it must be compared with equals, not ==.
     */
    private String payStatus;
    private Date createTime;
    private Date payTime;
    private String goodsName;
    /**
     * goodsStatus is a plain int, so it reads 0 when the field is absent from the data.
     */
    private int goodsStatus;
    private long baseId;
    private long libraryId;
    private String technicalName;
    private String technicalPicture;
    private String schemeAttachment;
    private String schemeDescription;
    private String contacts;
    private String contactsInfo;
    private String accountType;
    private String judgmentStatus;
    private String userName;
    private String userContact;
    private String avatarPhotos;

    /**
     * The explicit no-argument constructor leaves every field at its default: 0 for numbers and
     * null for strings and dates.
     */
    public MyOrderBean() {
    }

    public long getOrderId() {
        return orderId;
    }

    public long getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCategoryCode() {
        return categoryCode;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public long getAmountPaid() {
        return amountPaid;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getPayTime() {
        return payTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public long getBaseId() {
        return baseId;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public String getTechnicalName() {
        return technicalName;
    }

    public String getTechnicalPicture() {
        return technicalPicture;
    }

    public String getSchemeAttachment() {
        return schemeAttachment;
    }

    public String getSchemeDescription() {
        return schemeDescription;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getJudgmentStatus() {
        return judgmentStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getAvatarPhotos() {
        return avatarPhotos;
    }
}
