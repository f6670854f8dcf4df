/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {

    /**
     * Succeeds for any account with a token. The callback comes first, then the online status
     * LOGINED and the sync states, so observers registered in the callback still see them.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return LocalServer.login(info);
    }

    public void logout() {
        LocalServer.logout();
    }
}
