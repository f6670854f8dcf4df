// Stand-in written for this project for Huawei HMS Push (com.huawei.hms.aaid.HmsInstanceId): getToken
// answers with a token generated once per install and app id, and kept until deleteToken; nothing is
// sent anywhere.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * getToken answers at once from preferences on any thread, unlike HMS, whose getToken blocks on
 * HMS Core and must run off the main thread.
 */
public class HmsInstanceId {

    private static final String PREFS = "hms_push_stand_in";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "appId is empty");
        }
        String key = appId + "/" + scope;
        String token = prefs().getString(key, null);
        if (token == null) {
            token = "0" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(key, token).apply();
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "appId is empty");
        }
        prefs().edit().remove(appId + "/" + scope).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
