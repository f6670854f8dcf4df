/*
 * Represents one project in a single Serializable shape, built from one of three other project
 * beans or filled by setters. Each copy constructor takes a different subset of fields from its
 * source, so which fields are populated depends on how the object was made; the rest stay 0 or
 * null. Two getters replace empty stored values: getBudgetInterval falls back to a fixed range
 * text and getOrderBrief to an empty string. toString prints the raw stored fields.
 */
package com.calrevia.orangecds.model;

import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class ProjectBean implements Serializable {
    private long orderId;//项目id
    private String orderBrief;//项目名称
    private String demandPics;//需求附件
    private String orderDetails;//项目描述
    private long budgetAmounts;//预算
    private int opens;//浏览量
    private long amountTrusteeships;//托管总额
    private String subwayState;//托管状态,
    /**
     * Both dates are filled only by the MyProjectBean constructor or the setters. They are kept as
     * the same Date objects, so changing a Date after passing it in changes this bean too.
     */
    private Date endTime;//截至时间
    private Date publishTime;//发布时间
    private int orderCycle;//周期
    private String orderRegion;//地域
    private String industry;//行业
    private String orderLabel;//标签
    /**
     * Marks a placeholder object. It is set by the boolean constructor or setNullDate and read
     * through isNullDate.
     */
    private boolean isNullDate = false;
    private int itemType;//项目状态标识
    private long managerId;//项目负责人Id
    private String field;//行业领域visible:0/edit:1
    private String orderNumber;//项目编号
    private String contacts;//联系人：editable
    private String budgetInterval;//预算区间：editable
    private String whetherBudgetClear;//预算金额是否明确：editable
    private int objectType;//  0为个人，1为机构

    /**
     * Returns the fixed range text whenever StringUtils.isEmpty reports the stored value empty, so
     * the getter can differ from what was set. The field itself keeps the stored value, and that
     * is what toString prints.
     */
    public String getBudgetInterval() {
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

    public ProjectBean() {
    }

    /**
     * Copies only the id, the brief, and the order image into demandPics. Every other field,
     * including orderNumber and budgetAmounts, stays at its default.
     */
    public ProjectBean(MyOrderBean bean) {
        orderId = bean.getOrderId();
        orderBrief = bean.getOrderBrief();
        demandPics = bean.getOrderImg();
    }

    /**
     * The source id is text and is parsed here. A value that is not a valid long, or a null, makes
     * Long.parseLong throw NumberFormatException, and no object is built; for example, "1024"
     * becomes 1024L.
     */
    public ProjectBean(MyProjectBean bean) {
        orderId = Long.parseLong(bean.getOrderId());
        orderBrief = bean.getOrderBrief();
        orderNumber = bean.getOrderNumber();
        demandPics = bean.getDemandPics();
        budgetAmounts = bean.getBudgetAmounts();
        opens = bean.getOpens();
        amountTrusteeships = bean.getAmountTrusteeships();
        subwayState = bean.getSubwayState();
        endTime = bean.getEndTime();
        publishTime = bean.getPublishTime();
        field = bean.getField();
    }

    /**
     * Takes the city as orderRegion and the order detail as orderDetails. Unlike the MyProjectBean
     * path, it leaves opens, amountTrusteeships, endTime and publishTime unset, and it sets
     * orderLabel and orderRegion, which that path does not.
     */
    public ProjectBean(ProjectInfosBean bean) {
        orderId = bean.getOrderId();
        orderBrief = bean.getOrderBrief();
        demandPics = bean.getDemandPics();
        orderDetails = bean.getOrderDetail();
        budgetAmounts = bean.getBudgetAmounts();
        subwayState = bean.getSubwayState();
        orderRegion = bean.getCity();
        orderLabel = bean.getOrderLabel();
        orderNumber = bean.getOrderNumber();
        field = bean.getField();
    }

    /**
     * Builds a marker object in which every project field keeps its default.
     */
    public ProjectBean(boolean isNullDate) {
        this.isNullDate = isNullDate;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Never returns null: when EmptyUtil.isEmpty reports the stored brief empty, callers get an
     * empty string instead.
     */
    public String getOrderBrief() {
        return EmptyUtil.isEmpty(orderBrief) ? "" : orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getDemandPics() {
        return demandPics;
    }

    public void setDemandPics(String demandPics) {
        this.demandPics = demandPics;
    }

    public String getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(String orderDetails) {
        this.orderDetails = orderDetails;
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

    public String getSubwayState() {
        return subwayState;
    }

    public void setSubwayState(String subwayState) {
        this.subwayState = subwayState;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public int getOrderCycle() {
        return orderCycle;
    }

    public void setOrderCycle(int orderCycle) {
        this.orderCycle = orderCycle;
    }

    public String getOrderRegion() {
        return orderRegion;
    }

    public void setOrderRegion(String orderRegion) {
        this.orderRegion = orderRegion;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public boolean isNullDate() {
        return isNullDate;
    }

    /**
     * The bean-style name drops the "is" prefix, so the property reads as nullDate.
     */
    public void setNullDate(boolean nullDate) {
        isNullDate = nullDate;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getManagerId() {
        return managerId;
    }

    public void setManagerId(long managerId) {
        this.managerId = managerId;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    /**
     * Prints only the id, budget amount, budget interval and budget-clear flag. It uses the raw
     * budgetInterval field, so an unset interval shows as null here even though getBudgetInterval
     * returns the default text.
     */
    @Override
    public String toString() {
        return "ProjectBean{" +
                "orderId=" + orderId +
                ", budgetAmounts=" + budgetAmounts +
                ", budgetInterval='" + budgetInterval + '\'' +
                ", whetherBudgetClear='" + whetherBudgetClear + '\'' +
                '}';
    }
}
