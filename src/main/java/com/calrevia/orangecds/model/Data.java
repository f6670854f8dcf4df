/*
 * Serializable holder for three values kept under snake_case names: a pri_key string, a long
 * current_time and a params string. Each accessor simply reads or writes its field.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class Data implements Serializable{

    private String pri_key;
    private long current_time;
    private String params;

    public String getPri_key() {
        return pri_key;
    }

    public void setPri_key(String pri_key) {
        this.pri_key = pri_key;
    }
    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
