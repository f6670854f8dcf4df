package com.calrevia.orangecds.model.my;

import java.io.Serializable;

/**
 * 推送设置项
 */
public class SettingPushBean implements Serializable {
}
