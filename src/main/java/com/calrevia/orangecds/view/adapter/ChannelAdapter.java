/*
 * Binds TabBean items with the BaseRecyclerViewAdapterHelper library, inflating item_channel_ppw
 * for each row and writing the tab's name into tv_name. The class is raw-typed, so convert casts
 * every item to TabBean, and any other type fails.
 */
package com.calrevia.orangecds.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.TabBean;

public class ChannelAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder helper, Object item) {
        convertTab(helper, (TabBean) item);
    }


    protected void convertTab(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder helper, TabBean tab) {
        helper.setText(R.id.tv_name, tab.getName());
    }


    public ChannelAdapter() {
        super(R.layout.item_channel_ppw);
    }

}
