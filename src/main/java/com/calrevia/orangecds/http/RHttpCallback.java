package com.calrevia.orangecds.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.callback.HttpCallback;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.Response;
import com.blankj.utilcode.util.LogUtils;

public abstract class RHttpCallback<T> extends HttpCallback<T> {
    private Response response;
    private String receiveData;

    /**
     * Expects a non-empty JSON body in the Response shape. The result is stored in response, which
     * getPageable and isBusinessOk() read later.
     */
    @Override
    public T onConvert(String receiveData) {
        this.receiveData = receiveData;
        LogUtils.e("------过滤null数据后的receiveData = " + receiveData);
        T t = null;
        // 拿到返回结果
        response = new Gson().fromJson(this.receiveData, Response.class);
        int status = response.getStatus();
        String msg = response.getMsg();
        JsonElement data = response.getData();

        //status为101时刷新并跳转首页
        if (status == 101) {
            InfoConst.refreshHome();
            InfoConst.navigateToHome();
        }

        //是否成功
        if (response.isSuccess()) {
            // Non-null data is only parsed and returned here. Null data is reported through
            // onSuccess(null) and the method returns null.
            if (data != null) {
                t = parseData(data);
            } else {
                onSuccess((T) null);
            }
        } else {
            //失败
            onError(status, msg);

        }
        return t;
    }

    /**
     * Returns null until onConvert(String) has stored a response, and also when that response has
     * no pageable.
     */
    public PageableBean getPageable() {
        return response != null && response.getPageable() != null ? response.getPageable() : null;
    }

    /**
     * 重写请求拦截器，主要判断请求数据返回的是否成功
     *
     * @return 返回如果是true，则请求成功；false失败。
     */
    @Override
    public boolean isBusinessOk() {
        // Only valid after onConvert(String) has assigned response.
        return response.isSuccess();
    }


    public String getReceiveData() {
        return receiveData;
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
    public abstract void onSuccess(T data);

    @Override
    public abstract void onCancel();
}
