/*
 * Binds banner ads into rows. Each row always loads its image, and the title view is hidden when
 * the banner has no title.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class NewsBannerAdAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    public NewsBannerAdAdapter() {
        super(R.layout.item_news_banner_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BannerBean item) {
        bindBanner(helper,item);
    }

    protected void bindBanner(@NonNull BaseViewHolder holder, BannerBean bean) {
        ImageView imageView = (ImageView)holder.getView(R.id.iv_cover);
        ImageLoader.loadImage(getContext(),bean.getImage(),imageView);
        // setGone with true hides the title when it is empty; otherwise the title view is shown.
        holder.setGone(R.id.tv_title, EmptyUtil.isEmpty(bean.getTitle()));
        holder.setText(R.id.tv_title,bean.getTitle());
    }
}
