/*
 * Adapts the Xiaomi MiPush SDK to the app's IPushManager contract. The caller's PushInterface is
 * stored statically on MiuiReceiver, where register, stop and restart all reach it. register
 * attaches that listener, signs up with MiPush only from the main process, and can route SDK
 * logging into LogUtils. init clears the listener and unregisters, so register must follow it to
 * receive pushes again.
 */
package com.calrevia.orangecds.push.miui;

import android.app.ActivityManager;
import android.content.Context;

import com.calrevia.orangecds.push.Const;
import com.calrevia.orangecds.push.IPushManager;
import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.model.TokenModel;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.blankj.utilcode.util.LogUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiuiPushManager implements IPushManager {
    @Override
    public void register(Context context, boolean enable, PushInterface in) {
        LogUtils.e("Psuh miui注册Push " + in);
        // A null listener is ignored, leaving whatever MiuiReceiver already holds.
        if (in != null) {
            MiuiReceiver.registerInterface(in);
        }
        // Other processes that call register only attach the listener; the MiPush registration
        // itself runs once, in the main process.
        if (isMainProcess(context)) {
            LogUtils.e("Push miui注册Push Reg");
            MiPushClient.registerPush(context, Const.getMiuiAppId(), Const.getMiuiAppKey());
        }
        if (enable) {
            // With enable set, MiPush log lines are forwarded to LogUtils at error level, and the
            // tag callback is ignored.
            Logger.setLogger(context, new LoggerInterface() {
                @Override
                public void setTag(String s) {
                }

                @Override
                public void log(String s, Throwable throwable) {
                    LogUtils.e("Push miui content" + s + " exception: " + throwable.toString());
                }

                @Override
                public void log(String s) {
                    LogUtils.e("Push miui: " + s);
                }
            });
        }
    }

    /**
     * 判断是否为主进程
     */
    private static boolean isMainProcess(Context context) {
        // Looks for a running process whose pid is ours and whose name is exactly the package
        // name. Package com.example running as pid 4321 in process com.example:push fails the name
        // check, so the result is false.
        boolean mainProcess = false;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                mainProcess = true;
            }
        }
        return mainProcess;
    }

    @Override
    public void init(Context context) {
        MiuiReceiver.clearPushInterface();
        MiPushClient.unregisterPush(context);
    }

    @Override
    public void registerInterface(PushInterface in) {
        if (in != null) {
            MiuiReceiver.registerInterface(in);
        }
    }

    @Override
    public void setAlias(Context context, String alias) {
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public TokenModel getToken2(Context context) {
        if (context == null) {
            return null;
        }
        TokenModel tokenModel = new TokenModel();
        tokenModel.setTarget(RomUtil.getTarget());
        // The token is the MiPush registration id, paired with the RomUtil target.
        tokenModel.setToken(MiPushClient.getRegId(context));
        return tokenModel;
    }

    @Override
    public void stop(Context context) {
        MiPushClient.pausePush(context, null);
        // After pausing, the shared listener, if one is set, hears onUnregistered; restart mirrors
        // this with onConnected after resuming.
        if (MiuiReceiver.getPushInterface() != null) {
            MiuiReceiver.getPushInterface().onUnregistered(context);
        }
    }

    @Override
    public void restart(Context context) {
        MiPushClient.resumePush(context, null);
        if (MiuiReceiver.getPushInterface() != null) {
            MiuiReceiver.getPushInterface().onConnected(context);
        }
    }
}
