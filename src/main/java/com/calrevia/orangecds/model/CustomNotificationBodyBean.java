/*
 * Carries one system notification as a Serializable data object with no constructor logic. It
 * holds text fields (type, status, category, title, text, sender), three Date stamps for creation,
 * latest update and sending, and int codes for message type, origin, operation type, push type,
 * receiver, relation and the operate-on-order flag. It also holds per-side deletion flags for the
 * reader and the sender. Every accessor reads or writes exactly one field, and unset fields stay
 * at their Java defaults: null, 0 or false.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 存放系统消息数据的bean类
 */

public class CustomNotificationBodyBean implements Serializable {
    private String type;
    private String status;
    private Date createTime;
    private String category;
    private Date latestUpdateTime;
    private String title;
    private String text;
    private int messageType;
    private String sender;
    private int messageOrigin;
    private Date sendTime;
    private int operationType;
    private int pushType;
    /**
     * Stored as an int, unlike the long ids used in other models here, so values above
     * Integer.MAX_VALUE cannot be held.
     */
    private int receiverId;
    /**
     * The two deletion flags are independent. Each side's flag is read through a getX accessor,
     * not isX, and setting one leaves the other unchanged.
     */
    private boolean readDelete;//当前用户删除
    private boolean sendDelete;//发送人删除
    private int relationId;
    /**
     * Kept as an int, not a boolean. The meaning of each value is left to the code that reads it.
     */
    private int whetherOperation;//是否对订单操作
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendDelete(boolean sendDelete) {
        this.sendDelete = sendDelete;
    }

    public boolean getSendDelete() {
        return sendDelete;
    }

    public void setReadDelete(boolean readDelete) {
        this.readDelete = readDelete;
    }

    public boolean getReadDelete() {
        return readDelete;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setLatestUpdateTime(Date latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public Date getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageOrigin(int messageOrigin) {
        this.messageOrigin = messageOrigin;
    }

    public int getMessageOrigin() {
        return messageOrigin;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getPushType() {
        return pushType;
    }

    public void setWhetherOperation(int whetherOperation) {
        this.whetherOperation = whetherOperation;
    }

    public int getWhetherOperation() {
        return whetherOperation;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getOperationType() {
        return operationType;
    }

}
