package com.calrevia.orangecds.view.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * One cell of the operation header grid.
 */
public class OperationEntity implements Serializable {

    private String title;

    public OperationEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
