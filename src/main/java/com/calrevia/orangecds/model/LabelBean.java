/*
 * Holds one personal tag in a tag list: an int type and a name, both set in the constructor and
 * changeable later through setters.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 个人标签，tagType 1 为“添加标签”按钮
 */
public class LabelBean implements Serializable {
    private int tagType;
    private String tagName;

    /**
     * Nothing is checked here, so a null or empty name is stored as given.
     */
    public LabelBean(int tagType, String tagName) {
        this.tagType = tagType;
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
