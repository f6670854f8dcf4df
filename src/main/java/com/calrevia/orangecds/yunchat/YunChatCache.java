package com.calrevia.orangecds.yunchat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;
import com.calrevia.orangecds.yunchat.uikit.api.model.main.LoginSyncDataStatusObserver;

/**
 * 云信登录状态
 */
public class YunChatCache {

    /**
     * 是否已登录云信。Set by the online status observer that HomeActivity registers after the
     * login callback; cleared on logout.
     */
    public static boolean isLoggedIn = false;

    /**
     * 云信连接是否在线：true only while the online status is LOGINED.
     */
    public static boolean isConnected = false;

    private static String account;

    private static final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            isConnected = code == StatusCode.LOGINED;
        }
    };

    /**
     * Logs in to the IM service. The callback gets the LoginInfo on success (code 200); the online
     * status observers get LOGINED after it.
     */
    public static void login(LoginInfo info, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        // Registered before the login starts, so the sync that follows it is seen from its beginning.
        LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                account = result.getAccount();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        isLoggedIn = false;
        isConnected = false;
        LoginSyncDataStatusObserver.getInstance().reset();
    }

    /**
     * 清除账号和群资料缓存
     */
    public static void clear() {
        account = null;
        NimUIKit.logout();
    }

    /**
     * 当前云信账号，未登录时为 null
     */
    public static String getAccount() {
        return account;
    }
}
