package com.calrevia.orangecds.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * data为字符串的返回结果
 */
public class ResponseStr implements Serializable {

    @SerializedName("status")
    private int status;

    /**
     * The field is msg, but its JSON name is "message", as in Response.
     */
    @SerializedName("message")
    private String msg;

    @SerializedName("data")
    private String data;

    /**
     * Only exactly 200 counts as success.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
