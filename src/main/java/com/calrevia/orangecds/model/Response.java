package com.calrevia.orangecds.model;

import com.google.a.a.c_2;
import com.google.a.f;
import com.google.a.l;

import java.io.Serializable;

public class Response implements Serializable {

    @c_2(a = "status")
    private int status;

    /**
     * The field is msg, but its annotation names "message".
     */
    @c_2(a = "message")
    private String msg;

    @c_2(a = "pageable")
    private PageableBean pageable;

    @c_2(a = "data")
    private l data;

    /**
     * Only exactly 200 counts as success. Any other code, even another 2xx, returns false.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    @Override
    public String toString() {
        // Labels status as "code" and data as "result", not by their annotation names.
        return "[http response]{\"code\": " + status + ",\"msg\":" + msg + ",\"result\":" + new f().a(data) + "}";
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

    public l getData() {
        return data;
    }

    public void setData(l data) {
        this.data = data;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }
}
