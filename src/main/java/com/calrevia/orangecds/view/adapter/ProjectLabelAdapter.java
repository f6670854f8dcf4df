/*
 * Shows each label string as one row of the item_project_label layout by writing it into the
 * tv_name text view. convert only delegates to bindLabel, so a subclass can change the binding by
 * overriding that one method.
 */
package com.calrevia.orangecds.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;

public class ProjectLabelAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder> {


    public ProjectLabelAdapter() {
        super(R.layout.item_project_label);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, String label) {
        bindLabel(holder, label);
    }

    protected void bindLabel(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, String label) {
        holder.setText(R.id.tv_name, label);
    }

}
