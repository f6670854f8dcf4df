/*
 * A single shared instance follows the SDK's login sync status once
 * registerLoginSyncDataStatus(true) has hooked it up. Callers ask observeSyncCompleted whether to
 * wait. Waiting observers are called once on SYNC_COMPLETED, and reset returns the instance to
 * NO_BEGIN.
 */
package com.calrevia.orangecds.yunchat.uikit.api.model.main;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后数据同步状态：同步完成时通知等待的观察者
 */
public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    /**
     * Stays SYNC_COMPLETED until reset, so observers that ask afterwards are answered at once.
     */
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;

    private final List<Observer<Void>> observers = new ArrayList<>();

    private final Observer<LoginSyncStatus> loginSyncStatusObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            syncStatus = status;
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                // Copies and clears the list before calling out. Each waiter is then called once,
                // and an observer that registers again inside onEvent does not change the list
                // being looped over.
                List<Observer<Void>> waiting = new ArrayList<>(observers);
                observers.clear();
                for (Observer<Void> observer : waiting) {
                    observer.onEvent(null);
                }
            }
        }
    };

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void registerLoginSyncDataStatus(boolean register) {
        // Passing false removes the hook; the last known status is kept.
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, register);
    }

    /**
     * 注销时调用：同步状态回到未开始，等待者不再通知
     */
    public void reset() {
        syncStatus = LoginSyncStatus.NO_BEGIN;
        observers.clear();
    }

    /**
     * Returns true when the sync has already completed; the observer is then not called.
     * Otherwise it is called once when the sync completes.
     */
    public boolean observeSyncCompleted(Observer<Void> observer) {
        if (syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        observers.add(observer);
        return false;
    }
}
