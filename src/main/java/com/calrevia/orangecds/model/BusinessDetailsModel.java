/*
 * Holds the full record of one order: amounts, times, region codes, texts, a label list, a share
 * link and a follow flag. Compared with BusinessModel it adds labelList, shareLink and isNoFollow
 * and has no customerId. All fields are plain values set by the constructor or setters, with no
 * range or null checks.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class BusinessDetailsModel implements Serializable {
    /**
     * An explicit serialVersionUID keeps serialized instances readable across compatible changes;
     * changing it stops earlier ones from being read.
     */
    private static final long serialVersionUID = -5156548618913767921L;
    private long browseNum;
    private long budgetAmount;
    private String cityCode;

    private String countryCode;

    private String customerName;
    private String demandPic;
    private long endTime;
    private String fieldId;
    private String industryId;
    /**
     * The list reference passed in is stored, not a copy, so later changes the caller makes to
     * that list show through getLabelList.
     */
    private List<BusinessLabelModel> labelList;
    private int objectType;
    private int open;
    private String orderBrief;
    private String orderDetail;
    private long orderId;
    private String orderNumber;
    private String provinceCode;
    private long publishTime;
    /**
     * shareLink and isNoFollow are left out of the full constructor, so after it they stay null
     * and 0 until their setters run.
     */
    private String shareLink;
    //0-否   1-是
    private int isNoFollow;

    /**
     * Leaves object fields null and numbers 0 until setters fill them.
     */
    public BusinessDetailsModel() {
    }

    /**
     * Eighteen arguments come in field order, ten of them String. Swapped arguments of the same
     * type compile without error; passing provinceCode where cityCode belongs stores each in the
     * other's field.
     */
    public BusinessDetailsModel(long browseNum, long budgetAmount, String cityCode, String countryCode, String customerName, String demandPic, long endTime, String fieldId, String industryId, List<BusinessLabelModel> labelList, int objectType, int open, String orderBrief, String orderDetail, long orderId, String orderNumber, String provinceCode, long publishTime) {
        this.browseNum = browseNum;
        this.budgetAmount = budgetAmount;
        this.cityCode = cityCode;
        this.countryCode = countryCode;
        this.customerName = customerName;
        this.demandPic = demandPic;
        this.endTime = endTime;
        this.fieldId = fieldId;
        this.industryId = industryId;
        this.labelList = labelList;
        this.objectType = objectType;
        this.open = open;
        this.orderBrief = orderBrief;
        this.orderDetail = orderDetail;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.provinceCode = provinceCode;
        this.publishTime = publishTime;
    }

    public long getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(long browseNum) {
        this.browseNum = browseNum;
    }

    public long getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(long budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDemandPic() {
        return demandPic;
    }

    public void setDemandPic(String demandPic) {
        this.demandPic = demandPic;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    /**
     * Returns the stored list itself, so edits through the result change this model; it is null
     * when none was set.
     */
    public List<BusinessLabelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<BusinessLabelModel> labelList) {
        this.labelList = labelList;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * orderId is a long and orderNumber a separate String; neither is derived from the other here.
     */
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getIsNoFollow() {
        return isNoFollow;
    }

    /**
     * Any int is accepted here, not only 0 or 1.
     */
    public void setIsNoFollow(int isNoFollow) {
        this.isNoFollow = isNoFollow;
    }
}
