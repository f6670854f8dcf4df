/*
 * Adds a plain divider row, inflated from its own layout, as a ListView header.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calrevia.orangecds.R;

public class HeaderDividerView extends AbsHeaderView {

	@Override
	protected void onBind(final Object data, ListView lv_listview) {
		addDividerHeader((String) data, lv_listview);
	}

	public HeaderDividerView(Activity activity) {
		super(activity);
	}

	protected void addDividerHeader(final String data, final ListView lv_listview) {
		// The list is passed as parent only to supply layout params; addHeaderView is what
		// attaches the row.
		View headerDivider = inflater.inflate(R.layout.smoothlistview_header_divider_layout, lv_listview, false);
		lv_listview.addHeaderView(headerDivider);
	}
}
