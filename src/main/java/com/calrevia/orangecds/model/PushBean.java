/*
 * Holds the type and value that a push message carries to choose where it leads.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 推送消息携带的跳转数据，msgType：dataStation/business/web
 */
public class PushBean implements Serializable {
    private String msgType;
    private String msgValue;

    public String getMsgType() {
        return msgType;
    }

    public String getMsgValue() {
        return msgValue;
    }
}
