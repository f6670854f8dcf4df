/*
 * Feeds a banner with pages that show an image and an optional title. onCreateHolder and
 * onBindView delegate to createHolder and bindImage. Each page loads its image with Glide behind a
 * loading-drawable thumbnail, then shows or hides the title depending on whether the banner has
 * one.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.view.adapter.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<BannerBean, ImageTitleHolder> {

    public ImageTitleAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindView(ImageTitleHolder holder, BannerBean data, int position, int size) {
        bindImage(holder, data, position, size);
    }

    public ImageTitleHolder createHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false);
        return new ImageTitleHolder(view);
    }

    public void bindImage(ImageTitleHolder holder, BannerBean data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.getImage())
                .thumbnail(Glide.with(holder.itemView)
                        .load(Integer.valueOf(R.drawable.loading))).into(holder.imageView);
        // Visibility is set on both branches, so a reused page drops or regains the title to match
        // the current banner. An empty or null title hides the view.
        if (EmptyUtil.isEmpty(data.getTitle())) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(data.getTitle());
        }
    }
}
