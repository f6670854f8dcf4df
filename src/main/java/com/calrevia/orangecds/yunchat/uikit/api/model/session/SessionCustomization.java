package com.calrevia.orangecds.yunchat.uikit.api.model.session;

import java.io.Serializable;

/**
 * 会话界面定制，随启动参数传给消息界面。No screen here customizes its session, so it carries nothing.
 */
public class SessionCustomization implements Serializable {
}
