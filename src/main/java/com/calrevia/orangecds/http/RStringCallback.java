/*
 * Handles responses whose data field is a string. onConvert parses the body into ResponseStr; on
 * success it hands non-empty data to parseStringData, and on failure it reports status and msg
 * through onError. The parsed response stays in a field that isBusinessOk reads later, so
 * onConvert has to run first.
 */
package com.calrevia.orangecds.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.callback.HttpCallback;
import com.calrevia.orangecds.model.ResponseStr;

/**
 * 返回结果是字符串类型的接口封装
 *
 * @param <T>
 */
public abstract class RStringCallback<T> extends HttpCallback<T> {
    private ResponseStr response;

    /**
     * 接受请求返回来的数据，分发给onSuccess(Object data) 方法
     *
     * @param receiveData 请求返回来的数据
     */
    @Override
    public T onConvert(String receiveData) {
        T t = null;
        // 拿到返回结果
        response = new Gson().fromJson(receiveData, ResponseStr.class);
        int status = response.getStatus();
        String msg = response.getMsg();
        String data = response.getData();

        if (response.isSuccess()) {
            //转化为Bean
            if (!TextUtils.isEmpty(data) && !TextUtils.equals("", data)) {
                t = parseStringData(data);
            } else {
                // Reached when data is null or has length 0. onSuccess(null) is called here, and
                // onConvert itself returns null.
                onSuccess((T) null);
            }
        } else {
            //失败
            onError(status, msg);
        }
        return t;
    }

    /**
     * json转化对象
     *
     * @param jsonElement JsonElement
     * @return Object
     */
    public T parseElement(JsonElement jsonElement, TypeToken typeToken) {
        // Uses a new Gson on each call and a raw TypeToken, so the result is an unchecked T. A
        // mismatch with the caller's T only shows up as a ClassCastException where the value is
        // used.
        return new Gson().fromJson(jsonElement, typeToken.getType());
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

    public String parseData(JsonElement receiveData){
        return null;
    }

    @Override
    public abstract void onError(int code, String msg);

    @Override
    public abstract void onSuccess(T data);

    @Override
    public abstract void onCancel();

    /**
     * Json解析
     *
     * @param receiveData 接收服务器返回的数据，data={}里里面的内容，一般为（JSONObject，JSONArray，String，number）类型
     */
    public abstract T parseStringData(String receiveData);

}
