/*
 * Holds one message as it is deserialized: category, content and text, related ids and parameters,
 * send and message times, and read status. Only status and autoRead can be changed after loading,
 * and getCategoryInt turns the text category into a number for code that branches on it.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息
 */
public class MessageBean implements Serializable {
    private String category;
    private String content;
    private String text;
    private String relationId;
    private String relationParams;
    private int whetherOperation;
    private String status;//0未读 1已读
    private Date sendTime;
    private Date messageTime;
    private boolean autoRead;

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getRelationParams() {
        return relationParams;
    }

    public int getWhetherOperation() {
        return whetherOperation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public void setAutoRead(boolean autoRead) {
        this.autoRead = autoRead;
    }

    /** category as a number; -1 when it is empty or not a number. */
    public int getCategoryInt() {
        try {
            // Example: "3" gives 3, while " 3" gives -1 because parseInt does not trim; null also
            // gives -1, since parseInt throws NumberFormatException for null.
            return Integer.parseInt(category);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
