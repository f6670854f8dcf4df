/*
 * Holds one points-history record received from the server as a Serializable object. A record has
 * a string id, a rewardPoints amount, a type, a receive mode, a spend mode and a creation time. It
 * can be built empty and filled through setters, or built all at once with the six-argument
 * constructor. No method checks or derives any value.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/***
 * 积分历史数据bean类,服务器获取
 */
public class IntegralHistoryModel implements Serializable {

    /**
     * A String here, unlike the numeric ids in the other models, so it is compared as text.
     */
    private String id;
    /**
     * An int amount stored as given. Nothing here limits its sign or range.
     */
    private int rewardPoints;
    private String type;
    private String receiveMode;
    private String spendMode;
    private Date createTime;

    public IntegralHistoryModel() {
    }

    /**
     * Arguments are assigned in declaration order, and the Date reference is stored as passed.
     */
    public IntegralHistoryModel(String id, int rewardPoints, String type, String receiveMode, String spendMode, Date createTime) {
        this.id = id;
        this.rewardPoints = rewardPoints;
        this.type = type;
        this.receiveMode = receiveMode;
        this.spendMode = spendMode;
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiveMode() {
        return receiveMode;
    }

    public void setReceiveMode(String receiveMode) {
        this.receiveMode = receiveMode;
    }

    public String getSpendMode() {
        return spendMode;
    }

    public void setSpendMode(String spendMode) {
        this.spendMode = spendMode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
