/*
 * Holds a list row whose whole item view is itself an ImageView; the constructor casts it, so
 * passing any other view type fails with a ClassCastException.
 */
package com.calrevia.orangecds.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
