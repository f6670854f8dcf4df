// Stand-in written for this project for the JPush Android SDK (cn.jpush.android.service.JCommonService):
// the service the app declares for JPush's long connection; here there is no connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
