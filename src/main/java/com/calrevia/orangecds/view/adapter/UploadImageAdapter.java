/*
 * Binds each FileInfoBean to an image cell with a delete button for an upload grid. convert casts
 * the untyped item and passes it to bindImageItem. That method loads the item's old file into the
 * image when one exists. It tags the delete button with the bean, so the single click listener
 * given to the constructor can tell which item was tapped. For items whose type is not 0 it hides
 * the delete button and shows an add-picture icon instead.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;

import java.util.List;


/**
 * @Description:上传图片
 */
public class UploadImageAdapter extends BaseQuickAdapter {

    private View.OnClickListener clickListener;
    private Context context;

    public UploadImageAdapter(@Nullable List<FileInfoBean> data, @org.jetbrains.annotations.Nullable Context context, View.OnClickListener listener) {
        super(R.layout.simple_rv_image_item, data);
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        FileInfoBean bean = (FileInfoBean) obj;
        //设置图片加载
        bindImageItem(helper, bean);
    }

    /**
     * 设置图片加载
     */
    protected void bindImageItem(BaseViewHolder helper, FileInfoBean item) {
        ImageView image = helper.getView(R.id.iv_image_item);
        ImageView delete = helper.getView(R.id.iv_delete);
        if (item.getOldFile() != null) {
            ImageLoaderUtils.loadFile(context, item.getOldFile(), image);
        }
        // The bean travels as the view's tag, so one shared listener can find the tapped item from
        // the view alone.
        delete.setTag(item);
        delete.setOnClickListener(clickListener);
        if (item.getType() == 0) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            image.setImageResource(R.mipmap.helpconter_add_pic);
        }
    }
}
