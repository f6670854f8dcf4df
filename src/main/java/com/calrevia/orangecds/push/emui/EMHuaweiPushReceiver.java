package com.calrevia.orangecds.push.emui;

/**
 * 华为rom
 */
public class EMHuaweiPushReceiver {

}
