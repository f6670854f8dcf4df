/*
 * Holds the body of a team notification: room and team ids, two previous-account strings, an int
 * type, a message text and a nested meetingCall object. The six-argument constructor fills every
 * field except meetingCall, which only setMeetingCall assigns.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class TeamNotificationBodyBean implements Serializable {

    private TeamNotificationBodyInBean meetingCall;
    private String room;
    private String teamId;
    private String prevCrtSessionAccount;
    private int type;
    private String prevAccid;
    /**
     * msg keeps this default text only when the no-argument constructor is used; the six-argument
     * constructor replaces it with its argument, even a null one.
     */
    private String msg = "转让主持人";

    /**
     * Leaves meetingCall and the id strings null and type at zero, so only msg starts with a
     * value.
     */
    public TeamNotificationBodyBean() {

    }

    //转让主持人
    public TeamNotificationBodyBean(String room, String teamId, String prevCrtSessionAccount, int type, String prevAccid, String msg) {
        this.room = room;
        this.teamId = teamId;
        this.prevCrtSessionAccount = prevCrtSessionAccount;
        this.type = type;
        this.prevAccid = prevAccid;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The summary includes only room, teamId and type. meetingCall, the previous-account
        // fields and msg are left out, so bodies that differ only in those print the same.
        return " room = " + room + "teamId = " + teamId + " type = " + type;
    }

    public TeamNotificationBodyInBean getMeetingCall() {
        return meetingCall;
    }

    public void setMeetingCall(TeamNotificationBodyInBean meetingCall) {
        this.meetingCall = meetingCall;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getPrevCrtSessionAccount() {
        return prevCrtSessionAccount;
    }

    public void setPrevCrtSessionAccount(String prevCrtSessionAccount) {
        this.prevCrtSessionAccount = prevCrtSessionAccount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrevAccid() {
        return prevAccid;
    }

    public void setPrevAccid(String prevAccid) {
        this.prevAccid = prevAccid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
