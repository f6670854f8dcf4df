/*
 * Upload callback that parses the server body into FIleResponse. On success the data element goes
 * to parseData and its result is returned; otherwise onError runs and null is returned. The parsed
 * response stays in a field for isBusinessOk, so that method needs onConvert to have run first.
 */
package com.calrevia.orangecds.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.callback.UploadCallback;
import com.calrevia.orangecds.model.FIleResponse;

import java.io.File;

public abstract class RUploadCallback<T> extends UploadCallback<T> {
    private FIleResponse response;

    @Override
    public T onConvert(String receiveData) {
        T t = null;
        // 拿到返回结果
        response = new Gson().fromJson(receiveData, FIleResponse.class);

        //是否成功
        if (response.isSuccess()) {
            t = parseData(response.getData());
        } else {
            // Failure passes -1 as the code and the response status as the message text, so
            // onError gets no numeric server status on this path.
            onError(-1, response.getStatus());
        }
        return t;
    }

    /**
     * 重写请求拦截器，主要判断请求数据返回的是否成功
     *
     * @return 返回如果是true，则请求成功；false失败。
     */
    @Override
    public boolean isBusinessOk() {
        return response.isSuccess();
    }

    /**
     * Json解析
     *
     * @param receiveData 接收服务器返回的数据，data={}里里面的内容，一般为（JSONObject，JSONArray，String，number）类型
     */
    public abstract T parseData(JsonElement receiveData);

    @Override
    public abstract void onError(int code, String msg);

    @Override
    public abstract void onProgress(File file, long currentSize, long totalSize, float progress, int currentIndex, int totalFile);

    @Override
    public abstract void onSuccess(T data);

    @Override
    public abstract void onCancel();

}
