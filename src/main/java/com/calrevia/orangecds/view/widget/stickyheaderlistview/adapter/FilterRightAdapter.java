/*
 * Shows FilterLabelBean values as a single-choice list with a check image. It uses the same row
 * layout as the FilterOneAdapter list and differs only in its text colours. selectItem sets the
 * check flags by key and refreshes the list, and getView draws each row from those flags.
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

public class FilterRightAdapter extends BaseListAdapter<FilterLabelBean> {

    /**
     * This is the only constructor, so an item list must be given at creation.
     */
    public FilterRightAdapter(Context context, List<FilterLabelBean> items) {
        super(context, items);
    }

    /**
     * Checks the labels with a key equal to the argument's key and unchecks the others; null
     * unchecks all labels.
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
        // The holder is created once per inflated row and kept as the view's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.smoothlistview_item_filter_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterLabelBean labelBean = getItem(position);
        holder.tvTitle.setText(labelBean.getValue());
        // The check image and the text colour are set in both branches, so a reused row is fully
        // repainted for its current label.
        if (labelBean.isCheck()) {
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_black_3));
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
