package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 群通知中的会议呼叫内容
 */
public class TeamNotificationBodyInBean implements Serializable {
}
