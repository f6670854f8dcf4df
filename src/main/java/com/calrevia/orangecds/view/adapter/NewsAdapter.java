/*
 * Binds feed rows from NewsBean items, each carrying either a news detail or a banner. Both kinds
 * share the same title, cover and description views. A missing image hides the cover, and the
 * description line differs by kind.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.model.find.NewsBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.utils.DateUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        bindNews(helper,item);
    }

    protected void bindNews(@NonNull BaseViewHolder holder, NewsBean bean) {
        ImageView imageView = (ImageView)holder.getView(R.id.iv_cover);
        // isNews is tested before isBanner, so an item reporting both is drawn as news. An item
        // reporting neither is left unbound here.
        if(bean.isNews()){
            NewsDetailBean item = bean.getResp();
            holder.setText(R.id.tv_title,item.getTitle());
            // Without a head image the cover is set to GONE, so a recycled row does not keep
            // showing an earlier picture.
            if(EmptyUtil.isEmpty(item.getHeadImg())){
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(),item.getHeadImg(),imageView);
            }

            // Joins source, formatted time and view count, for example "Source | <date> | 12浏览",
            // where the last part reads "12 views".
            holder.setText(R.id.tv_desc,item.getSource()+" | "+DateUtils.formatDate(item.getTime())+
                    " | "+item.getCountView()+"浏览");

        }else if(bean.isBanner()) {
            BannerBean item = bean.getBanners();
            holder.setText(R.id.tv_title,item.getTitle());
            if(EmptyUtil.isEmpty(item.getImage())){
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(),item.getImage(),imageView);
            }

            // Banners have no time field, so they show the fixed label "刚刚", meaning "just now".
            holder.setText(R.id.tv_desc,"刚刚");
        }
    }
}
