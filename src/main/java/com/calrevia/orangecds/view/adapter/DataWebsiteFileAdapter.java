/*
 * Binds document search results into rows with a file-type icon, a highlighted title, the uploader
 * and the enable time. convert casts each item to DataWebsiteDocumentBean, so the list must hold
 * only that type.
 */
package com.calrevia.orangecds.view.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.utils.DateUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class DataWebsiteFileAdapter extends BaseQuickAdapter {

    public DataWebsiteFileAdapter() {
        super(R.layout.item_data_website_document);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewHolder, Object o) {
        bindDocument(baseViewHolder,(DataWebsiteDocumentBean)o);
    }

    protected void bindDocument(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, DataWebsiteDocumentBean document){

        // An empty document leaves the row's views as they were bound before.
        if(EmptyUtil.isEmpty(document)){
            return;
        }

        ImageView image=(ImageView) holder.getView(R.id.iv_cover);
        // The icon drawable is chosen from the file type through InfoConst.getFileIconRes.
        ImageLoader.loadDrawable(getContext(),getContext().getDrawable(InfoConst.getFileIconRes(document.getFileType())),image);

        // Text inside em tags is rewrapped in a font tag, so Html.fromHtml shows it in #FF7400. A
        // null title throws here.
        holder.setText(R.id.tv_title, Html.fromHtml(document.getTitle().replaceAll("<em>","<font color='#FF7400'>").replaceAll("</em>","</font>")));
        holder.setText(R.id.tv_name,"上传人: "+document.getCreateUserName());
        holder.setText(R.id.tv_time,"上传时间: "+ DateUtils.formatDate(document.getEnableTime()));
    }

}
