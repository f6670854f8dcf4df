/*
 * Holds one complaint-reason option: its text and whether it is checked. The key is fixed in the
 * constructor, and only the check state can change.
 */
package com.calrevia.orangecds.model.im;

import java.io.Serializable;

/**
 * 投诉原因选项
 */
public class KeyValueModel implements Serializable {
    private String key;
    private boolean check;

    public KeyValueModel(String key, boolean check) {
        this.key = key;
        this.check = check;
    }

    public String getKey() {
        return key;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
