/*
 * Binds FileInfoBean cells for the min_pickfile_rv_item layout. Checked files show their image
 * under a dark translucent overlay, and unchecked files hide the image. setUnselectedTint chooses
 * whether unchecked cells still show the overlay in a light tint or hide it, and rebinds all cells
 * when that choice changes. Each cell's click area carries its bean as tag.
 */
package com.calrevia.orangecds.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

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
public class MinPickFileAdapter extends BaseQuickAdapter<FileInfoBean, BaseViewHolder> {
    /**
     * Read on each bind; change it through setUnselectedTint so that visible cells are redrawn.
     */
    private boolean unselectedTint = false;
    private Activity activity;
    public MinPickFileAdapter(@Nullable List<FileInfoBean> data, Activity activity) {
        super(R.layout.min_pickfile_rv_item, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfoBean item) {
        bindFile(helper, item);
    }

    protected void bindFile(BaseViewHolder holder,FileInfoBean fileinfo) {
        LinearLayoutCompat ll_check_mode = holder.getView(R.id.ll_check_mode);
        LinearLayoutCompat ll_check_click = holder.getView(R.id.ll_check_click);
        ImageView iv_img = holder.getView(R.id.iv_img);
        /**加载图片*/
        if(!StringUtil.isEmpty(fileinfo.getOldFilePath()))
            ImageLoaderUtils.loadImageDefault(activity,fileinfo.getOldFilePath(),iv_img);
        else
            iv_img.setImageResource(R.mipmap.nim_default_img);
        // The overlay's background colour is set on every bind, since a recycled row's overlay may
        // still be visible with the other state's colour.
        if (fileinfo.isCheck()) {
            /**选中时显示图片，选中层背景为tran_black*/
            iv_img.setVisibility(View.VISIBLE);
            ll_check_mode.setBackgroundColor(ContextCompat.getColor(activity,R.color.tran_black));
            if (ll_check_mode.getVisibility() != View.VISIBLE) {
                ll_check_mode.setVisibility(View.VISIBLE);
            }
        } else {
            /**未选中时隐藏图片，开启着色时选中层背景为tran_white*/
            iv_img.setVisibility(View.GONE);
            // Unchecked cells hide the image completely (GONE), so only the overlay, if tinted,
            // remains in the cell.
            if(unselectedTint){
                ll_check_mode.setBackgroundColor(ContextCompat.getColor(activity,R.color.tran_white));
                if (ll_check_mode.getVisibility() != View.VISIBLE) {
                    ll_check_mode.setVisibility(View.VISIBLE);
                }
            }else{
                // Without tint the overlay becomes INVISIBLE, keeping its space in the layout.
                if (ll_check_mode.getVisibility() != View.INVISIBLE)
                    ll_check_mode.setVisibility(View.INVISIBLE);
            }
        }
        ll_check_click.setTag(fileinfo);
    }

    public void setUnselectedTint(boolean unselectedTint) {
        // Skips the full rebind when the value is unchanged; otherwise every bound cell is redrawn
        // with the new rule.
        if(this.unselectedTint != unselectedTint) {
            this.unselectedTint = unselectedTint;
            notifyDataSetChanged();
        }
    }
}
