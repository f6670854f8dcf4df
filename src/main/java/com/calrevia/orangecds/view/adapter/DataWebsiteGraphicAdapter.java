/*
 * Binds graphic search results into rows with a cover image loaded from a URL, a highlighted
 * title, the uploader and the software name. convert casts each item to DataWebsiteGraphicBean, so
 * the list must hold only that type.
 */
package com.calrevia.orangecds.view.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class DataWebsiteGraphicAdapter extends BaseQuickAdapter {

    public DataWebsiteGraphicAdapter() {
        super(R.layout.item_data_website_graphic);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewHolder, Object o) {
        bindGraphic(baseViewHolder,(DataWebsiteGraphicBean) o);
    }

    protected void bindGraphic(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, DataWebsiteGraphicBean graphic){

        // An empty item leaves the row's views as previously bound, including the old cover.
        if(EmptyUtil.isEmpty(graphic)){
            return;
        }

        ImageView image=(ImageView) holder.getView(R.id.iv_cover);
        ImageLoader.loadImage(getContext(),graphic.getCoverImageUrl(),image);

        // em tags become an #FF7400 font tag before Html.fromHtml, which colours the marked text;
        // a null title throws.
        holder.setText(R.id.tv_title, Html.fromHtml(graphic.getTitle().replaceAll("<em>","<font color='#FF7400'>").replaceAll("</em>","</font>")));
        holder.setText(R.id.tv_name,"上传人: "+graphic.getCreateUserName());
        holder.setText(R.id.tv_soft,"适用软件: "+graphic.getSoftwareName());

    }
}
