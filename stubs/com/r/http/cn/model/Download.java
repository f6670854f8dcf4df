/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * one file download, from serverUrl to the local path localUrl. Models that can be downloaded
 * extend it. Its fields are transient, so they stay out of the JSON and the saved state of those
 * models.
 */
package com.r.http.cn.model;

import com.r.http.cn.callback.download.DownloadCallback;

public class Download {

    public enum State { NONE, WAITING, LOADING, PAUSE, ERROR, FINISH }

    private transient volatile State state = State.NONE;
    private transient String serverUrl;
    private transient String localUrl;
    private transient DownloadCallback callback;

    public Download() {
    }

    public Download(String serverUrl, DownloadCallback callback) {
        this.serverUrl = serverUrl;
        this.callback = callback;
    }

    public State getState() {
        // A model made by Gson skips the field initialisers.
        return state == null ? State.NONE : state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
