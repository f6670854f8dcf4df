/*
 * Binds one dictionary entry per row as a name label whose selected state follows the entry's
 * check flag; convert delegates to bindFilterItem.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.DicBean;

public class FilterAdapter extends BaseQuickAdapter<DicBean, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DicBean item) {
        bindFilterItem(helper, item);
    }

    /**
     * 绑定过滤数据
     */
    protected void bindFilterItem(@NonNull BaseViewHolder helper, DicBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Selected state mirrors isCheck, so after the flag changes the row must be rebound before
        // its look changes.
        textView.setSelected(item.isCheck());
    }
}
