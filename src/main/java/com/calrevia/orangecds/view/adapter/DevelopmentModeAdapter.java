/*
 * Binds DicBean options into rows that show the name and reflect each option's check flag as the
 * TextView's selected state. convert casts every item to DicBean.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.DicBean;

public class DevelopmentModeAdapter extends BaseQuickAdapter {

    public DevelopmentModeAdapter() {
        super(R.layout.rv_development_mode_item);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewHolder, Object o) {

        bindMode(baseViewHolder,(DicBean)o);

    }

    protected void bindMode(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder helper, DicBean item){

        TextView modeView=(TextView)helper.getView(R.id.tv_name);
        // The selected state drives any state-list drawable or colour on the view, which marks the
        // checked option.
        modeView.setSelected(item.isCheck());

        modeView.setText(item.getName());
    }

}
