/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * the callback of one file download. All methods are called on the main thread.
 */
package com.r.http.cn.callback.download;

import com.r.http.cn.model.Download;

public interface DownloadCallback<T extends Download> {

    /**
     * progress is the fraction saved so far (0..1), or 0 while the total size is unknown.
     */
    void onProgress(Download.State state, long current, long total, float progress);

    /**
     * Gets the finished download itself.
     */
    void onSuccess(T download);

    void onError(Throwable error);
}
