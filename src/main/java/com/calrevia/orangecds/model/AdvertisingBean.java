/*
 * Holds one ad page entry: picture URL, jump URL, a time value and an open type, with a full
 * constructor and accessors.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 广告页
 */

public class AdvertisingBean implements Serializable {
    private static final long serialVersionUID = 5315145360377178400L;
    /**
     * picUrl : string
     * jumpUrl : string
     * time : 0
     * openType : 1
     */
    private String picUrl;
    private String jumpUrl;
    private int time;
    private int openType;

    @Override
    public String toString() {
        // Joins the four fields with no separators. picUrl "a", jumpUrl "b", time 5 and openType 1
        // give "ab51", and a null URL prints as "null". The result can't be split back into
        // fields.
        return picUrl + jumpUrl + time + openType;
    }

    public AdvertisingBean() {
    }

    public AdvertisingBean(String picUrl, String jumpUrl, int time, int openType) {
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
        this.time = time;
        this.openType = openType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
