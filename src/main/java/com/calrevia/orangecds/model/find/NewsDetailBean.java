/*
 * Describes one news item: id, title, header image, source, time and view count. Every field is
 * read-only, and time is a Date, so how it is parsed depends on the deserializer's date format.
 */
package com.calrevia.orangecds.model.find;

import java.io.Serializable;
import java.util.Date;

/**
 * 资讯
 */
public class NewsDetailBean implements Serializable {
    private String id;
    private String title;
    private String headImg;
    private String source;
    private Date time;
    private long countView;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getSource() {
        return source;
    }

    public Date getTime() {
        return time;
    }

    public long getCountView() {
        return countView;
    }
}
