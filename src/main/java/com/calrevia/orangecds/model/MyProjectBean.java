/*
 * Carries one project order as shown in the user's project list: the demand data, the docking
 * manager, the purchased goods, the budget, and status codes and flags. getBudgetInterval is the
 * one getter that can return something other than the stored field: it swaps an empty value for a
 * fixed label. judgmentStatus starts at "2" instead of null. The status and flag fields are
 * unchecked codes stored as either String or int, so callers must compare them using the matching
 * type.
 */
package com.calrevia.orangecds.model;

import com.calrevia.orangecds.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class MyProjectBean implements Serializable {
    /**
     * 项目基础信息
     */
    private String customerType; //客户类型   0->额客户 1->散客
    private String demandPics; //项目需求图片
    private Date endTime; //截止日期
    private String field; //领域
    private String industry; //行业
    private String managerName;//项目对接人
    private String managerPhone;//项目对接人联系方式
    private String managerPhoto;//项目对接人头像
    private String orderBrief; //需求简介
    /**
     * orderId is a String, kept apart from orderNumber and from the long pmid project id. None of
     * the three is derived from another.
     */
    private String orderId;
    private String orderNumber; //订单编号
    /**
     * amountTrusteeships is also described as the main goods amount. It is set separately from
     * these two fields, and nothing here keeps them equal.
     */
    private long orderSchemeGoodsId;//主体商品id
    private long orderShemeGoodsPrice;//主体商品价格

    private String contacts;  //联系人
    private String contactsInfo; //联系方式
    private String contactsPhoto; //联系人头像
    private long goodsId; //商品主键id
    private long goodsPrice; //商品价格
    /**
     * goodsStatus is an int code, so compare it as 0, 1 or 2 rather than as a string.
     */
    private int goodsStatus; //商品状态 0:未处理 1:有效客源 2:无效客源
    private long pmid;//项目id
    /**
     * publishTime and endTime are Date references stored and returned as they are. A caller that
     * mutates the returned Date therefore changes this bean.
     */
    private Date publishTime; //发布时间

    /**
     * Its comment lists codes 0 to 5, but getBudgetInterval can return a display label instead.
     * Readers of the getter should accept both forms.
     */
    private String budgetInterval;//预算区间	0->0~5w 1->5W~10W 2->10~30w 3->30~50w 4->50~200w 5->200w以上
    private int objectType; //项目类型	0->住宅 1->商业 2->酒店 3->商住
    /**
     * orderStatus is a String code that can be negative ("-1") or three digits long ("800").
     * Compare whole strings or parse it to an int; never test single characters.
     */
    private String orderStatus; //订单状态 //0->待对接项目时间 -1->超时 1->待审核,2->找人中,3->对接,4->尾款,5->待反馈,6->完结,8->已中止deit客 800 ->投诉中 801-已维权 802->已售卖失败，11->已终止，12->已终止无对接者 13->驳回 14->暂离开 15->彻底离开
    private long budgetAmounts;//预算金额	项目预算
    /**
     * The flags use opposite senses: opens uses 1 for public, while contactCustomer and
     * whetherBuyConsultServices use 0 for yes.
     */
    private int opens; //是否公开	0->不公开 1->公开
    private long amountTrusteeships; //主体商品金额

    private long contactPay;//商定支付	商定支付
    private int contactCustomer;// 联系客源	0->是 1->否

    private int whetherBuyConsultServices;//是否购买顾问服务	0->购买 1->不购买
    /**
     * This String code uses 1 for yes and 2 for no, unlike the 0/1 int flags above.
     */
    private String whetherBudgetClear;//是否有明确预算 1->是 2->否

    /**
     * subwayState is a String code, so "0" and "1" must be compared as text.
     */
    private String subwayState;//地铁	0->不使用 1->使用

    /*************
     * 判断该分享是否业主维权失败
     */

    private String judgmentStatus = "2";

    public String getBudgetInterval() {
        // When StringUtils.isEmpty judges the stored value empty, this returns the fixed label
        // "50万-200万" instead of a code. Otherwise it returns the stored value unchanged, so a
        // stored "4" comes back as "4".
        return StringUtils.isEmpty(budgetInterval) ? "50万-200万" : budgetInterval;
    }

    public void setBudgetInterval(String budgetInterval) {
        this.budgetInterval = budgetInterval;
    }

    public String getWhetherBudgetClear() {
        return whetherBudgetClear;
    }

    public void setWhetherBudgetClear(String whetherBudgetClear) {
        this.whetherBudgetClear = whetherBudgetClear;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getContactsPhoto() {
        return contactsPhoto;
    }

    public void setContactsPhoto(String contactsPhoto) {
        this.contactsPhoto = contactsPhoto;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDemandPics() {
        return demandPics;
    }

    public void setDemandPics(String demandPics) {
        this.demandPics = demandPics;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(String contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getBudgetAmounts() {
        return budgetAmounts;
    }

    public void setBudgetAmounts(long budgetAmounts) {
        this.budgetAmounts = budgetAmounts;
    }

    public int getOpens() {
        return opens;
    }

    public void setOpens(int opens) {
        this.opens = opens;
    }

    public long getAmountTrusteeships() {
        return amountTrusteeships;
    }

    public void setAmountTrusteeships(long amountTrusteeships) {
        this.amountTrusteeships = amountTrusteeships;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSubwayState() {
        return subwayState;
    }

    public void setSubwayState(String subwayState) {
        this.subwayState = subwayState;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public long getContactPay() {
        return contactPay;
    }

    public void setContactPay(long contactPay) {
        this.contactPay = contactPay;
    }

    public int getContactCustomer() {
        return contactCustomer;
    }

    public void setContactCustomer(int contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    public long getOrderSchemeGoodsId() {
        return orderSchemeGoodsId;
    }

    public void setOrderSchemeGoodsId(long orderSchemeGoodsId) {
        this.orderSchemeGoodsId = orderSchemeGoodsId;
    }

    public long getOrderShemeGoodsPrice() {
        return orderShemeGoodsPrice;
    }

    public void setOrderShemeGoodsPrice(long orderShemeGoodsPrice) {
        this.orderShemeGoodsPrice = orderShemeGoodsPrice;
    }

    public int getWhetherBuyConsultServices() {
        return whetherBuyConsultServices;
    }

    public void setWhetherBuyConsultServices(int whetherBuyConsultServices) {
        this.whetherBuyConsultServices = whetherBuyConsultServices;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public long getPmid() {
        return pmid;
    }

    public void setPmid(long pmid) {
        this.pmid = pmid;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManagerPhoto() {
        return managerPhoto;
    }

    public void setManagerPhoto(String managerPhoto) {
        this.managerPhoto = managerPhoto;
    }

    /**
     * Returns "2" unless setJudgmentStatus has stored another value. That setter accepts any
     * String, null included.
     */
    public String getJudgmentStatus() {
        return judgmentStatus;
    }

    public void setJudgmentStatus(String judgmentStatus) {
        this.judgmentStatus = judgmentStatus;
    }
}
