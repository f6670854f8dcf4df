package com.calrevia.orangecds.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * 文件上传返回结果
 * status is the file server's status text; only "200" counts as success, as in Response.
 */
public class FIleResponse implements Serializable {
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }

    private String status;

    public boolean isSuccess() {
        return "200".equals(status);
    }

    public String getStatus() {
        return status;
    }
}
