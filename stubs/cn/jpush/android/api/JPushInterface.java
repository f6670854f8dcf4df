// Stand-in written for this project for the JPush Android SDK (cn.jpush.android, JPush 3.3+ API):
// only the members the app calls. Nothing is sent anywhere: init hands a generated registration id
// to the app's JPushMessageReceiver (the manifest receiver for RECEIVE_MESSAGE), as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";

    private static boolean debugMode;
    private static boolean smartPushEnabled = true;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Registers (a registration id is made once per install and kept) and, unless push is
     * stopped, reports it to the app's receiver through onRegister.
     */
    public static void init(Context context) {
        String registrationId = getRegistrationID(context);
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
        if (!isPushStopped(context)) {
            Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId);
            context.getApplicationContext().sendBroadcast(intent);
        }
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnabled = enable;
    }

    /**
     * Empty until init has run once on this install.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * The old alias API: the alias is accepted and the callback gets code 0 on the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
