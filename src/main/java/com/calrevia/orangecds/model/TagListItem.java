/*
 * Holds the name of one scheme tag, read-only once deserialized.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 方案标签
 */
public class TagListItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
