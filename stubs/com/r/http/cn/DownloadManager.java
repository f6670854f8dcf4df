/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * runs file downloads (Download: serverUrl to the file at localUrl) through OkHttp and reports
 * progress, success and errors to each download's callback on the main thread. A paused download
 * goes on from the bytes already saved when it is started again. Backend urls follow the system
 * property backend.url as in RHttp.
 */
package com.r.http.cn;

import com.r.http.cn.callback.download.DownloadCallback;
import com.r.http.cn.model.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static DownloadManager instance;

    // Keyed by identity: models that extend Download may define equals.
    private final Map<Download, Call> running = new IdentityHashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Starts the download unless it is already waiting or loading.
     */
    public void start(final Download download) {
        Download.State state = download.getState();
        if (state == Download.State.WAITING || state == Download.State.LOADING) {
            return;
        }
        final File file = download.getLocalUrl() != null ? new File(download.getLocalUrl()) : null;
        final long saved = state == Download.State.PAUSE && file != null && file.isFile() ? file.length() : 0;
        download.setState(Download.State.WAITING);
        Request request;
        try {
            if (file == null) {
                throw new IllegalArgumentException("no local path for " + download.getServerUrl());
            }
            Request.Builder builder = new Request.Builder().url(RHttp.toBackend(download.getServerUrl()));
            if (saved > 0) {
                builder.header("Range", "bytes=" + saved + "-");
            }
            request = builder.build();
        } catch (RuntimeException e) {
            synchronized (running) {
                running.put(download, null);
            }
            fail(download, null, e);
            return;
        }
        final Call call = RequestManager.getInstance().client().newCall(request);
        synchronized (running) {
            running.put(download, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(download, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(download, call, response, file, saved);
                } catch (IOException e) {
                    fail(download, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(final Download download, final Call call, Response response, File file, long saved) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        boolean append = saved > 0 && response.code() == 206;
        long current = append ? saved : 0;
        long length = response.body().contentLength();
        long total = length < 0 ? -1 : current + length;
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
            progress(download, call, current, total);
            byte[] buffer = new byte[8192];
            int percent = total > 0 ? (int) (current * 100 / total) : -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                int now = total > 0 ? (int) (current * 100 / total) : -1;
                if (now != percent) {
                    percent = now;
                    progress(download, call, current, total);
                }
            }
        }
        RHttp.onMain(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (!end(download, call)) {
                    return;
                }
                download.setState(Download.State.FINISH);
                DownloadCallback callback = download.getCallback();
                if (callback != null) {
                    callback.onSuccess(download);
                }
            }
        });
    }

    private void progress(final Download download, final Call call, final long current, final long total) {
        RHttp.onMain(new Runnable() {
            @Override
            public void run() {
                synchronized (running) {
                    if (running.get(download) != call) {
                        return;
                    }
                }
                download.setState(Download.State.LOADING);
                DownloadCallback callback = download.getCallback();
                if (callback != null) {
                    callback.onProgress(Download.State.LOADING, current, total, total > 0 ? (float) current / total : 0f);
                }
            }
        });
    }

    private void fail(final Download download, final Call call, final Throwable error) {
        RHttp.onMain(new Runnable() {
            @Override
            public void run() {
                if (!end(download, call)) {
                    return;
                }
                download.setState(Download.State.ERROR);
                DownloadCallback callback = download.getCallback();
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * True for the call that still runs this download, which then leaves the running ones; a call
     * that was paused, stopped or replaced gets false.
     */
    private boolean end(Download download, Call call) {
        synchronized (running) {
            if (!running.containsKey(download) || running.get(download) != call) {
                return false;
            }
            running.remove(download);
            return true;
        }
    }

    private Call takeOut(Download download) {
        synchronized (running) {
            Call call = running.remove(download);
            if (call != null) {
                call.cancel();
            }
            return call;
        }
    }

    /**
     * Stops a running download and keeps what it has saved, for the next start.
     */
    public void pause(Download download) {
        boolean wasRunning;
        synchronized (running) {
            wasRunning = running.containsKey(download);
            takeOut(download);
        }
        if (wasRunning) {
            download.setState(Download.State.PAUSE);
        }
    }

    /**
     * Stops the download; the next start begins again from the first byte.
     */
    public void stop(Download download) {
        takeOut(download);
        download.setState(Download.State.NONE);
    }

    public void remove(Download download, boolean deleteFile) {
        stop(download);
        if (deleteFile && download.getLocalUrl() != null) {
            new File(download.getLocalUrl()).delete();
        }
    }

    /**
     * Downloads that are waiting or loading.
     */
    public int getDownloadingCount() {
        synchronized (running) {
            return running.size();
        }
    }

    /**
     * Callers report here that a download has ended. A download leaves the count by itself when
     * it ends, so there is nothing left to do.
     */
    public void onTaskEnd() {
    }

    /**
     * Stops every download.
     */
    public void release() {
        ArrayList<Download> downloads;
        synchronized (running) {
            downloads = new ArrayList<>(running.keySet());
        }
        for (Download download : downloads) {
            stop(download);
        }
    }
}
