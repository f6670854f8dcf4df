/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
