/*
 * Holds one reply under a message: the ids of the topic, its owner and the replier, plus the reply
 * text, time, name and avatar, and a click flag. It is the element type of LeaveMessageBean's
 * discuss list. Its accessors only store and return values.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class MessageCommentBean implements Serializable {

    /**
     * discussId : 主题ID
     * userId : 主题人id
     * talkId : 留言人ID
     * disContent : 留言内容
     * newTime : 日期
     * disPerson:留言人
     * personName : 留言人名
     * safePhoto : 住址头像
     */


    private long discussId;
    private long userId;
    /**
     * talkId and disPerson are both described above as the replier, yet they are independent
     * fields that this class never keeps in step.
     */
    private long talkId;
    private String disContent;//评论内容
    private String newTime;//日期
    private long disPerson;
    private String personName;//评论人名字
    private String safePhoto;//头像地址
    /**
     * This initializer sets the same value as Java's default for boolean, so a new instance starts
     * unclicked until setClick(true) is called.
     */
    private boolean click = false ;

    public long getDiscussId() {
        return discussId;
    }

    public void setDiscussId(long discussId) {
        this.discussId = discussId;
    }

    public long getTalkId() {
        return talkId;
    }

    public void setTalkId(long talkId) {
        this.talkId = talkId;
    }

    public String getDisContent() {
        return disContent;
    }

    public void setDisContent(String disContent) {
        this.disContent = disContent;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public long getDisPerson() {
        return disPerson;
    }

    public void setDisPerson(long disPerson) {
        this.disPerson = disPerson;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSafePhoto() {
        return safePhoto;
    }

    public void setSafePhoto(String safePhoto) {
        this.safePhoto = safePhoto;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
