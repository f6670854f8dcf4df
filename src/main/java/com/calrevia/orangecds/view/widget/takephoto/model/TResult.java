package com.calrevia.orangecds.view.widget.takephoto.model;

import java.util.ArrayList;

/**
 * The images of one pick, in the order they were chosen. Never holds a null list.
 */
public class TResult {
    private ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
