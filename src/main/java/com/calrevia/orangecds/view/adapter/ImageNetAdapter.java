/*
 * Feeds a banner with image-only pages. onCreateHolder and onBindView just delegate to the public
 * createHolder and bindImage, so the page can be built and bound from outside the banner too. Each
 * page loads the banner's image with Glide and shows the bundled loading drawable as a thumbnail
 * until the image arrives.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.view.adapter.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerBean, ImageHolder> {

    public ImageNetAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        bindImage(holder, data, position, size);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        // 注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    public void bindImage(ImageHolder holder, BannerBean data, int position, int size) {
        // Binding Glide to the item view ties the request to that view's lifecycle. The thumbnail
        // is a second request that loads the loading drawable by resource id.
        Glide.with(holder.itemView)
                .load(data.getImage())
                .thumbnail(Glide.with(holder.itemView)
                        .load(Integer.valueOf(R.drawable.loading))).into(holder.imageView);
    }
}
