/*
 * Gathers the full detail of one program into a single Serializable object: audit state, creator
 * data, goods and order payment figures, tags, attachments and sharing flags. The 28-argument
 * constructor fills most of it. status, newLibraryId, accountType and fileList are set only
 * through their setters. Getters return fields exactly as stored, with no defaults or checks, so
 * any value that was never supplied arrives as 0 or null.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProgramInfosBean implements Serializable {

    /**
     * The constructor does not take this value, so it stays 0 unless setStatus is called. In the
     * scheme noted beside the field, 0 is the approved state, so an unset status reads as
     * approved.
     */
    private int status;//0为审核通过，1为审核未通过，-1为审核中，-2已上架

    /**
     * Only setNewLibraryId assigns this, so it reads 0 on any object where that setter was not
     * called. costLibraryId, by contrast, comes from the constructor's last argument.
     */
    private long newLibraryId;//指定节目id  新的
    private long costLibraryId;//指定购买的节目id 旧的

    private String accountType;//账号类型
    private String creatorPhoto;//用户头像


    private String shareLink;//分享的连接
    /**
     * isDiscuss and isUpdateVersion are int flags, while isRealName, isOneself and isOpenAccount
     * are Strings. Each must be tested in its own form, for example isRealName against "Y" rather
     * than against 1.
     */
    private int isDiscuss;//是否可评论
    private int isUpdateVersion;//节目能否升级
    /**
     * Both constructors leave this null, and only setFileList fills it. The getter returns that
     * same list, not a copy.
     */
    private List<FileInfoBean> fileList;//案例附件


    private long categoryCode;
    private String goodsName;
    private String orderNo;
    /**
     * amountPayable and amountPaid are kept as two independent long values. The class never
     * derives one from the other or compares them.
     */
    private long amountPayable;//应支付金额
    private long amountPaid;//支付金额
    private String payStatus;//支付状态
    private String isRealName;//是否实名认证  Y和N
    /**
     * A Date is mutable and is kept by reference, so changing the Date passed in, or the one
     * returned by the getter, changes this bean too.
     */
    private Date passAuditTime;//审核通过时间



    private String details;//详情
    private String costDeatil;
    private long libraryId;//节目id
    private String name;//节目名称

    private long baseId;//账号id
    private long goodsId;
    private long goodsPrice;
    private String isOneself;//是否是自己创建
    private List<TagListItem> tagList;
    private int discussNum;//评论人数
    private int payNum;//付费人数
    /**
     * Being a String, this holds both the letter Y and the numeric codes listed beside it. Callers
     * must compare the codes as text, for example "301".
     */
    private String isOpenAccount;//Y开通，301,302,303,304
    private String picture;//案例主图
    private long creatorId;//创建者userId
    private String creator;//创建者



    /**
     * Leaves every field at its default so the object can be filled piece by piece through the
     * setters.
     */
    public ProgramInfosBean() {
    }

    /**
     * The parameters run in a different order from the field declarations, and many neighbours
     * share a type. libraryId, baseId, goodsId, goodsPrice and categoryCode are all long, as are
     * amountPayable, amountPaid and creatorId. discussNum, payNum, isDiscuss and isUpdateVersion
     * are all int. A misplaced argument therefore compiles and silently lands in the wrong field.
     * Each argument, including nulls and list references, is stored as given.
     */
    public ProgramInfosBean(Date passAuditTime, String details, String costDeatil, long libraryId, String name, String isRealName, long baseId, long goodsId, long goodsPrice, long categoryCode, String goodsName, String orderNo, long amountPayable, long amountPaid, String payStatus, String isOneself, List<TagListItem> tagList, String isOpenAccount, String picture, String creatorPhoto, long creatorId, String creator, int discussNum, int payNum, String shareLink, int isDiscuss, int isUpdateVersion, long costLibraryId) {
        this.passAuditTime = passAuditTime;
        this.details = details;
        this.costDeatil = costDeatil;
        this.libraryId = libraryId;
        this.name = name;
        this.isRealName = isRealName;
        this.baseId = baseId;
        this.goodsId = goodsId;
        this.goodsPrice = goodsPrice;
        this.categoryCode=categoryCode;
        this.goodsName=goodsName;
        this.orderNo=orderNo;
        this.amountPayable=amountPayable;
        this.amountPaid=amountPaid;
        this.payStatus=payStatus;
        this.isOneself = isOneself;
        this.tagList = tagList;
        this.isOpenAccount = isOpenAccount;
        this.picture = picture;
        this.creatorPhoto = creatorPhoto;
        this.creatorId = creatorId;
        this.creator = creator;
        this.discussNum = discussNum;
        this.payNum = payNum;
        this.shareLink = shareLink;
        this.isDiscuss = isDiscuss;
        this.isUpdateVersion = isUpdateVersion;
        this.costLibraryId=costLibraryId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getStatus() {
        return status;
    }

    public List<FileInfoBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfoBean> fileList) {
        this.fileList = fileList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsUpdateVersion() {
        return isUpdateVersion;
    }

    public void setIsUpdateVersion(int isUpdateVersion) {
        this.isUpdateVersion = isUpdateVersion;
    }

    public long getCostLibraryId() {
        return costLibraryId;
    }

    public void setCostLibraryId(long costLibraryId) {
        this.costLibraryId = costLibraryId;
    }

    public int getIsDiscuss() {
        return isDiscuss;
    }

    public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public Date getPassAuditTime() {
        return passAuditTime;
    }

    public void setPassAuditTime(Date passAuditTime) {
        this.passAuditTime = passAuditTime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCostDeatil() {
        return costDeatil;
    }

    public void setCostDeatil(String costDeatil) {
        this.costDeatil = costDeatil;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public long getBaseId() {
        return baseId;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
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

    public long getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(long categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public long getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(long amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(String isOneself) {
        this.isOneself = isOneself;
    }

    /**
     * Returns the list passed to the constructor or setter, so edits through this reference change
     * the bean.
     */
    public List<TagListItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListItem> tagList) {
        this.tagList = tagList;
    }

    public String getIsOpenAccount() {
        return isOpenAccount;
    }

    public void setIsOpenAccount(String isOpenAccount) {
        this.isOpenAccount = isOpenAccount;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public long getNewLibraryId() {
        return newLibraryId;
    }

    public void setNewLibraryId(long newLibraryId) {
        this.newLibraryId = newLibraryId;
    }
}
