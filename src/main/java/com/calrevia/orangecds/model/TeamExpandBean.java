/*
 * Holds the type value from a team's extension field, read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 云信群扩展字段
 */
public class TeamExpandBean implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
