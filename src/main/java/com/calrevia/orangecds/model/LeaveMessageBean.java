/*
 * Holds one message left on an order as a plain serializable record. It carries the author, the
 * counts of likes and opposes, the viewer's click state and the list of replies. No method
 * computes or checks anything: each setter stores its argument as given and each getter returns
 * the stored value.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.List;

public class LeaveMessageBean implements Serializable {

    private long id;
    /**
     * The order id is a long here, while MyProjectBean keeps its orderId as a String, so moving an
     * id between the two needs an explicit parse or format.
     */
    private long orderId;//项目id
    private String talkContent;//评论内容
    /**
     * talkPerson and userId are separate ids with no link kept between them. The first is the
     * author and the second is the user the message is aimed at. Both read 0 until set.
     */
    private long talkPerson;//用户ID
    private long userId;//被评论的人的用户ID
    private String newTime;//时间
    private String safePhoto;//头像
    private String personName;//昵称
    private int likesNumber;//点赞数量
    private int opposeNum;// 反对数量
    /**
     * This is a String code, so compare it by value ("0", "1", "2", "3"). It stays null until set,
     * which matches none of the listed codes.
     */
    private String clickType;//点击类型 0->赞,1->反对 2->中立 3->没有
    /**
     * Neither discussCount nor talkNum is derived from discussList. Each holds whatever its setter
     * last stored, so either can differ from discussList.size().
     */
    private int discussCount;
    private int talkNum;
    /**
     * Holds MessageCommentBean replies and is null until setDiscussList runs. The setter keeps the
     * caller's list reference, so later changes to that list show up here.
     */
    private List<MessageCommentBean> discussList;//评论列表
    /**
     * This is a String code compared by value, like clickType.
     */
    private String personAccountType;//业主类型 0 个人订阅户  2 平台
    public List<MessageCommentBean> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<MessageCommentBean> discussList) {
        this.discussList = discussList;
    }

    public String getPersonAccountType() {
        return personAccountType;
    }

    public void setPersonAccountType(String personAccountType) {
        this.personAccountType = personAccountType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }

    public long getTalkPerson() {
        return talkPerson;
    }

    public void setTalkPerson(long talkPerson) {
        this.talkPerson = talkPerson;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public String getSafePhoto() {
        return safePhoto;
    }

    public void setSafePhoto(String safePhoto) {
        this.safePhoto = safePhoto;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public int getOpposeNum() {
        return opposeNum;
    }

    public void setOpposeNum(int opposeNum) {
        this.opposeNum = opposeNum;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
