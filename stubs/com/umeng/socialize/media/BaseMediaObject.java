/*
 * Stand-in written for this project for the Umeng share SDK (com.umeng.socialize), which is not
 * served here. What UMWeb and UMImage share: title, description and thumbnail.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mText;
    protected String mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        this.mText = title;
    }

    public String getTitle() {
        return mText;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    public abstract String toUrl();
}
