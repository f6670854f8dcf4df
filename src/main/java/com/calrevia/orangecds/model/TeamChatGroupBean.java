/*
 * Holds only the team id of a project group chat, read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 项目群聊（云信群）
 */
public class TeamChatGroupBean implements Serializable {
    private String tid;//云信群ID

    public String getTid() {
        return tid;
    }
}
