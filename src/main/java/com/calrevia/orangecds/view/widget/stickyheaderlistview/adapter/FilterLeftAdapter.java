/*
 * Lists FilterTwoEntity rows by type and highlights the selected one. selectByType rewrites the
 * selected flag of every item and then refreshes the list. getView colours each row from that flag
 * and reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterTwoEntity;

import java.util.List;

public class FilterLeftAdapter extends BaseListAdapter<FilterTwoEntity> {

    public FilterLeftAdapter(Context context) {
        super(context);
    }

    public FilterLeftAdapter(Context context, List<FilterTwoEntity> items) {
        super(context, items);
    }

    /**
     * Selects every item whose type equals the argument's type and deselects the others, so items
     * with the same type are all selected; a null argument deselects everything.
     */
    public void selectByType(FilterTwoEntity filterTwoEntity) {
        for (FilterTwoEntity entity : getItems()) {
            entity.setSelected(filterTwoEntity != null
                    && entity.getType().equals(filterTwoEntity.getType()));
        }
        // Without this refresh, rows already on screen would keep their old colours.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored as its tag and a recycled row reads it back, so recycled
        // views must come from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.smoothlistview_item_filter_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterTwoEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getType());
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // colours of the item it showed before: primary text on white when selected, the other two
        // colours otherwise.
        if (entity.isSelected()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.llRootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_black_2));
            holder.llRootView.setBackgroundColor(context.getResources().getColor(R.color.font_black_6));

        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
