/*
 * Holds a list row made of an image and a title, looking both child views up by id once when the
 * holder is created so binding code can reuse them.
 */
package com.calrevia.orangecds.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;

//图片，并且有标题。
public class ImageTitleHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public ImageTitleHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        titleView = itemView.findViewById(R.id.bannerTitle);
    }
}
