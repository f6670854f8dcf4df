package com.calrevia.orangecds.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.heytap.msp.push.mode.DataMessage;
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;
import com.blankj.utilcode.util.LogUtils;

/**
 * Push message service built on the NetEase mixpush OppoPushMessageService. Incoming data messages
 * are only logged, and onBind returns null, so clients cannot bind to it.
 */
public class OppoPushMessageClientServer extends OppoPushMessageService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        LogUtils.e("-------Oppo Server Receive AppMessage = " + dataMessage.getContent());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
