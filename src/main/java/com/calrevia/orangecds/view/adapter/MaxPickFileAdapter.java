/*
 * Binds each FileInfoBean to a grid cell of the max_pickfile_rv_item layout. The cell shows the
 * file's old path as an image, or a default picture when that path is empty. A selection overlay
 * appears only while the bean is checked. The bean is also stored as the tag of the click area, so
 * whoever handles clicks on that view can read which file the cell holds; this adapter attaches no
 * listener itself.
 */
package com.calrevia.orangecds.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.yunchat.uikit.common.util.string.StringUtil;

import java.util.List;

/**
 * 文件独立显示内容
 *
 */
public class MaxPickFileAdapter extends BaseQuickAdapter<FileInfoBean, BaseViewHolder> {
    private Activity activity;

    public MaxPickFileAdapter(@Nullable List<FileInfoBean> data, Activity activity) {
        super(R.layout.max_pickfile_rv_item, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfoBean item) {
        bindFile(helper, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Runs on every bind, including for recycled cells, so each visual state is set in both
     * branches rather than only when it changes.
     */
    protected void bindFile(BaseViewHolder holder, FileInfoBean fileinfo) {
        LinearLayoutCompat ll_check_mode = holder.getView(R.id.ll_check_mode);
        LinearLayoutCompat ll_check_click = holder.getView(R.id.ll_check_click);
        ImageView iv_img = holder.getView(R.id.iv_img);
        /**加载图片*/
        if(!StringUtil.isEmpty(fileinfo.getOldFilePath()))
            ImageLoaderUtils.loadImageDefault(activity,fileinfo.getOldFilePath(),iv_img);
        else
            iv_img.setImageResource(R.mipmap.nim_default_img);
        // When unchecked, the overlay becomes INVISIBLE rather than GONE, so the cell keeps its
        // layout. Visibility is only set when it differs from the current value.
        if (fileinfo.isCheck()) {
            if (ll_check_mode.getVisibility() != View.VISIBLE)
                ll_check_mode.setVisibility(View.VISIBLE);
        } else {
            if (ll_check_mode.getVisibility() != View.INVISIBLE)
                ll_check_mode.setVisibility(View.INVISIBLE);
        }
        ll_check_click.setTag(fileinfo);
    }
}
