/*
 * A clickable span for a link inside rendered HTML text that, on tap, passes its context and
 * stored link string to an OnTagClickListener; it keeps the default ClickableSpan drawing, unlike
 * ImageClickSpan.
 */
package com.calrevia.orangecds.view.widget.htmltext.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrevia.orangecds.view.widget.htmltext.OnTagClickListener;

/**
 * @Describe link 点击的span
 */
public class LinkClickSpan extends ClickableSpan {

    private OnTagClickListener listener;
    private String link;
    private Context context;

    public LinkClickSpan(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, the tap is dropped.
        if (listener != null) {
            listener.onLinkClick(context, link);
        }
    }

}
