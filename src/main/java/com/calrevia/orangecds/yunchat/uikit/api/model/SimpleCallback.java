package com.calrevia.orangecds.yunchat.uikit.api.model;

/**
 * 通用回调
 */
public interface SimpleCallback<T> {
    /**
     * @param success 是否成功
     * @param result  结果，失败时为 null
     * @param code    云信返回码，成功为 200
     */
    void onResult(boolean success, T result, int code);
}
