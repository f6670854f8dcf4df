/*
 * Static facade that picks a push provider by ROM and forwards calls to it. registerPush creates
 * the provider lazily through initPushManager, unless setPushManager has already installed one.
 * Every other method uses the stored pushManager directly, so registerPush or setPushManager must
 * run before init, registerInterface, setAlias, getToken, stop or restart. Each forwarding method
 * returns early on a null Context; getToken then returns null.
 */
package com.calrevia.orangecds.push;

import android.content.Context;
import android.text.TextUtils;

import com.calrevia.orangecds.push.emui.EMPushManager;
import com.calrevia.orangecds.push.flyme.FlymePushManager;
import com.calrevia.orangecds.push.jpush.JPushManager;
import com.calrevia.orangecds.push.miui.MiuiPushManager;
import com.calrevia.orangecds.push.model.TokenModel;
import com.calrevia.orangecds.push.oppo.OppoPushManager;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.calrevia.orangecds.push.utils.Target;
import com.calrevia.orangecds.push.vivo.VivoPushManager;
import com.blankj.utilcode.util.LogUtils;

public class Push {

  /**
   * One shared provider for the whole process; it stays null until setPushManager or the first
   * registerPush sets it.
   */
  private static IPushManager pushManager;

  /**
   * Installing a manager here makes initPushManager skip ROM detection, because that method
   * returns as soon as this field is set.
   */
  public static void setPushManager(IPushManager pushManager) {
    Push.pushManager = pushManager;
  }

  /**
   * 注册推送
   */
  public static void registerPush(Context context, boolean enableOppoDebug) {
    registerPush(context,enableOppoDebug, null);
  }

  public static void registerPush(Context context,boolean enableOppoDebug, PushInterface pushInterface) {
    if (context == null)
      return;
    //检测rom
    initPushManager();
    pushManager.register(context,enableOppoDebug, pushInterface);
  }

  private static void initPushManager() {

    // Detection happens only once, so later calls keep whichever manager was chosen first.
    if (null != pushManager){
      return;
    }

    // Each check calls RomUtil.getTarget() again. They are independent ifs, so a later match would
    // overwrite an earlier assignment, and a target that matches none leaves pushManager null.
    if (RomUtil.getTarget() == Target.EMUI) {
      //华为
      LogUtils.e("Push 华为Rom");
      pushManager = new EMPushManager();
    }

    if (RomUtil.getTarget() == Target.MIUI) {
      //小米
      LogUtils.e("Push 小米Rom");
      pushManager = new MiuiPushManager();
    }

    if (RomUtil.getTarget() == Target.FLYME) {
      //魅族
      LogUtils.e("Push 魅族Rom");
      pushManager = new FlymePushManager();
    }

    if (RomUtil.getTarget() == Target.VIVO) {
      //VIVO
      LogUtils.e("Push VIVORom");
      pushManager = new VivoPushManager();
    }

    if (RomUtil.getTarget() == Target.OPPO) {
      //OPPO
      LogUtils.e("Push OPPORom");
      pushManager = new OppoPushManager();
    }

    if (RomUtil.getTarget() == Target.JPUSH){
      LogUtils.e("Push 极光Rom");
      pushManager = new JPushManager();

    }

  }

  public static void init(Context context) {
    if (context == null)
      return;
    pushManager.init(context);
  }

  public static void registerInterface(PushInterface pushInterface) {
    if (pushInterface == null)
      return;
    pushManager.registerInterface(pushInterface);
  }

  /**
   * 给推送设置别名
   */
  public static void setAlias(Context context,String alias) {
    if (context == null)
      return;
    // TextUtils.isEmpty treats null and "" alike, so neither reaches the provider.
    if (TextUtils.isEmpty(alias))
      return;
    pushManager.setAlias(context,alias);
  }

  /**
   * 获取token
   */
  public static TokenModel getToken(Context context) {
    if (context == null)
      return null;
    return pushManager.getToken2(context);
  }

  /**
   * 关闭服务
   */
  public static void stop(Context context) {
    if (context == null)
      return;
    pushManager.stop(context);
  }

  /**
   * 重新启动服务
   */
  public static void restart(Context context) {
    if (context == null)
      return;
    pushManager.restart(context);
  }
}
