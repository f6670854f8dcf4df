package com.calrevia.orangecds.view.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * A left-hand entry of a two-level filter, named by its type.
 */
public class FilterTwoEntity implements Serializable {

    private String type;
    private boolean isSelected;

    public FilterTwoEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
