// Stand-in written for this project for Huawei HMS Push (com.huawei.hms.push.HmsMessageService): the
// service the app declares for com.huawei.push.action.MESSAGING_EVENT. HMS calls onNewToken when a
// token is issued or refreshed outside getToken; the stand-in never does (getToken answers directly).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
