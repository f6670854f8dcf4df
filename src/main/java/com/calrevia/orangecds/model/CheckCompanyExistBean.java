/*
 * Carries the single integer flag returned by the company existence check.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 企业是否已存在
 */
public class CheckCompanyExistBean implements Serializable {
    private int flag;

    public int getFlag() {
        return flag;
    }
}
