/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * keeps the running RHttp requests so that they can be cancelled by tag or all at once, and
 * holds the one OkHttp client they share.
 */
package com.r.http.cn;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class RequestManager {

    private static RequestManager instance;

    private final List<RHttp> running = new ArrayList<>();
    private OkHttpClient client;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Cancels every running request; each one ends in onCancel.
     */
    public void cancel() {
        for (RHttp request : snapshot()) {
            request.cancelRequest();
        }
    }

    /**
     * Cancels the running requests built with this tag. A null tag cancels nothing.
     */
    public void cancel(String tag) {
        if (tag == null) {
            return;
        }
        for (RHttp request : snapshot()) {
            if (tag.equals(request.tag())) {
                request.cancelRequest();
            }
        }
    }

    synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    synchronized void add(RHttp request) {
        running.add(request);
    }

    synchronized void remove(RHttp request) {
        running.remove(request);
    }

    private synchronized List<RHttp> snapshot() {
        return new ArrayList<>(running);
    }
}
