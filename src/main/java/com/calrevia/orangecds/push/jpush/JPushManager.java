/*
 * Drives the JPush SDK through the IPushManager calls, with JPushReceiver holding the
 * PushInterface that gets the app callbacks. register sets debug mode, initializes the SDK, turns
 * smart push off and resumes push if it was stopped. stop and restart check isPushStopped first,
 * so onUnregistered or onConnected is sent only when the call actually changes the push state.
 * init clears the listener and then stops push, so nothing is told of that stop.
 */
package com.calrevia.orangecds.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calrevia.orangecds.push.IPushManager;
import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.model.TokenModel;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.blankj.utilcode.util.LogUtils;

import java.util.Set;

public class JPushManager implements IPushManager {
    @Override
    public void register(Context context, boolean isDebugPush, PushInterface pushInterface) {

        LogUtils.e("--------极光注册Push ");
        if (null != pushInterface) {
            // A null interface keeps whatever listener JPushReceiver already holds.
            JPushReceiver.registerInterface(pushInterface);
        }

        JPushInterface.setDebugMode(isDebugPush);
        JPushInterface.init(context);
        JPushInterface.setSmartPushEnable(context,false);
        // A previous init or stop leaves push stopped; without this resume, registering again
        // would leave it off.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }



    }

    @Override
    public void init(Context context) {
        JPushReceiver.clearPushInterface();
        JPushInterface.stopPush(context);
    }

    @Override
    public void registerInterface(PushInterface pushInterface) {
        if (null != pushInterface) {
            JPushReceiver.registerInterface(pushInterface);
        }
    }

    @Override
    public void setAlias(final Context context, String token) {
        // The result arrives later on the callback, so setAlias returns before the alias is known
        // to be set.
        JPushInterface.setAlias(context, token, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // Code 0 is the SDK's success result; any other code is dropped without a log or
                // callback.
                if (i == 0) {
                    if (JPushReceiver.getPushInterface() != null) {
                        LogUtils.e("JPushInterface.setAlias");
                        JPushReceiver.getPushInterface().onAliasSet(context, s);
                    }
                }
            }
        });
    }

    @Override
    public TokenModel getToken2(Context context) {
        if (context == null) return null;
        TokenModel tokenModel = new TokenModel();
        tokenModel.setTarget(RomUtil.getTarget());
        tokenModel.setToken(JPushInterface.getRegistrationID(context));
        return tokenModel;
    }

    @Override
    public void stop(Context context) {

        // Calling stop twice stops push and notifies the listener only the first time.
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
            if (JPushReceiver.getPushInterface() != null)
                JPushReceiver.getPushInterface().onUnregistered(context);
        }

    }

    @Override
    public void restart(Context context) {
        // If push is already running, restart does nothing and sends no onConnected.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
            if (JPushReceiver.getPushInterface() != null)
                JPushReceiver.getPushInterface().onConnected(context);
        }

    }

}
