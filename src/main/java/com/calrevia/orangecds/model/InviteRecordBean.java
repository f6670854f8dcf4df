/*
 * Group join request or invitation, recording who asked, with what message, for which order and
 * zone, and the approval outcome. Request fields are read-only. status, approveContent and
 * approveTime have setters, so a screen can record a decision on the row it shows.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 群申请/邀请记录
 */
public class InviteRecordBean implements Serializable {
    private int id;
    private String requestType;
    /**
     * requestId is a long, while id is an int.
     */
    private long requestId;
    private String requestName;
    private String requestContent;
    /**
     * Both times are Date objects returned as they are, so changing one through a getter changes
     * the bean.
     */
    private Date requestTime;
    private String memberName;
    private String headPic;
    private String orderBrief;
    private String zoneName;
    private String zoneStatus;
    /**
     * The codes are text, so compare against "1" rather than the number 1.
     */
    private String status;//0待处理 1同意 2拒绝
    private String approveContent;
    private Date approveTime;

    public int getId() {
        return id;
    }

    public String getRequestType() {
        return requestType;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getZoneStatus() {
        return zoneStatus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Nothing checks the value; use the codes "0" to "2" listed for the field.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }
}
