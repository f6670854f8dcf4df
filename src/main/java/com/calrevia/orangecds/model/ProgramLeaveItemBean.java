/*
 * Holds one message left on a scheme: its content, the author's name, photo and account type, and
 * the posting time. discussTime is a string, and every field is read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 方案留言
 */
public class ProgramLeaveItemBean implements Serializable {
    private String content;
    private String creatorName;
    private String creatorPhoto;
    private String personAccountType;
    private String discussTime;

    public String getContent() {
        return content;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public String getPersonAccountType() {
        return personAccountType;
    }

    public String getDiscussTime() {
        return discussTime;
    }
}
