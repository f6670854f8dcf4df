/*
 * Stand-in written for this project, replacing the unserved library com.r.http.cn:
 * one HTTP request, built with RHttp.Builder and sent through OkHttp. The callback hears the
 * outcome on the main thread: onConvert, then onSuccess if the callback finds the reply ok;
 * onError for a failed call; onCancel once the request is cancelled by its tag, by
 * RequestManager or by the destroy event of its LifecycleProvider.
 * With the system property backend.url set (e.g. http://127.0.0.1:18080), requests to the
 * backend hosts (*.example) go to that address instead, with the same path and query.
 */
package com.r.http.cn;

import android.os.Handler;
import android.os.Looper;

import com.r.http.cn.callback.HttpCallback;
import com.r.http.cn.callback.UploadCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private final Builder builder;
    private final AtomicBoolean ended = new AtomicBoolean();
    private HttpCallback callback;
    private volatile Call call;
    private volatile Disposable lifecycleWatch;

    private RHttp(Builder builder) {
        this.builder = builder;
    }

    /**
     * Cancels every running request that was built with this tag.
     */
    public static void cancel(String tag) {
        RequestManager.getInstance().cancel(tag);
    }

    public void request(HttpCallback callback) {
        start(callback, null);
    }

    /**
     * Sends the files as a multipart form, together with the parameters.
     */
    public void upload(UploadCallback callback) {
        start(callback, callback);
    }

    String tag() {
        return builder.tag;
    }

    private void start(HttpCallback callback, UploadCallback uploadCallback) {
        this.callback = callback;
        Request request;
        try {
            request = buildRequest(uploadCallback);
        } catch (RuntimeException e) {
            fail(-1, String.valueOf(e.getMessage()));
            return;
        }
        call = RequestManager.getInstance().client().newCall(request);
        RequestManager.getInstance().add(this);
        watchLifecycle();
        if (ended.get()) {
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(-1, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        reply(body);
                    } else {
                        fail(response.code(), response.message().isEmpty() ? "HTTP " + response.code() : response.message());
                    }
                } catch (IOException e) {
                    fail(-1, e.getMessage() != null ? e.getMessage() : e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest(UploadCallback uploadCallback) {
        String api = builder.apiUrl == null ? "" : builder.apiUrl;
        String url;
        if (api.startsWith("http://") || api.startsWith("https://") || builder.baseUrl == null) {
            url = api;
        } else {
            String base = builder.baseUrl.endsWith("/") ? builder.baseUrl.substring(0, builder.baseUrl.length() - 1) : builder.baseUrl;
            url = api.isEmpty() || api.startsWith("/") ? base + api : base + "/" + api;
        }
        HttpUrl httpUrl = toBackend(url);

        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, Object> header : builder.headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                headers.addUnsafeNonAscii(header.getKey(), String.valueOf(header.getValue()));
            }
        }

        boolean get = "GET".equals(builder.method);
        RequestBody body = null;
        if (uploadCallback != null) {
            body = multipart(uploadCallback);
        } else if (!get && builder.bodyString != null) {
            body = RequestBody.create(builder.isJson ? JSON : TEXT, builder.bodyString);
        } else if (!get) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : builder.parameters.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = form.build();
        }
        // A GET has no body, so its parameters go into the query and a body string given to it is
        // not sent. A POST whose body is the string carries its parameters in the query too.
        if (get || builder.bodyString != null && uploadCallback == null) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : builder.parameters.entrySet()) {
                if (param.getValue() != null) {
                    query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            httpUrl = query.build();
        }
        return new Request.Builder()
                .url(httpUrl)
                .headers(headers.build())
                .method(get ? "GET" : "POST", body)
                .build();
    }

    private RequestBody multipart(final UploadCallback uploadCallback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : builder.parameters.entrySet()) {
            if (param.getValue() != null) {
                form.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        int index = 0;
        int count = builder.files.size();
        for (Map.Entry<String, File> entry : builder.files.entrySet()) {
            File file = entry.getValue();
            if (file == null) {
                continue;
            }
            index++;
            form.addFormDataPart(entry.getKey(), file.getName(), new FileBody(file, index, count, uploadCallback));
        }
        return form.build();
    }

    /**
     * Sends a backend host (*.example) to the base in the system property backend.url, keeping
     * path and query. Without the property, or for other hosts, the url stays as it is.
     */
    public static HttpUrl toBackend(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String backend = System.getProperty("backend.url");
        String host = httpUrl.host();
        if (backend == null || backend.isEmpty() || !(host.equals("example") || host.endsWith(".example"))) {
            return httpUrl;
        }
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        String query = httpUrl.encodedQuery();
        return HttpUrl.get(base + httpUrl.encodedPath() + (query != null ? "?" + query : ""));
    }

    private void watchLifecycle() {
        LifecycleProvider provider = builder.lifecycle;
        if (provider == null) {
            return;
        }
        lifecycleWatch = provider.lifecycle().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) {
                if (event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY || event == FragmentEvent.DETACH) {
                    cancelRequest();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
            }
        });
        // The provider may have been destroyed already and cancelled the request while subscribing.
        if (ended.get()) {
            lifecycleWatch.dispose();
        }
    }

    /**
     * Ends the request once; a later reply or cancel finds it ended and does nothing.
     */
    private boolean end() {
        if (!ended.compareAndSet(false, true)) {
            return false;
        }
        RequestManager.getInstance().remove(this);
        Disposable watch = lifecycleWatch;
        if (watch != null) {
            watch.dispose();
        }
        return true;
    }

    void cancelRequest() {
        if (!end()) {
            return;
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }

    private void fail(final int code, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (end()) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    private void reply(final String body) {
        onMain(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (!end()) {
                    return;
                }
                Object result;
                try {
                    result = callback.onConvert(body);
                    if (result == null || !callback.isBusinessOk()) {
                        return;
                    }
                } catch (RuntimeException e) {
                    callback.onError(-1, e.getMessage() != null ? e.getMessage() : e.toString());
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A file part that reports how much of it has been written.
     */
    private class FileBody extends RequestBody {
        private final File file;
        private final int index;
        private final int count;
        private final UploadCallback uploadCallback;

        FileBody(File file, int index, int count, UploadCallback uploadCallback) {
            this.file = file;
            this.index = index;
            this.count = count;
            this.uploadCallback = uploadCallback;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long sent = 0;
            int percent = -1;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    sent += read;
                    int now = total > 0 ? (int) (sent * 100 / total) : 100;
                    if (now != percent) {
                        percent = now;
                        progress(sent, total);
                    }
                }
            }
            if (percent == -1) {
                progress(0, 0);
            }
        }

        private void progress(final long sent, final long total) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (!ended.get()) {
                        uploadCallback.onProgress(file, sent, total, total > 0 ? (float) sent / total : 1f, index, count);
                    }
                }
            });
        }
    }

    public static class Builder {
        private String method = "POST";
        private String tag;
        private String baseUrl;
        private String apiUrl;
        private final Map<String, Object> headers = new LinkedHashMap<>();
        private final Map<String, Object> parameters = new LinkedHashMap<>();
        private String bodyString;
        private boolean isJson;
        private final Map<String, File> files = new LinkedHashMap<>();
        private LifecycleProvider lifecycle;

        public Builder get() {
            method = "GET";
            return this;
        }

        public Builder post() {
            method = "POST";
            return this;
        }

        /**
         * The tag that RHttp.cancel(tag) and RequestManager.cancel(tag) look for.
         */
        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * The path after baseUrl (or a whole url).
         */
        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder addHeader(Map<String, Object> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        /**
         * Query parameters of a GET, form fields of a POST or an upload.
         */
        public Builder addParameter(Map<String, Object> parameters) {
            if (parameters != null) {
                this.parameters.putAll(parameters);
            }
            return this;
        }

        public Builder setBodyString(String bodyString, boolean isJson) {
            this.bodyString = bodyString;
            this.isJson = isJson;
            return this;
        }

        public Builder file(Map<String, File> files) {
            if (files != null) {
                this.files.putAll(files);
            }
            return this;
        }

        /**
         * The request is cancelled when this provider reports its destroy (or fragment detach)
         * event.
         */
        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public RHttp build() {
            return new RHttp(this);
        }
    }
}
