/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * the callback of one request. All methods are called on the main thread.
 */
package com.r.http.cn.callback;

public abstract class HttpCallback<T> {

    /**
     * Turns the reply body into the result. Runs first; a result of null ends the request here,
     * as the callback has then reported the outcome itself.
     */
    public abstract T onConvert(String body);

    /**
     * Asked after onConvert: only when this is true does the result go to onSuccess.
     */
    public boolean isBusinessOk() {
        return true;
    }

    public abstract void onSuccess(T result);

    /**
     * A failed network call, a reply with an HTTP error status (code is that status) or a reply
     * that onConvert could not read (code -1).
     */
    public abstract void onError(int code, String msg);

    /**
     * The request was cancelled by its tag, by RequestManager or by the end of its lifecycle.
     */
    public abstract void onCancel();
}
