/*
 * Keeps the raw response text without parsing it. onConvert stores and logs the string and returns
 * null, so parseData is not called from here; the text is read back through getReceiveData.
 */
package com.calrevia.orangecds.http;

import com.google.gson.JsonElement;
import com.r.http.cn.callback.HttpCallback;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.Response;
import com.blankj.utilcode.util.LogUtils;

public abstract class RHttpNotParsingCallback<T> extends HttpCallback<T> {
    private Response response;
    private String receiveData;

    @Override
    public T onConvert(String receiveData) {
        this.receiveData = receiveData;
        LogUtils.e("NotParsingReceive = "+receiveData);
        T t = null;
        return t;
    }

    public PageableBean getPageable(){
        return response != null && response.getPageable() != null ? response.getPageable() : null;
    }
    /**
     * 重写请求拦截器，主要判断请求数据返回的是否成功
     * @return 返回如果是true，则请求成功；false失败。
     */
    @Override
    public boolean isBusinessOk() {
        // An absent response counts as success, so with no response stored this returns true.
        return response == null || response.isSuccess();
    }


    public String getReceiveData() {
        return receiveData;
    }

    /**
     * Json解析
     * @param receiveData 接收服务器返回的数据，data={}里里面的内容，一般为（JSONObject，JSONArray，String，number）类型
     */
    public abstract T parseData(JsonElement receiveData);

    @Override
    public abstract void onError(int code, String msg);

    @Override
    public abstract void onSuccess(T data);

    @Override
    public abstract void onCancel();
}
