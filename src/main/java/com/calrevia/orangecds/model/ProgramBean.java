/*
 * Holds the data for one program's list row as a Serializable value object, read and filled
 * through plain getters and setters. The ten-argument constructor fills the program fields. The
 * one-argument constructor builds a marker object whose other fields keep their Java defaults.
 * Neither constructor touches the three pending-count fields, so they change only through their
 * setters.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProgramBean implements Serializable {

    /**
     * Marks a placeholder row. It has no setter, so its value is fixed at construction, and it
     * stays false for objects built by the ten-argument constructor.
     */
    private boolean isNullData = false;
    private long libraryId;//节目id
    private String name;//节目名称
    private Date passAuditTime;//时间
    private long cost;//节目金额
    private int status;//0为审核通过，1为审核未通过，-1为审核中,-2已上架
    private int payNum;//付费人数
    private long baseId;//账号账号
    private String picture;//案例主图
    /**
     * The list is stored and returned by reference, so edits made through the getter show up in
     * this object.
     */
    private List<TagListItem> tagList;
    private int clickNumber;

    //各个待处理状态订单数量
    private int onSaleNum;
    private int auditInProgressNum;
    private int failedToPassNum;

    /**
     * Arguments are stored as given, with no checks. status and payNum are adjacent ints, so
     * passing them in the wrong order still compiles and silently swaps the values.
     */
    public ProgramBean(long libraryId, String name, Date passAuditTime, long cost, int status, int payNum, long baseId, String picture, List<TagListItem> tagList, int clickNumber) {
        this.libraryId = libraryId;
        this.name = name;
        this.passAuditTime = passAuditTime;
        this.cost = cost;
        this.status = status;
        this.payNum = payNum;
        this.baseId = baseId;
        this.picture = picture;
        this.tagList = tagList;
        this.clickNumber = clickNumber;
    }

    /**
     * Every program field stays at its default: ids, cost and counts are 0, and name, time,
     * picture and tag list are null. Readers should test isNullData before using them.
     */
    public ProgramBean(boolean isNullData) {
        this.isNullData = isNullData;
    }

    /**
     * These count getters return 0 unless the matching setter has run, because no constructor
     * assigns the counts.
     */
    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getAuditInProgressNum() {
        return auditInProgressNum;
    }

    public void setAuditInProgressNum(int auditInProgressNum) {
        this.auditInProgressNum = auditInProgressNum;
    }

    public int getFailedToPassNum() {
        return failedToPassNum;
    }

    public void setFailedToPassNum(int failedToPassNum) {
        this.failedToPassNum = failedToPassNum;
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

    public Date getPassAuditTime() {
        return passAuditTime;
    }

    public void setPassAuditTime(Date passAuditTime) {
        this.passAuditTime = passAuditTime;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public long getBaseId() {
        return baseId;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<TagListItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListItem> tagList) {
        this.tagList = tagList;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public boolean isNullData() {
        return isNullData;
    }
}
