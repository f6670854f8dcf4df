/*
 * Fills the operation grid with plain centred TextViews, one per OperationEntity, built with the
 * context and items held by BaseListAdapter.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.OperationEntity;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.util.DensityUtil;

import java.util.List;

/**
 * Grid cells of the operation header: each shows its entry's title.
 */
public class HeaderOperationAdapter extends BaseListAdapter<OperationEntity> {

    public HeaderOperationAdapter(Activity activity, List<OperationEntity> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its gravity and padding, so only its title is replaced.
        TextView titleView = (TextView) convertView;
        if (titleView == null) {
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            // The 12dp padding is converted once, when the cell is created; at density 2 it
            // becomes 24px on every side.
            int padding = DensityUtil.dip2px(context, 12);
            titleView.setPadding(padding, padding, padding, padding);
        }
        titleView.setText(getItem(position).getTitle());
        return titleView;
    }
}
