/*
 * Describes one drawing in the data station: id, title, cover image URL, software used, creator
 * name, and browse and download counts. Every field is read-only, and the counts are longs that
 * stay 0 when absent.
 */
package com.calrevia.orangecds.model.find;

import java.io.Serializable;

/**
 * 资料站图纸
 */
public class DataWebsiteGraphicBean implements Serializable {
    private String id;
    private String title;
    private String coverImageUrl;
    private String softwareName;
    private String createUserName;
    private long browseCount;
    private long downLoadCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getSoftwareName() {
        return softwareName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public long getBrowseCount() {
        return browseCount;
    }

    public long getDownLoadCount() {
        return downLoadCount;
    }
}
