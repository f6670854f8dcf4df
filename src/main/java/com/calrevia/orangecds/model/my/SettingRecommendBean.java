/*
 * Describes one personalized-recommendation switch: display name, description, on state, type and
 * key, all set once in the constructor. Only getters exist, so changing the open state means
 * building a new object.
 */
package com.calrevia.orangecds.model.my;

import java.io.Serializable;

/**
 * 个性化推荐设置项，typeEnum：ALL/NEWS/PLAN/DATA
 */
public class SettingRecommendBean implements Serializable {
    private String name;
    private String desc;
    private boolean open;
    private String typeEnum;
    private String key;

    public SettingRecommendBean(String name, String desc, boolean open, String typeEnum, String key) {
        this.name = name;
        this.desc = desc;
        this.open = open;
        this.typeEnum = typeEnum;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isOpen() {
        return open;
    }

    public String getTypeEnum() {
        return typeEnum;
    }
}
