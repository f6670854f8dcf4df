/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * saves one image from a url into a folder, through DownloadManager. The listener is called on
 * the main thread.
 */
package com.r.http.cn.download;

import com.r.http.cn.DownloadManager;
import com.r.http.cn.callback.download.DownloadCallback;
import com.r.http.cn.model.Download;

import java.io.File;

public class ImageDownloader {

    private static ImageDownloader instance;

    public static synchronized ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    /**
     * Saves the image under dir, named after the last segment of the url path.
     */
    public void download(String url, String dir, final DownloadListener listener) {
        String path = url == null ? "" : url.replaceFirst("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = System.currentTimeMillis() + ".jpg";
        }
        final File file = new File(dir, name);
        Download download = new Download(url, new DownloadCallback<Download>() {
            @Override
            public void onProgress(Download.State state, long current, long total, float progress) {
                listener.onProgress((int) (progress * 100));
            }

            @Override
            public void onSuccess(Download download) {
                listener.onSuccess(file);
            }

            @Override
            public void onError(Throwable error) {
                listener.onFailure();
            }
        });
        download.setLocalUrl(file.getAbsolutePath());
        DownloadManager.getInstance().start(download);
    }

    public interface DownloadListener {

        void onSuccess(File file);

        void onFailure();

        /**
         * Percent saved, 0 to 100.
         */
        void onProgress(int progress);
    }
}
