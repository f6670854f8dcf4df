/*
 * Receives Meizu push callbacks and passes successful ones to one static PushInterface listener. A
 * successful registration yields the pushId as a token, and a successful alias subscription yields
 * the alias. A listener must be registered before the callbacks arrive; with none registered, or
 * after clearPushInterface, results are dropped.
 */
package com.calrevia.orangecds.push.flyme;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.push.PushInterface;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;

/**
 * 魅族推送回调。The listener is static: the system makes a new receiver for each broadcast.
 */
public class FlymeReceiver extends MzPushMessageReceiver {

    /**
     * Codes are compared as the string "200"; any other code fails, and calling equals on the
     * constant keeps a null code from throwing.
     */
    private static final String SUCCESS_CODE = "200";

    /**
     * This static field is shared by every receiver instance, and registerInterface replaces any
     * earlier listener.
     */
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
     * A successful registration hands the pushId over as the token.
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The code is logged before the listener check, so failed registrations show up in the log
        // too.
        LogUtils.e("魅族 register status = " + registerStatus.getCode());
        if (mPushInterface != null && SUCCESS_CODE.equals(registerStatus.getCode())) {
            mPushInterface.onTokenReceived(context, registerStatus.getPushId());
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        if (mPushInterface != null && SUCCESS_CODE.equals(subAliasStatus.getCode())) {
            mPushInterface.onAliasSet(context, subAliasStatus.getAlias());
        }
    }
}
