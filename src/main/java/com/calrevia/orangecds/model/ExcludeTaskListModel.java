/*
 * Serializable wrapper around a single list of strings, appUserTaskExcludeList. The list reference
 * is stored and returned as it is.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.List;

public class ExcludeTaskListModel implements Serializable {
    public List<String> getAppUserTaskExcludeList() {
        return appUserTaskExcludeList;
    }

    public void setAppUserTaskExcludeList(List<String> appUserTaskExcludeList) {
        this.appUserTaskExcludeList = appUserTaskExcludeList;
    }

    private List<String> appUserTaskExcludeList;

}
