/*
 * Subclasses JCommonService unchanged, giving the app its own JPush service class.
 */
package com.calrevia.orangecds.push.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
