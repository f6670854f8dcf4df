/*
 * Fetches HTTP resources with HttpURLConnection, either as a single string or saved to a file
 * through FileDownload. Each request stores its URL in the url field, overwriting the previous
 * one. downloadFile gets its stream from openStream and closes it itself.
 */
package com.calrevia.orangecds.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
    private URL url = null;
    private final String tag = "TAG";

    public HttpDownloader() {
    }

    public String downloadString(String urlStr) {
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader buffer = null;

        try {
            this.url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) this.url.openConnection();
            buffer = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            // Lines are appended without their line breaks, so a body "a\nb" returns "ab"; after
            // an IOException whatever was read so far is returned, possibly empty.
            while ((line = buffer.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return sb.toString();
    }

    public int downloadFile(String url, String path, String fileName) {
        InputStream input = null;

        try {
            FileDownload fileDownloadUtils = new FileDownload();
            // Path and name are joined directly, so the path must end with a separator, as in
            // "/data/dl/" + "a.apk".
            File file = new File(path + fileName);
            if (file.exists()) {
                file.delete();
            }

            input = this.openStream(url);
            file = fileDownloadUtils.writeToFile(path, fileName, input);
            // 0 means writeToFile returned a file; -1 covers a null result or any IOException,
            // including an HTTP error status raised by getInputStream.
            if (file != null) {
                return 0;
            }

            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public InputStream openStream(String urlStr) throws IOException {
        this.url = new URL(urlStr);
        HttpURLConnection urlConnection = (HttpURLConnection)this.url.openConnection();
        return urlConnection.getInputStream();
    }
}
