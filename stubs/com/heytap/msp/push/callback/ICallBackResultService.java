// Stand-in written for this project for the OPPO/Heytap push SDK (com.heytap.msp.push.callback.ICallBackResultService).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onError(int errorCode, String message);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetNotificationStatus(int responseCode, int status);
}
