/*
 * Adds a filter header to a ListView. onBind casts its data to FilterData, and addFilterHeader
 * inflates the layout, binds fakeFilterView, fills it with the activity and data, and then adds
 * the row. getFakeFilterView returns null until that has run.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterData;

public class HeaderFilterView extends AbsHeaderView {

	@BindView(R.id.fake_filterView)
	FilterView fakeFilterView;

	private Activity activity5;

	@Override
	protected void onBind(final Object data, ListView lv_listview) {
		addFilterHeader((FilterData) data, lv_listview);
	}

	public HeaderFilterView(Activity activity) {
		super(activity);
		this.activity5 = activity;
	}

	protected void addFilterHeader(final FilterData data, final ListView lv_listview) {
		View headerFake = inflater.inflate(R.layout.smoothlistview_header_filter_layout, lv_listview, false);
		ButterKnife.bind(this, headerFake);
		// The filter view is filled before addHeaderView, so the header shows its filter data as
		// soon as it is added.
		fakeFilterView.setFilterData(activity5, data);
		lv_listview.addHeaderView(headerFake);
	}

	/**
	 * 获取自定义筛选器实例
	 */
	public FilterView getFakeFilterView() {
		return fakeFilterView;
	}
}
