/*
 * Describes one document in the data station: id, title, file type, creator name and the time it
 * was enabled, all read-only once deserialized.
 */
package com.calrevia.orangecds.model.find;

import java.io.Serializable;
import java.util.Date;

/**
 * 资料站文档
 */
public class DataWebsiteDocumentBean implements Serializable {
    private String id;
    private String title;
    private String fileType;
    private String createUserName;
    private Date enableTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileType() {
        return fileType;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public Date getEnableTime() {
        return enableTime;
    }
}
