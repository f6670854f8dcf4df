/*
 * Describes one person who signed up for or takes part in a project: record id, project id, user
 * id, name, photo and account type. Only the int isNoHide can be changed after loading.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 项目报名/参与人员
 */
public class ProjectMembersBean implements Serializable {
    private long id;
    private long pmId;
    private long userId;
    private String participantName;
    private String participantPhoto;
    private String accountType;
    /**
     * isNoHide is an int flag rather than a boolean, and it reads 0 when absent.
     */
    private int isNoHide;

    public long getId() {
        return id;
    }

    public long getPmId() {
        return pmId;
    }

    public long getUserId() {
        return userId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public String getParticipantPhoto() {
        return participantPhoto;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getIsNoHide() {
        return isNoHide;
    }

    public void setIsNoHide(int isNoHide) {
        this.isNoHide = isNoHide;
    }
}
