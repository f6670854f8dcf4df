/*
 * Adds a ListView header holding a row of channel radio buttons inside a horizontal scroller and
 * an auto-polling news RecyclerView. onBind casts its data to a news list and hands it to
 * bindHeader. bindHeader inflates the layout, binds the fields, and then calls refresh to install
 * the adapter and start polling. The bound fields stay null until bindHeader has run, so
 * setListener, selectChannel and refresh need it first; only stopScrolling checks for null.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.view.adapter.NewsChoiceAdapter;
import com.calrevia.orangecds.view.widget.scrollview.AutoPollRecyclerView;

import java.util.List;

public class HeaderChannelView extends AbsHeaderView {

	@BindView(R.id.hsv_content)
	HorizontalScrollView mHsvContent;
	@BindView(R.id.rg_group)
	RadioGroup mRgGroup;
	@BindView(R.id.cb_project_all_type)
	RadioButton mCbProAllType;
	@BindView(R.id.cb_project_equipment_type)
	RadioButton mCbProEquipmentType;
	@BindView(R.id.cb_project_industry_type)
	RadioButton mCbProIndustryType;
	@BindView(R.id.cb_project_software_type)
	RadioButton mCbProSoftwareType;
	@BindView(R.id.cb_project_agriculture_type)
	RadioButton mCbProAgricultureType;
	@BindView(R.id.cb_project_ep_type)
	RadioButton mCbProEpType;
	@BindView(R.id.cb_project_lot_type)
	RadioButton mCbProLotType;
	@BindView(R.id.rv_news_choice)
	AutoPollRecyclerView mRecyclerView;

	private NewsChoiceAdapter newsAdapter;
	private Activity activity4;
	/**
	 * Passed to every NewsChoiceAdapter that refresh creates.
	 */
	private View.OnClickListener clickListener;

	public HeaderChannelView(Activity activity, View.OnClickListener listener) {
		super(activity);
		this.activity4 = activity;
		this.clickListener = listener;
	}

	@Override
	protected void onBind(final Object data, ListView lv_listview) {
		bindHeader((List<NewsDetailBean>) data, lv_listview);
	}

	protected void bindHeader(final List<NewsDetailBean> data, final ListView lv_listview) {

		View headerHeaderChannel = inflater.inflate(R.layout
				.smoothlistview_header_channel_layout, lv_listview, false);
		// Binding must come before refresh, which reads mRecyclerView.
		ButterKnife.bind(this, headerHeaderChannel);
		lv_listview.addHeaderView(headerHeaderChannel);

		refresh(data);
	}


	public void setListener(RadioGroup.OnCheckedChangeListener listener) {
		// A null listener leaves any listener already set in place.
		if (listener != null)
			mRgGroup.setOnCheckedChangeListener(listener);
	}

	public void selectChannel(int selectedIndex) {
		LogUtils.e("HeaderChannelView selectedIndex = " + selectedIndex);
		// Indexes 0 to 6 each scroll to one button and check it; any other value leaves scroll and
		// selection unchanged.
		switch (selectedIndex) {
			case 0:
				scrollToCenter(mCbProAllType);
				mCbProAllType.setChecked(true);
				break;
			case 1:
				scrollToCenter(mCbProEquipmentType);
				mCbProEquipmentType.setChecked(true);
				break;
			case 2:
				scrollToCenter(mCbProIndustryType);
				mCbProIndustryType.setChecked(true);
				break;
			case 3:
				scrollToCenter(mCbProSoftwareType);
				mCbProSoftwareType.setChecked(true);
				break;
			case 4:
				scrollToCenter(mCbProAgricultureType);
				mCbProAgricultureType.setChecked(true);
				break;
			case 5:
				scrollToCenter(mCbProEpType);
				mCbProEpType.setChecked(true);
				break;
			case 6:
				scrollToCenter(mCbProLotType);
				mCbProLotType.setChecked(true);
				break;
		}

	}

	private void scrollToCenter(View buttonView) {
		int widthInPx = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Centers the button on screen, using the screen width from the inherited activity field.
		// For example, with a 1080 px screen and a 200 px button at x 600, the button's center is
		// 700, so the scroll goes to 700 - 540 = 160. getX is measured within the button's parent.
		int buttonViewCenterInX = (int) buttonView.getX() + buttonView.getWidth() / 2;
		mHsvContent.scrollTo(buttonViewCenterInX - widthInPx / 2, 0);
	}

	public void refresh(List<NewsDetailBean> data) {
		LogUtils.e("重新刷新界面 = " + data);
		// Each call builds a new adapter, replacing the old one, and restarts polling.
		newsAdapter = new NewsChoiceAdapter(data, clickListener);
		mRecyclerView.setAdapter(newsAdapter);
		mRecyclerView.startPoll();
	}

	public void stopScrolling() {
		if (null != mRecyclerView) {
			mRecyclerView.stopScroll();
		}
	}
}
