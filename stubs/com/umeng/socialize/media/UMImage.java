/*
 * Stand-in written for this project for the Umeng share SDK (com.umeng.socialize), which is not
 * served here. An image to share, from a bitmap, a web address or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private Bitmap bitmap;
    private String url;
    private int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    /** The web address the image was made from, or null for a bitmap or resource image. */
    @Override
    public String toUrl() {
        return url;
    }

    /** The drawable resource the image was made from, or 0. */
    public int getResId() {
        return resId;
    }
}
