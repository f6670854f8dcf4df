/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * Another device logged in to the same account. The stand-in has no other devices, so
 * AuthServiceObserver.observeOtherClients never reports one.
 */
public interface OnlineClient extends Serializable {
    int getClientType();
}
