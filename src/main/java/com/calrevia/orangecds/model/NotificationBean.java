/*
 * Carries only the category of a custom notification, read-only once deserialized.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 云信自定义通知内容
 */
public class NotificationBean implements Serializable {
    private String category;

    public String getCategory() {
        return category;
    }
}
