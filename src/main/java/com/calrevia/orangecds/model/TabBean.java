/*
 * Describes one tab or category entry, whose selected flag can be toggled and whose name can be
 * replaced.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 标签/分类Tab
 */
public class TabBean implements Serializable {
    private int id;
    private String code;
    private String name;
    private int type;
    private boolean select;

    /**
     * Tabs keyed by code: type stays 0 and id stays 0 unless the object is deserialized.
     */
    public TabBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Tabs keyed by type: code stays null, so code and type identify a tab in different lists.
     */
    public TabBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
