package com.calrevia.orangecds.view.widget.htmltext;

import android.content.Context;

import java.util.List;

/**
 * Taps on the images and links of rendered HTML text.
 */
public interface OnTagClickListener {

    /**
     * urls are all the images of the text; position is the index of the tapped one.
     */
    void onImageClick(Context context, List<String> urls, int position);

    void onLinkClick(Context context, String url);
}
