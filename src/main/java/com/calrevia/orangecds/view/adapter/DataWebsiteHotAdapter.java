/*
 * Binds a list of hot search words, one String per row, into the name TextView.
 */
package com.calrevia.orangecds.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;

public class DataWebsiteHotAdapter extends BaseQuickAdapter {

    public DataWebsiteHotAdapter() {
        super(R.layout.item_data_hot_search);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewHolder, Object o) {
        // Items must be Strings; any other type throws ClassCastException.
        bindHotWord(baseViewHolder,(String) o);
    }

    protected void bindHotWord(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, String name){
        holder.setText(R.id.tv_name,name);
    }

}
