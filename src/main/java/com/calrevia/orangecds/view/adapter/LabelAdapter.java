/*
 * Lists selectable labels. Each TabBean row shows the label's name, marks the row layout as
 * selected when the bean is selected, and shows the select flag only for selected beans.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.TabBean;

/**
 * 展示选择标签列表
 */

public class LabelAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    public LabelAdapter() {
        super(R.layout.item_label_ppw);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TabBean item) {
        bindLabel(helper,item);
    }

    protected void bindLabel(@NonNull BaseViewHolder baseViewHolder, TabBean tagBean){
        RelativeLayout rlItem=baseViewHolder.getView(R.id.rl_item);
        TextView tvName=baseViewHolder.getView(R.id.tv_name);
        tvName.setText(tagBean.getName());
        rlItem.setSelected(tagBean.isSelect());
        // The negated flag hides the check mark for unselected labels, so the mark and the row's
        // selected state both follow isSelect.
        baseViewHolder.setGone(R.id.iv_select_flag,!tagBean.isSelect());
    }
}
