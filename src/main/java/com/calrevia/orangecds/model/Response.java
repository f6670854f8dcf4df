/*
 * Maps a server reply read by Gson: the JSON keys status, message, pageable and data fill the
 * matching fields, with message going into msg. data stays an untyped JsonElement for the caller
 * to convert.
 */
package com.calrevia.orangecds.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String msg;

    @SerializedName("pageable")
    private PageableBean pageable;

    @SerializedName("data")
    private JsonElement data;

    /**
     * Only status 200 counts as success; other 2xx codes such as 201 return false.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    @Override
    public String toString() {
        // Builds a summary string using a new Gson on each call. msg is inserted as is, and data
        // is serialized back to JSON text.
        return "[http response]{\"code\": " + status + ",\"msg\":" + msg + ",\"result\":" + new Gson().toJson(data) + "}";
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }
}
