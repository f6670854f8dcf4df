/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * the callback of a file upload, which also hears how far each file has been sent.
 */
package com.r.http.cn.callback;

import java.io.File;

public abstract class UploadCallback<T> extends HttpCallback<T> {

    /**
     * progress is the sent fraction of this file (0..1); currentIndex counts from 1 up to
     * totalFile.
     */
    public abstract void onProgress(File file, long currentSize, long totalSize, float progress, int currentIndex, int totalFile);
}
