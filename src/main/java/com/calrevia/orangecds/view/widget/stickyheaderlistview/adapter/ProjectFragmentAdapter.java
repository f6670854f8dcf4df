/*
 * A list adapter that turns ProjectBean items into project rows for a SmoothListView and can swap
 * the whole list for a single retry, error or no-data view. replaceData() loads a page, pads it
 * with placeholder beans and sets the list's scroll and load-more switches. getView() checks the
 * status flags in a fixed order (retry, error, no-data) before binding a normal row through a
 * ViewHolder. The retry and error flags are consumed by the first getView() that shows them, while
 * the no-data flag stays set until replaceData() gets a non-empty list.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ArrayUtils;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calrevia.orangecds.view.adapter.ProjectLabelAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragmentAdapter extends BaseListAdapter<ProjectBean> {
    private Context context2;
    /**
     * Height given to the retry, error and no-data views so a status view can take the place of
     * the rows; it stays 0 until setItemHeight() is called.
     */
    private int itemHeight;
    public static final int PAGE_SIZE = 6;
    /**
     * Status flags read by getView(); setting one takes effect only once the list redraws.
     */
    private boolean showRetry = false;
    private boolean showNoData = false;
    private boolean showError = false;
    /**
     * Used as the row click listener, and also as the error view's click listener, so the caller
     * has to tell the two apart from the clicked view.
     */
    private View.OnClickListener clickListener;
    private SmoothListView smoothListView;

    public ProjectFragmentAdapter(Context context, List<ProjectBean> dataList, View.OnClickListener clickListener, SmoothListView smoothListView) {
        super(context, dataList);
        context2 = context;
        this.clickListener = clickListener;
        this.smoothListView = smoothListView;
    }

    public void setItemHeight(int height) {
        this.itemHeight = height;
    }

    public void setRetryShow(boolean isShow) {
        this.showRetry = isShow;
    }

    public void setNoDataShow(boolean isShow) {
        showNoData = isShow;
    }

    public void setErrorShow(boolean isShow) {
        this.showError = isShow;
    }

    /**
     * Replaces the contents and sets the flags and scroll state to match, then calls
     * notifyDataSetChanged() so the list redraws.
     */
    public void replaceData(List<ProjectBean> dataList) {
        clear();
        addAll(dataList);
        showNoData = false;
        // An empty or null list still adds one placeholder, so the list has one row for getView()
        // to draw as the no-data view; scrolling and load-more are switched off.
        if (dataList == null || dataList.size() == 0) {
            showNoData = true;
            List<ProjectBean> sampleList = createPlaceholders(1);
            addAll(sampleList);
            if (smoothListView != null) {
                smoothListView.setScrollEnable(false);
                smoothListView.setLoadMoreEnable(false);
            }
        } else {
            showRetry = false;
            showError = false;
            // pad a short page with empty items so the list fills one page
            if (dataList.size() < PAGE_SIZE) {
                List<ProjectBean> sampleList = createPlaceholders(PAGE_SIZE - dataList.size());
                addAll(sampleList);
            }
            if (smoothListView != null) {
                smoothListView.setScrollEnable(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns num beans built with the true constructor argument; zero or a negative count gives
     * an empty list.
     */
    public List<ProjectBean> createPlaceholders(int num) {
        List<ProjectBean> placeholders = new ArrayList<>();
        if (num <= 0) {
            return placeholders;
        }
        for (int i = 0; i < num; i++) {
            ProjectBean projectBean = new ProjectBean(true);
            placeholders.add(projectBean);
        }
        return placeholders;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Retry is checked before error and no-data, so it wins when several flags are set; the
        // view has no click listener and the flag clears after one use.
        if (showRetry) {
            View retryView = inflater.inflate(R.layout.simple_rv_retry, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            final LinearLayoutCompat llRootView = retryView.findViewById(R.id.ll_root_view);
            llRootView.setLayoutParams(layoutParams);
            showRetry = false;
            return retryView;
        }
        if (showError) {
            View errorView = inflater.inflate(R.layout.simple_rv_error, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            final LinearLayoutCompat llRootView = errorView.findViewById(R.id.ll_root_view);
            llRootView.setOnClickListener(clickListener);
            llRootView.setLayoutParams(layoutParams);
            showError = false;
            return errorView;
        }
        // This flag is not cleared here, so every position draws the no-data view until
        // replaceData() receives data.
        if (showNoData) {
            View noDataView = inflater.inflate(R.layout.simple_rv_notdata, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            final LinearLayoutCompat llRootView = noDataView.findViewById(R.id.ll_root_view);
            llRootView.setLayoutParams(layoutParams);
            return noDataView;
        }
        final ViewHolder holder;
        // Only a recycled LinearLayout is reused and its tag read as the ViewHolder; any other
        // recycled view, such as a status view, is replaced by a new row inflation.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            convertView = inflater.inflate(R.layout.item_project_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectBean projectBean = getItem(position);
        int visibility = holder.mLlRootView.getVisibility();
        // A null bean, or one whose isNullDate() is true, hides the row's root view and binds
        // nothing.
        if (projectBean != null && !projectBean.isNullDate()) {
            if (visibility != View.VISIBLE) {
                holder.mLlRootView.setVisibility(View.VISIBLE);
            }
            if (clickListener != null) {
                holder.mLlRootView.setOnClickListener(clickListener);
            }
            // The bean goes on the clickable root so the shared click listener can find which
            // project was tapped.
            holder.mLlRootView.setTag(projectBean);
            holder.tvProjectName.setText(StringUtils.nullToEmpty(projectBean.getOrderBrief()));
            TextView tvProjectAddr = holder.tvProjectAddr;
            String addr = InfoConst.getTechName(projectBean.getOrderRegion(), true);
            // A region with no name from getTechName falls back to the label "其他".
            if (StringUtils.isEmpty(addr)) {
                tvProjectAddr.setText("其他");
            } else {
                tvProjectAddr.setText(addr);
            }
            TextView tvProjectMoney = holder.tvProjectMoney;
            if (projectBean.getWhetherBudgetClear() == null) {
                tvProjectMoney.setText("");
            } else {
                // A budget flag of "2" shows "¥" followed by the budget interval text; any other
                // non-null value shows the formatted amount.
                if (projectBean.getWhetherBudgetClear().equals("2")) {
                    tvProjectMoney.setText("¥" + projectBean.getBudgetInterval());
                } else {
                    tvProjectMoney.setText(StringUtils.nullToEmpty(InfoConst.formatPriceYuan(projectBean.getBudgetAmounts())));
                }
            }

            final RecyclerView recyclerView = holder.rvLabel;
            // Touches on the label list are passed to the root view, so a tap on the labels still
            // reaches the row's click handling.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.mLlRootView.onTouchEvent(event);
                }
            });
            String orderLabel = projectBean.getOrderLabel();
            if (EmptyUtil.isEmpty(orderLabel)) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                ProjectLabelAdapter adapter = new ProjectLabelAdapter();
                recyclerView.setAdapter(adapter);
                // Labels are split on commas and capped at three; for example "a,b,c,d" shows a, b
                // and c.
                List<String> list = ArrayUtils.asList(orderLabel.split(","));
                if (list.size() <= 3) {
                    adapter.setList(list);
                } else {
                    adapter.setList(list.subList(0, 3));
                }
            }

            TextView tvDate = holder.tvDate;
            if (projectBean.getPublishTime() != null) {
                // The publish time is formatted with InfoConst.dateFormat and followed by "发布".
                tvDate.setText(TimeUtils.date2String(projectBean.getPublishTime(), InfoConst.dateFormat) + "发布");
            } else {
                tvDate.setText("");
            }
        } else {
            holder.mLlRootView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_root_click_view)
        LinearLayout mLlRootView;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_project_money)
        TextView tvProjectMoney;
        @BindView(R.id.tv_project_addr)
        TextView tvProjectAddr;
        @BindView(R.id.rv_label)
        RecyclerView rvLabel;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
