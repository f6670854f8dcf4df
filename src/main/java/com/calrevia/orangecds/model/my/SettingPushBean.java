/*
 * Holds one push setting: its type as a string and its int status, both read-only.
 */
package com.calrevia.orangecds.model.my;

import java.io.Serializable;

/**
 * 推送设置项
 */
public class SettingPushBean implements Serializable {
    private String pushSettingsType;
    private int status;

    public String getPushSettingsType() {
        return pushSettingsType;
    }

    public int getStatus() {
        return status;
    }
}
