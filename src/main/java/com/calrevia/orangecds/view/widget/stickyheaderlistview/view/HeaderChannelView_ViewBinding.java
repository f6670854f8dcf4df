/*
 * Looks up the channel header's scroller, radio group, seven radio buttons and news list in a view
 * tree and stores them in a HeaderChannelView, then nulls the same ten fields on unbind.
 * HeaderChannelView.bindHeader reaches it through ButterKnife.bind, so the lookups run before the
 * header is added to the list.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.scrollview.AutoPollRecyclerView;

public class HeaderChannelView_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; null afterwards marks the binding as cleared.
	 */
	private HeaderChannelView target;

	@UiThread
	public HeaderChannelView_ViewBinding(HeaderChannelView target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view is not of the given type, so a layout
		// missing any of these views fails here rather than later.
		target.mHsvContent = Utils.findRequiredViewAsType(source, R.id.hsv_content, "field 'mHsvContent'", HorizontalScrollView.class);
		target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
		target.mCbProAllType = Utils.findRequiredViewAsType(source, R.id.cb_project_all_type, "field 'mCbProAllType'", RadioButton.class);
		target.mCbProEquipmentType = Utils.findRequiredViewAsType(source, R.id.cb_project_equipment_type, "field 'mCbProEquipmentType'", RadioButton.class);
		target.mCbProIndustryType = Utils.findRequiredViewAsType(source, R.id.cb_project_industry_type, "field 'mCbProIndustryType'", RadioButton.class);
		target.mCbProSoftwareType = Utils.findRequiredViewAsType(source, R.id.cb_project_software_type, "field 'mCbProSoftwareType'", RadioButton.class);
		target.mCbProAgricultureType = Utils.findRequiredViewAsType(source, R.id.cb_project_agriculture_type, "field 'mCbProAgricultureType'", RadioButton.class);
		target.mCbProEpType = Utils.findRequiredViewAsType(source, R.id.cb_project_ep_type, "field 'mCbProEpType'", RadioButton.class);
		target.mCbProLotType = Utils.findRequiredViewAsType(source, R.id.cb_project_lot_type, "field 'mCbProLotType'", RadioButton.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news_choice, "field 'mRecyclerView'", AutoPollRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HeaderChannelView target = this.target;
		// A second unbind throws here because target was already nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Releasing the views lets the header's view tree be collected while the HeaderChannelView
		// itself lives on.
		target.mHsvContent = null;
		target.mRgGroup = null;
		target.mCbProAllType = null;
		target.mCbProEquipmentType = null;
		target.mCbProIndustryType = null;
		target.mCbProSoftwareType = null;
		target.mCbProAgricultureType = null;
		target.mCbProEpType = null;
		target.mCbProLotType = null;
		target.mRecyclerView = null;
	}
}
