/*
 * Holds the share content a web page passes in through JavaScript: title, detail text, link and
 * invite text, all read-only once filled.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 网页JS分享内容
 */
public class ShareBaseModel implements Serializable {
    private String title;
    private String detail;
    private String shareLink;
    private String inviteText;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getInviteText() {
        return inviteText;
    }
}
