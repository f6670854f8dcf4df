package com.calrevia.orangecds.push.vivo;

import com.calrevia.orangecds.push.jpush.JPushManager;

/**
 * vivo rom: the app has no vivo SDK, so vivo phones get their pushes through JPush (its vivo
 * channel); the token is reported with Target.VIVO.
 */
public class VivoPushManager extends JPushManager {

}
