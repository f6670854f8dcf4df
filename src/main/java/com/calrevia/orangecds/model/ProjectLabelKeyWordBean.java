/*
 * Holds one project-label keyword: its id, match text, usable flag, serial number, the last
 * updater's id, name and time, and a local isCheck flag. Apart from the two constructors, every
 * method returns or replaces one field as given.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

//项目标签关键词
public class ProjectLabelKeyWordBean implements Serializable {

    private String id;
    private String matchWord;
    /**
     * usable starts at 1 only when the no-argument constructor is used; the full constructor
     * overwrites it with whatever is passed.
     */
    private int usable = 1;
    private int serialNumber;
    private long updateUserId;
    private String updateUserName;
    private long updateTime;

    private boolean isCheck = false;//本地需要的字段

    public ProjectLabelKeyWordBean(){

    }

    /**
     * Copies all eight arguments in order without checks, so null strings and any usable value are
     * kept.
     */
    public ProjectLabelKeyWordBean(String id, String matchWord, int usable, int serialNumber, long updateUserId, String updateUserName, long updateTime, boolean isCheck) {
        this.id = id;
        this.matchWord = matchWord;
        this.usable = usable;
        this.serialNumber = serialNumber;
        this.updateUserId = updateUserId;
        this.updateUserName = updateUserName;
        this.updateTime = updateTime;
        this.isCheck = isCheck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchWord() {
        return matchWord;
    }

    public void setMatchWord(String matchWord) {
        this.matchWord = matchWord;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Under bean naming, the isCheck and setCheck pair exposes a property called check, not
     * isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
