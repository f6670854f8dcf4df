/*
 * Holds a single image address string, canvasImageUrl, through one getter and one setter.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class ShareImageModel implements Serializable {

    private String canvasImageUrl;

    public String getCanvasImageUrl() {
        return canvasImageUrl;
    }

    public void setCanvasImageUrl(String canvasImageUrl) {
        this.canvasImageUrl = canvasImageUrl;
    }
}
