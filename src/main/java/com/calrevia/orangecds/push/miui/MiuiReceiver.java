/*
 * Receives Xiaomi push callbacks and passes successful ones to one static PushInterface listener.
 * A register result yields the regId as a token, and a set-alias command yields the alias. Results
 * are dropped when no listener is registered or after clearPushInterface.
 */
package com.calrevia.orangecds.push.miui;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.push.PushInterface;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送回调。The listener is static, like JPushReceiver's: the system makes a new receiver for
 * each broadcast.
 */
public class MiuiReceiver extends PushMessageReceiver {

    private static PushInterface mPushInterface;

    public static void registerInterface(PushInterface pushInterface) {
        mPushInterface = pushInterface;
    }

    public static PushInterface getPushInterface() {
        return mPushInterface;
    }

    public static void clearPushInterface() {
        mPushInterface = null;
    }

    /**
     * A successful registration hands the regId over as the token.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // The result code is logged before any check, so failures appear in the log as well.
        LogUtils.e("Push miui register result = " + message.getResultCode());
        // Result code 0 marks success, and the first command argument is taken as the regId; the
        // isEmpty check keeps get(0) from throwing when no arguments come back.
        if (mPushInterface != null && message.getResultCode() == 0 && !message.getCommandArguments().isEmpty()) {
            mPushInterface.onTokenReceived(context, message.getCommandArguments().get(0));
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // This callback receives the results of every command, so the command name is checked to
        // forward only set-alias results, and only successful ones that carry an argument.
        if (mPushInterface != null && message.getResultCode() == 0
                && MiPushClient.COMMAND_SET_ALIAS.equals(message.getCommand()) && !message.getCommandArguments().isEmpty()) {
            mPushInterface.onAliasSet(context, message.getCommandArguments().get(0));
        }
    }
}
