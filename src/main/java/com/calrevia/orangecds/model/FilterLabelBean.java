/*
 * Describes one selectable filter label: a display value, a key, a numeric min/max range and a
 * checked flag. Two labels are equal when both key and value match by StringUtils.equalsContent.
 * The range and checked state do not affect equality or hashing.
 */
package com.calrevia.orangecds.model;

import com.calrevia.orangecds.utils.StringUtils;

import java.io.Serializable;

/**
 * 筛选的label
 */

public class FilterLabelBean implements Serializable {
    private String value;
    private String key;
    /**
     * minKey and maxKey are stored as given. No code here checks that minKey is not greater than
     * maxKey.
     */
    private long minKey;
    private long maxKey;
    private boolean isCheck = false;

    public FilterLabelBean() {
    }

    public FilterLabelBean(String value, String key, long minKey, long maxKey) {
        this.value = value;
        this.key = key;
        this.minKey = minKey;
        this.maxKey = maxKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getMinKey() {
        return minKey;
    }

    public void setMinKey(long minKey) {
        this.minKey = minKey;
    }

    public long getMaxKey() {
        return maxKey;
    }

    public void setMaxKey(long maxKey) {
        this.maxKey = maxKey;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FilterLabelBean) {
            FilterLabelBean labelBean = (FilterLabelBean) obj;
            if (labelBean == null) {
                return false;
            }
            // Compares key first and then value. The range bounds and isCheck are ignored, so
            // labels that differ only in range count as the same filter.
            return StringUtils.equalsContent((CharSequence) key, (CharSequence) labelBean.getKey()) && StringUtils.equalsContent((CharSequence) value, (CharSequence) labelBean.getValue());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from key and value, with null as 0, to match the fields equals compares. For
        // example, key "a" with a null value gives 31 * 97 = 3007.
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}
