/*
 * A clickable span for an image inside rendered HTML text: a tap forwards the context, the whole
 * image list and this span's position in that list to an OnTagClickListener, and the span is
 * painted in the paint's link color without an underline.
 */
package com.calrevia.orangecds.view.widget.htmltext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrevia.orangecds.view.widget.htmltext.OnTagClickListener;

import java.util.List;

/**
 * @Describe image 点击的span
 */
public class ImageClickSpan extends ClickableSpan {

    private List<String> images;
    private Context context;
    private int position;
    private OnTagClickListener listener;

    public ImageClickSpan(Context context, List<String> images, int position) {
        this.context = context;
        this.images = images;
        this.position = position;
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Until setListener is called, taps are ignored.
        if (listener != null) {
            listener.onImageClick(context, images, position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

}
