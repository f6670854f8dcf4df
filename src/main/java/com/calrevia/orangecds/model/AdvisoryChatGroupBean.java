/*
 * Holds a single chat group id, readable only through its getter.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 咨询群（云信群）
 */
public class AdvisoryChatGroupBean implements Serializable {
    private String tid;//云信群ID

    public String getTid() {
        return tid;
    }
}
