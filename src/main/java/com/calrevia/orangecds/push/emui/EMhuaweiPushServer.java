package com.calrevia.orangecds.push.emui;

import android.text.TextUtils;

import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.utils.JHandler;
import com.huawei.hms.push.HmsMessageService;

/**
 * 华为推送服务。EMPushManager reports the token that getToken returns; a token HMS hands out later
 * (a refresh) arrives here and goes to the same listener.
 */
public class EMhuaweiPushServer extends HmsMessageService {

    private static PushInterface mPushInterface;

    public static void registerInterface(PushInterface pushInterface) {
        mPushInterface = pushInterface;
    }

    @Override
    public void onNewToken(final String token) {
        final PushInterface pushInterface = mPushInterface;
        if (pushInterface != null && !TextUtils.isEmpty(token)) {
            JHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    pushInterface.onTokenReceived(getApplicationContext(), token);
                }
            });
        }
    }
}
