/*
 * Binds each TextViewTagBean to a CheckBox in the home type list. The bean's drawable is placed
 * above its text, and the bean also supplies the checked state and the click listener.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.TextViewTagBean;

import java.util.List;

/**
 * @desc 首页CheckBox-TextView Adapter
 */

public class HomeTypesAdapter extends CommonAdapter<TextViewTagBean> {

    private Context context;

    public HomeTypesAdapter(@Nullable List<TextViewTagBean> data, Context context) {
        super(data, R.layout.simple_rv_home_type_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, TextViewTagBean item, int position) {
        CheckBox cb = (CheckBox) helper.getView(R.id.tv_type_item);
        // The bean keeps the CheckBox it was last bound to, and the view tag holds the adapter
        // position for the bean's listener.
        item.setmCbCheckBox(cb);
        cb.setTag(position);
        // item.getDrawable() must be a drawable resource id; it is resolved through the stored
        // context.
        Drawable getDrawableFormRes = context.getResources().getDrawable(item.getDrawable());
        cb.setCompoundDrawablesWithIntrinsicBounds(null, getDrawableFormRes, null, null);
        cb.setText(item.getText());
        cb.setChecked(item.isCheck());
        cb.setOnClickListener(item.getOnClickListener());
    }
}
