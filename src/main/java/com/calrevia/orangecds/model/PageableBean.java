/*
 * Holds the total page and element counts of a paged result, both read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageableBean implements Serializable {
    private int totalPages;
    private int totalElements;

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
