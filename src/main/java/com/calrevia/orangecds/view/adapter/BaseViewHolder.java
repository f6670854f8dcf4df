/*
 * Serves as a generic RecyclerView holder that caches child views by id, so each id is looked up
 * with findViewById only once per holder. It also offers setters for text, images, background,
 * visibility, progress, rating and click listeners. Every setter resolves its view through
 * getView(int), casts it to the type it needs, and returns this so that calls can be chained.
 */
package com.calrevia.orangecds.view.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. Entries last as long as this holder, which stays tied to the same item
     * view across binds.
     */
    private final SparseArray<View> views;
    public View rootView;


    public BaseViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
        this.rootView = itemView;
    }


    public View getView() {
        return rootView;
    }


    /**
     * The cast is unchecked, so asking for the wrong view type surfaces as a ClassCastException at
     * the caller's assignment. An id that is not in the layout stores null, so it is searched
     * again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    public BaseViewHolder setTextRes(int viewId, int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }


    public BaseViewHolder setText2(int viewId, CharSequence content) {
        TextView view = getView(viewId);
        view.setText(content);
        return this;
    }


    public BaseViewHolder setTextColor2(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }


    public BaseViewHolder addLinks(int viewId) {
        TextView view = getView(viewId);
        // Turns any web, email, phone or map text currently in the view into clickable links, so
        // it must run after the text is set.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }


    public BaseViewHolder setImageRes(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }


    public BaseViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }


    public BaseViewHolder setImageBitmap2(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }


    public BaseViewHolder setBackgroundColor2(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }


    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }


    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false maps to GONE, not INVISIBLE, so a hidden view gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    public BaseViewHolder setProgress2(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }


    public BaseViewHolder setProgressMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // The max is set before the progress because the progress is clamped to the current max.
        // With an old max of 100, a progress of 150 set before a new max of 200 would stay at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }


    public BaseViewHolder setRating2(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }


    public BaseViewHolder setRatingMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // The max is applied first for the same reason, so that the rating is measured against the
        // new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }


    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }


    public BaseViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

}
