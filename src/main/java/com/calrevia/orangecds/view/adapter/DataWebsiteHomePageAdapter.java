/*
 * Binds one drawing item per row of a list: a cover image loaded through ImageLoader, a title
 * rendered as HTML, and browse and download counts. convert only delegates to bindGraphic, so a
 * subclass can change the binding by overriding that one method.
 */
package com.calrevia.orangecds.view.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class DataWebsiteHomePageAdapter extends BaseQuickAdapter<DataWebsiteGraphicBean, BaseViewHolder> {
    public DataWebsiteHomePageAdapter() {
        super(R.layout.item_data_website_home_page);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataWebsiteGraphicBean item) {
        bindGraphic(helper, item);
    }

    /**
     * 绑定图纸数据
     */
    protected void bindGraphic(@NonNull BaseViewHolder helper, DataWebsiteGraphicBean item) {
        // An empty item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (EmptyUtil.isEmpty(item)) return;

        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.loadImage(getContext(), item.getCoverImageUrl(), ivCover);

        // <em> tags in the title are rewritten as <font> tags with a fixed color, so Html.fromHtml
        // shows those spans colored.
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()
                .replaceAll("<em>", "<font color='#FC5900'>")
                .replaceAll("</em>", "</font>")));
        // Counts are concatenated onto an empty string because setText with an int argument would
        // be taken as a string resource id.
        helper.setText(R.id.tv_browse_num, "" + item.getBrowseCount());
        helper.setText(R.id.tv_download_num, "" + item.getDownLoadCount());
    }
}
