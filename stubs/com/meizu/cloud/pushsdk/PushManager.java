// Stand-in written for this project for the Meizu push SDK (com.meizu.cloud.pushsdk.PushManager):
// register makes a pushId (kept until unRegister) and broadcasts the register status to the app's
// MzPushMessageReceiver; subScribeAlias answers the same way. Nothing is sent anywhere.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Answered on the device: appId and appKey go unchecked, and the pushId is random, kept in
 * SharedPreferences, not issued by Meizu's push service.
 */
public class PushManager {

    private static final String PREFS = "meizu_push_stand_in";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String SUCCESS_CODE = "200";
    private static final String NOT_REGISTERED_CODE = "110002";

    public static void register(Context context, String appId, String appKey) {
        String pushId = getPushId(context);
        if (pushId == null) {
            pushId = "ULY" + UUID.randomUUID().toString().replace("-", "").substring(0, 29);
            prefs(context).edit().putString(KEY_PUSH_ID, pushId).apply();
        }
        send(context, MzPushMessageReceiver.TYPE_REGISTER, SUCCESS_CODE, pushId);
    }

    /**
     * Null until register, and after unRegister.
     */
    public static String getPushId(Context context) {
        return prefs(context).getString(KEY_PUSH_ID, null);
    }

    /**
     * The Meizu SDK reports unregistering to the receiver's onUnRegisterStatus; this broadcasts
     * nothing.
     */
    public static void unRegister(Context context, String appId, String appKey) {
        prefs(context).edit().remove(KEY_PUSH_ID).apply();
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        send(context, MzPushMessageReceiver.TYPE_SUB_ALIAS, pushId == null ? NOT_REGISTERED_CODE : SUCCESS_CODE, alias);
    }

    private static void send(Context context, String type, String code, String value) {
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MzPushMessageReceiver.EXTRA_TYPE, type);
        intent.putExtra(MzPushMessageReceiver.EXTRA_CODE, code);
        intent.putExtra(MzPushMessageReceiver.EXTRA_VALUE, value);
        context.getApplicationContext().sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
