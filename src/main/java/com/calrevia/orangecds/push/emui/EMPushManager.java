/*
 * Push provider for the Huawei ROM built on HMS. It obtains the token from HmsInstanceId using the
 * app id read from the AGConnect config key client/app_id and the HCM scope. register fetches the
 * token on a new thread and posts the callback through JHandler's handler, while getToken2 fetches
 * it on the calling thread. init deletes that token, callbacks passed in are also handed to
 * EMhuaweiPushServer, and stop and restart do nothing.
 */
package com.calrevia.orangecds.push.emui;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.calrevia.orangecds.push.IPushManager;
import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.model.TokenModel;
import com.calrevia.orangecds.push.utils.JHandler;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 华为rom
 */
public class EMPushManager implements IPushManager {
  @Override
  public void init(Context context) {
    LogUtils.e("Psuh 华为unPush ");

    String appId;
    try {
      // Only ApiException is caught here, whereas register and getToken2 catch any Exception.
      appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
      HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
    } catch (ApiException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void setAlias(Context context, String alias) {
    Map<String, String> dd = new HashMap<>();
    dd.put("name", alias);
  }

  @Override
  public void register(Context context, boolean enableOppoDebug, PushInterface pushInterface) {
    LogUtils.e("Psuh 华为注册Push ");
    if (pushInterface != null) {
      EMhuaweiPushServer.registerInterface(pushInterface);
    }
    new Thread() {
      @Override
      public void run() {
        // token stays null when the lookup throws, and the emptiness check below relies on that to
        // skip the callback.
        String token = null;
        try {
          String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
          token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
          LogUtils.e("Push", "Token = " + token);
        } catch (Exception e) {
          e.printStackTrace();
          LogUtils.e("Push", "Error = " + e.getMessage());
        }
        // The callback fires only for a non-empty token and a non-null listener; otherwise the
        // fetched token is only logged.
        if (!StringUtils.isEmpty(token) && pushInterface != null) {
          // This copy is an effectively final local that the Runnable can capture; token itself is
          // reassigned above, so it cannot be captured.
          final String token1 = token;
          JHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
              pushInterface.onTokenReceived(context, token1);
            }
          });
        }
      }
    }.start();
  }

  @Override
  public void registerInterface(PushInterface pushInterface) {
    if (pushInterface != null) {
      EMhuaweiPushServer.registerInterface(pushInterface);
    }
  }

  @Override
  public TokenModel getToken2(Context context) {
    if (context == null) {
      return null;
    }
    // The target is recorded before the lookup, so a failed lookup still returns a model, with an
    // empty token rather than null.
    TokenModel tokenModel = new TokenModel();
    tokenModel.setTarget(RomUtil.getTarget());
    try {
      String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
      tokenModel.setToken(HmsInstanceId.getInstance(context).getToken(appId, "HCM"));
    } catch (Exception e) {
      tokenModel.setToken("");
    }
    return tokenModel;
  }

  @Override
  public void stop(Context context) {

  }

  @Override
  public void restart(Context context) {

  }
}
