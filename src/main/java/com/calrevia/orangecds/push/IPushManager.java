/*
 * Contract for one push provider, which can register with an optional callback, attach callbacks
 * later, set an alias, return a TokenModel, and stop or restart its service.
 */
package com.calrevia.orangecds.push;

import android.content.Context;

import com.calrevia.orangecds.push.model.TokenModel;

public interface IPushManager {
  void init(Context context);

  /**
   * 设置别名
   */
  void setAlias(Context context,String alias);

  /**
   * 注册
   */
  void register(Context context,boolean enableOppoDebug,PushInterface pushInterface);


  void registerInterface(PushInterface pushInterface);

  /**
   * 获取token
   */
  TokenModel getToken2(Context context);

  /**
   * 关闭服务
   */
  void stop(Context context);

  /**
   * 重新启动服务
   */
  void restart(Context context);
}
