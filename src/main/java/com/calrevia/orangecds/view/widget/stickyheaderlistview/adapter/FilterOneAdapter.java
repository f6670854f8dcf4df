/*
 * Shows FilterLabelBean values as a single-choice list. selectItem sets each label's check flag by
 * comparing keys and then refreshes the list. getView draws each row from that flag and reuses
 * rows through a ViewHolder kept in the view's tag.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.FilterLabelBean;

import java.util.List;

public class FilterOneAdapter extends BaseListAdapter<FilterLabelBean> {

    public FilterOneAdapter(Context context) {
        super(context);
    }

    public FilterOneAdapter(Context context, List<FilterLabelBean> items) {
        super(context, items);
    }

    /**
     * Checks the labels whose key equals the argument's key and unchecks the rest; a null argument
     * unchecks every label.
     */
    public void selectItem(FilterLabelBean filterLabelBean) {
        for (FilterLabelBean label : getItems()) {
            label.setCheck(filterLabelBean != null
                    && label.getKey().equals(filterLabelBean.getKey()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored as its tag and a recycled row reuses it, so recycled
        // views must come from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.smoothlistview_item_filter_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterLabelBean labelBean = getItem(position);
        // The row shows the label's value, while selection compares keys.
        holder.tvTitle.setText(labelBean.getValue());
        // Both branches set the image visibility and the text colour, so a recycled row cannot
        // keep the check mark or colour of its previous item.
        if (labelBean.isCheck()) {
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_orange_text));
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_black_text));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
