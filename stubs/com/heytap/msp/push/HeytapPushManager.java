// Stand-in written for this project for the OPPO/Heytap push SDK (com.heytap.msp.push.HeytapPushManager):
// register makes a registerID (kept until unRegister) and reports it through the callback's onRegister
// with code 0, on the main thread; pause/resume are kept as a flag. Nothing is sent anywhere.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Register answers with a random id saved in shared preferences and ignores appKey and appSecret,
 * which the Heytap SDK uses to authenticate the app; requestNotificationPermission does nothing
 * here, whereas the SDK asks the user for notification permission.
 */
public class HeytapPushManager {

    private static final String PREFS = "heytap_push_stand_in";
    private static final String KEY_REGISTER_ID = "register_id";
    private static final String KEY_PAUSED = "paused";

    private static Context appContext;
    private static ICallBackResultService callback;

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callBackResultService) {
        appContext = context.getApplicationContext();
        callback = callBackResultService;
        String registerId = getRegisterID();
        if (registerId == null) {
            registerId = "OPPO_CN_" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_REGISTER_ID, registerId).apply();
        }
        final String id = registerId;
        post(new Runnable() {
            @Override
            public void run() {
                callBackResultService.onRegister(0, id);
            }
        });
    }

    public static void requestNotificationPermission() {
    }

    public static void unRegister() {
        if (appContext == null) {
            return;
        }
        prefs().edit().remove(KEY_REGISTER_ID).apply();
        final ICallBackResultService current = callback;
        if (current != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    current.onUnRegister(0);
                }
            });
        }
    }

    /**
     * Null before register and after unRegister.
     */
    public static String getRegisterID() {
        return appContext == null ? null : prefs().getString(KEY_REGISTER_ID, null);
    }

    public static void pausePush() {
        if (appContext != null) {
            prefs().edit().putBoolean(KEY_PAUSED, true).apply();
        }
    }

    public static void resumePush() {
        if (appContext != null) {
            prefs().edit().putBoolean(KEY_PAUSED, false).apply();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
