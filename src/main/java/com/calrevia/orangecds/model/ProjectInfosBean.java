/*
 * Holds one order's details as a serializable bean. It carries text fields for the brief, detail,
 * contacts and location, numeric ids, counts and amounts, and two dates. It also carries two
 * goods-and-payment groups (one plain, one prefixed adviser) and lists of members, messages, zone
 * groups and schedule items. Every method but one is a plain getter or setter that stores or
 * returns a field as given, with no validation, copying or cross-field checks. The one derived
 * value, getPublicAnnexs, is recomputed from accessory on each call rather than stored. Fields
 * left unset keep Java defaults: zero for numbers, false for booleans, and null for strings, dates
 * and lists.
 */
package com.calrevia.orangecds.model;

import com.calrevia.orangecds.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization walks every field, so any non-null list stored here, and its elements
 * (ProjectMembersBean, LeaveMessageBean, ChatGroupBean, ProjectScheduleItem), must also be
 * serializable, or writing the bean fails with NotSerializableException.
 */
public class ProjectInfosBean implements Serializable {

    /**
     * orderId is a numeric key kept apart from the string fields orderNumber and orderNo; nothing
     * in this class keeps these three consistent with each other.
     */
    private long orderId;
    private String orderNumber;
    private String demandPics;
    private String orderBrief;
    private String orderDetail;
    private String background;
    private String checkCriteria;
    private String dismissionScheme;
    private String contacts;
    private String contactsInfo;
    private String industry;
    private String field;
    /**
     * getPublicAnnexs reads accessory as a comma-separated list. annexNum, further down, is set on
     * its own and is never updated from this string, so the two counts can differ.
     */
    private String accessory;
    private String city;
    private String cooperation;
    private long browseNum;
    /**
     * budgetAmounts and the other long amount and price fields are stored exactly as set; no
     * rounding, unit conversion or sign check happens here.
     */
    private long budgetAmounts;
    /**
     * isNoFollow, isNoApplication and the other int flag-like fields accept any integer; what each
     * value means is decided by the code that reads them.
     */
    private int isNoFollow;
    private long amountTrusteeships;
    /**
     * publishTime and endTime hold mutable java.util.Date objects, and the accessors pass the same
     * instance through. Changing a returned Date therefore changes this bean's value too.
     */
    private Date publishTime;
    private Date endTime;
    private String managerName;
    private String subwayState;
    private int zoneNum;
    private String orderLabel;
    private String managerPhone;
    private String managerEmail;
    private long orderCycle;
    /**
     * pastDueTime is the only floating-point field, so unlike the long cycle and count fields it
     * can hold fractions.
     */
    private double pastDueTime;
    private String customerType;
    private long prototypeNumber;
    /**
     * goodsId through payOrderStatus form one goods-and-payment group. The adviser-prefixed fields
     * below repeat most of that shape as a second group, and setting a field in one group never
     * touches the other.
     */
    private long goodsId;
    private int goodsStatus;
    private long goodsPrice;
    private long categoryCode;
    private int goodsNum;
    private String orderNo;
    private long amountPayable;
    private int isNoApplication;
    private String payOrderStatus;
    private long adviserGoodsId;
    private int adviserGoodsStatus;
    private long adviserGoodsPrice;
    private long adviserCategoryCode;
    private String adviserOrderNo;
    private long adviserAmountPayable;
    private String adviserPayOrderStatus;
    private int participatedActivity;
    private String activityName;

    /**
     * contactPay and rocket are plain values with no link to the other amount or flag fields.
     */
    private long contactPay;
    private int rocket;

    /**
     * customerId and pmid are numeric keys, while pmAccId and kfAccId are strings; the class
     * stores each kind as given and never converts between them.
     */
    private long customerId;//创建订单的userid
    private long pmid;
    private String pmAccId;
    private String kfAccId;
    private String orderStatus;//订单状态

    private int orderDefinition;
    private int annexNum;//附件的个数
    /**
     * applicationNum is set separately from applicationList and is not derived from the list's
     * size, so the two can disagree if only one is set.
     */
    private int applicationNum;//当前应征用户个数
    private List<ProjectMembersBean> applicationList;//可选择参与人员

    private String pmTid;//订单小地铁的id
    /**
     * talkNum is likewise independent of talkList's size.
     */
    private int talkNum;//留言数量
    private List<LeaveMessageBean> talkList;//留言内容

    /**
     * zoneList's size is not tied to zoneNum, which has its own setter.
     */
    private List<ChatGroupBean> zoneList;//当前订单的专区标签

    /**
     * manager and whetherObtainContact are explicitly set to false, the same as the boolean
     * default, so a new bean reports neither until a setter runs.
     */
    private boolean manager = false;

    private boolean whetherObtainContact = false;//是否获取过联系人

    /**
     * These accessors appear before the surplusObtainContactNum declaration. Java lets methods use
     * a field declared anywhere in the class body, so this order has no effect; the same holds for
     * subwayList.
     */
    public int getSurplusObtainContactNum() {
        return surplusObtainContactNum;
    }

    public void setSurplusObtainContactNum(int surplusObtainContactNum) {
        this.surplusObtainContactNum = surplusObtainContactNum;
    }

    private int surplusObtainContactNum;  //剩余联系人总数

    public boolean isWhetherObtainContact() {
        return whetherObtainContact;
    }

    public void setWhetherObtainContact(boolean whetherObtainContact) {
        this.whetherObtainContact = whetherObtainContact;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this bean's list. It returns null until setSubwayList is called.
     */
    public List<ProjectScheduleItem> getSubwayList() {
        return subwayList;
    }

    public void setSubwayList(List<ProjectScheduleItem> subwayList) {
        this.subwayList = subwayList;
    }

    private List<ProjectScheduleItem> subwayList; //需求进展的数据

    private String shareLink;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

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

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCheckCriteria() {
        return checkCriteria;
    }

    public void setCheckCriteria(String checkCriteria) {
        this.checkCriteria = checkCriteria;
    }

    public String getDismissionScheme() {
        return dismissionScheme;
    }

    public void setDismissionScheme(String dismissionScheme) {
        this.dismissionScheme = dismissionScheme;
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

    public String getAccessory() {
        return accessory;
    }

    /**
     * Counts the entries in accessory by splitting it on commas; a value that StringUtils.isEmpty
     * reports as empty returns 0 without splitting. String.split drops trailing empty strings, so
     * "a" gives 1 and "a,b,c" gives 3. "a,,b" also gives 3, because an empty middle entry still
     * counts, while "a,b," gives 2.
     */
    public int getPublicAnnexs(){

        if(StringUtils.isEmpty(accessory)){
            return 0;
        }

        // The split argument is a regular expression, and a lone comma in one matches only literal
        // commas. Spaces are not trimmed, so "a, b" gives two entries, and the second starts with
        // a space.
        String[] split = accessory.split(",");
        // An accessory made only of commas, such as ",,", splits into an empty array and returns 0
        // here.
        if(split == null || split.length < 1){
            return 0;
        }
        return split.length;
    }

    /**
     * Replaces the string that getPublicAnnexs counts; since that count is computed on each call,
     * it reflects the new value at once.
     */
    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public long getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(long browseNum) {
        this.browseNum = browseNum;
    }

    public long getBudgetAmounts() {
        return budgetAmounts;
    }

    public void setBudgetAmounts(long budgetAmounts) {
        this.budgetAmounts = budgetAmounts;
    }

    public int getIsNoFollow() {
        return isNoFollow;
    }

    public void setIsNoFollow(int isNoFollow) {
        this.isNoFollow = isNoFollow;
    }

    public int getIsNoApplication() {
        return isNoApplication;
    }

    public void setIsNoApplication(int isNoApplication) {
        this.isNoApplication = isNoApplication;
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

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getSubwayState() {
        return subwayState;
    }

    public void setSubwayState(String subwayState) {
        this.subwayState = subwayState;
    }

    public int getZoneNum() {
        return zoneNum;
    }

    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManagerEmail() {
        return managerEmail;
    }

    public void setManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
    }

    public long getOrderCycle() {
        return orderCycle;
    }

    public void setOrderCycle(long orderCycle) {
        this.orderCycle = orderCycle;
    }

    public double getPastDueTime() {
        return pastDueTime;
    }

    public void setPastDueTime(double pastDueTime) {
        this.pastDueTime = pastDueTime;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public long getPrototypeNumber() {
        return prototypeNumber;
    }

    public void setPrototypeNumber(long prototypeNumber) {
        this.prototypeNumber = prototypeNumber;
    }

    public int getParticipatedActivity() {
        return participatedActivity;
    }

    public void setParticipatedActivity(int participatedActivity) {
        this.participatedActivity = participatedActivity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(long categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(long amountPayable) {
        this.amountPayable = amountPayable;
    }

    public String getPayOrderStatus() {
        return payOrderStatus;
    }

    public void setPayOrderStatus(String payOrderStatus) {
        this.payOrderStatus = payOrderStatus;
    }

    public long getAdviserGoodsId() {
        return adviserGoodsId;
    }

    public void setAdviserGoodsId(long adviserGoodsId) {
        this.adviserGoodsId = adviserGoodsId;
    }

    public int getAdviserGoodsStatus() {
        return adviserGoodsStatus;
    }

    public void setAdviserGoodsStatus(int adviserGoodsStatus) {
        this.adviserGoodsStatus = adviserGoodsStatus;
    }

    public long getAdviserGoodsPrice() {
        return adviserGoodsPrice;
    }

    public void setAdviserGoodsPrice(long adviserGoodsPrice) {
        this.adviserGoodsPrice = adviserGoodsPrice;
    }

    public long getAdviserCategoryCode() {
        return adviserCategoryCode;
    }

    public void setAdviserCategoryCode(long adviserCategoryCode) {
        this.adviserCategoryCode = adviserCategoryCode;
    }

    public String getAdviserOrderNo() {
        return adviserOrderNo;
    }

    public void setAdviserOrderNo(String adviserOrderNo) {
        this.adviserOrderNo = adviserOrderNo;
    }

    public long getAdviserAmountPayable() {
        return adviserAmountPayable;
    }

    public void setAdviserAmountPayable(long adviserAmountPayable) {
        this.adviserAmountPayable = adviserAmountPayable;
    }

    public String getAdviserPayOrderStatus() {
        return adviserPayOrderStatus;
    }

    public void setAdviserPayOrderStatus(String adviserPayOrderStatus) {
        this.adviserPayOrderStatus = adviserPayOrderStatus;
    }

    public long getContactPay() {
        return contactPay;
    }

    public void setContactPay(long contactPay) {
        this.contactPay = contactPay;
    }

    public int getRocket() {
        return rocket;
    }

    public void setRocket(int rocket) {
        this.rocket = rocket;
    }


    public long getPmid() {
        return pmid;
    }

    public void setPmid(long pmid) {
        this.pmid = pmid;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getPmAccId() {
        return pmAccId;
    }

    public void setPmAccId(String pmAccId) {
        this.pmAccId = pmAccId;
    }

    public String getKfAccId() {
        return kfAccId;
    }

    public void setKfAccId(String kfAccId) {
        this.kfAccId = kfAccId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPmTid() {
        return pmTid;
    }

    public void setPmTid(String pmTid) {
        this.pmTid = pmTid;
    }

    public int getOrderDefinition() {
        return orderDefinition;
    }

    public void setOrderDefinition(int orderDefinition) {
        this.orderDefinition = orderDefinition;
    }

    public int getAnnexNum() {
        return annexNum;
    }

    public void setAnnexNum(int annexNum) {
        this.annexNum = annexNum;
    }

    public int getApplicationNum() {
        return applicationNum;
    }

    public void setApplicationNum(int applicationNum) {
        this.applicationNum = applicationNum;
    }

    /**
     * Like the other list getters, this returns the stored reference and gives null when no list
     * was set, so callers need a null check before iterating.
     */
    public List<ProjectMembersBean> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ProjectMembersBean> applicationList) {
        this.applicationList = applicationList;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }


    public List<LeaveMessageBean> getTalkList() {
        return talkList;
    }

    public void setTalkList(List<LeaveMessageBean> talkList) {
        this.talkList = talkList;
    }

    public List<ChatGroupBean> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<ChatGroupBean> zoneList) {
        this.zoneList = zoneList;
    }

    /**
     * The isManager and setManager pair follows boolean bean naming, so tools that read bean
     * properties see one named manager.
     */
    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }
}
