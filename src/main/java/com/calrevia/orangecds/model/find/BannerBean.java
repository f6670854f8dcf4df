/*
 * Describes a carousel banner, either deserialized from the server through the no-argument
 * constructor or built locally from a drawable resource.
 */
package com.calrevia.orangecds.model.find;

import com.calrevia.orangecds.utils.Utils;

import java.io.Serializable;

/**
 * 轮播图
 */
public class BannerBean implements Serializable {
    private String id;
    private String title;
    private String url;
    private String image;

    public BannerBean() {
    }

    /**
     * A local banner: image is the android.resource:// address of the drawable.
     */
    public BannerBean(int id, int imageRes) {
        // The int id is stored as a string, so local banners use the same id type as the server's.
        this.id = String.valueOf(id);
        this.image = "android.resource://" + Utils.getApp().getPackageName() + "/" + imageRes;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
