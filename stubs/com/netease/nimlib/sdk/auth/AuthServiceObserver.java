/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

public class AuthServiceObserver {

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalServer.onlineStatus.register(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        LocalServer.otherClients.register(observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        LocalServer.loginSyncStatus.register(observer, register);
    }
}
