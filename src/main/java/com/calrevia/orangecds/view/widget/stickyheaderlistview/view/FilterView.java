/*
 * Custom filter bar with three tabs (sort, industry, filter) above a drop-down panel of option
 * lists that slides in over a dimming mask. A tab click only records its index and reports it
 * through OnFilterClickListener. showPanel then opens the panel, highlights the tab and fills the
 * right-hand list. Picking an item stores the chosen FilterLabelBean, reports it through
 * OnItemClickListener and closes the panel. updateLabels and resetLabels redraw the tab texts,
 * colours and arrows from the stored selections, and rely on setFilterData having supplied the
 * option data and the Activity used for strings.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.FloatRange;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.FilterLabelBean;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.FilterLeftAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.FilterOneAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.FilterRightAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterData;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterTwoEntity;

public class FilterView extends LinearLayout implements View.OnClickListener
{
    /**
     * Tab indices taken by showPanel; onClick reports the same values 0, 1 and 2 for clicks on the
     * sort, industry and filter tabs.
     */
    public static final int FILTER_SORT     = 0;
    public static final int FILTER_INDUSTRY = 1;
    public static final int FILTER_TYPE     = 2;

    /**
     * Filled by ButterKnife.bind in init and null until then; they are not private because the
     * binding class assigns them directly.
     */
    @BindView(R.id.tv_project_sort)
    TextView     mTvProSort;
    @BindView(R.id.tv_project_type_industry)
    TextView     mTvProIndustry;
    @BindView(R.id.tv_project_type_filter)
    TextView     mTvProFilter;
    @BindView(R.id.ll_project_sort)
    LinearLayout mLlProSort;
    @BindView(R.id.ll_project_industry)
    LinearLayout mLlProIndustry;
    @BindView(R.id.ll_project_type_filter)
    LinearLayout mLlProFilter;
    @BindView(R.id.ll_head_layout)
    LinearLayout mLlHeadLayout;

    @BindView(R.id.lv_left)
    ListView      lvLeft;
    @BindView(R.id.lv_right)
    ListView      lvRight;
    /**
     * Holds the two option lists; showPanel shows it, measures it and slides it down, and
     * hidePanel slides it back up.
     */
    @BindView(R.id.ll_content_list_view)
    LinearLayout  llContentListView;
    /**
     * Dimming layer shown behind the open panel; tapping it closes the panel through onClick.
     */
    @BindView(R.id.view_mask_bg)
    View          viewMaskBg;

    private Context        context;
    private Activity       activity;
    /**
     * Source of the sort and industry option lists and of the flags that decide which tabs are
     * visible; assigned only by setFilterData.
     */
    private FilterData     filterData;
    // Adapters
    private FilterLeftAdapter  leftAdapter;
    private FilterRightAdapter rightAdapter;
    private FilterOneAdapter   industryAdapter;
    private FilterOneAdapter   typeAdapter;
    private FilterOneAdapter   sortAdapter;
    // Listeners
    private OnFilterClickListener filterClickListener;
    private OnItemClickListener   itemClickListener;
    private FilterTwoEntity       selectedTwoEntity;
    // 选择Model
    private FilterLabelBean       selectedType;
    /**
     * Current selections; updateLabels and resetLabels pick each tab's text, colour and icon from
     * whether these are null, and the list builders re-highlight them when a list reopens.
     */
    private FilterLabelBean       selectedSort;
    private FilterLabelBean       selectedIndustry;
    private FilterLabelBean       selectedFilter;

    /**
     * Index of the last tab clicked, returned by getFilterPosition; -1 means none, and hidePanel
     * resets it to -1.
     */
    private int selectedPosition = -1;
    /**
     * Tab whose list is currently open, or -1; showPanel compares it with the requested tab so
     * that asking for the same tab again closes the panel instead.
     */
    private int currentPosition  = -1;
    /**
     * Panel height measured after layout each time the panel opens; hidePanel reuses it as the
     * distance to slide the panel back up.
     */
    private int contentHeight;

    /**
     * True from showPanel until hidePanel; decides whether showPanel runs the opening animation
     * and whether hidePanel runs the closing one.
     */
    private boolean expanded = false;

    /**
     * Both constructors take an AttributeSet, as used when inflating from layout XML, and both
     * leave all setup to init.
     */
    public FilterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        // Inflates with this view as parent and attaches it, so the layout's children become
        // children of this LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.smoothlistview_view_filter_layout,
                                                             this);
        // Must run before hideContent and bindListeners, since every @BindView field is null until
        // this call.
        ButterKnife.bind(this, rootView);
        hideContent();
        bindListeners();
    }

    private void hideContent()
    {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    private void bindListeners()
    {
        mLlProSort.setOnClickListener(this);
        mLlProIndustry.setOnClickListener(this);
        mLlProFilter.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // consumeTouch always returns true, so touches on empty space inside the panel are handled
        // here and do not reach views beneath it.
        llContentListView.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    /**
     * 设置mLlProIndusty LinearLayout所占的比例
     * @param proIndustryWeight
     */
    public void setLayoutProIndustryWeight(@FloatRange(from = 0.0, to = 1.0) float proIndustryWeight)
    {
        // The cast requires mLlProIndustry's layout params to be LinearLayout params; the new
        // weight changes only its share of the spare width relative to the other weighted tabs.
        LinearLayout.LayoutParams paramsProIndustry = (LayoutParams) mLlProIndustry.getLayoutParams();
        paramsProIndustry.weight = proIndustryWeight;
        mLlProIndustry.setLayoutParams(paramsProIndustry);
    }

    /**
     * 选择某一项时，记录条目对应的Model
     *
     * @param selectedSort
     */
    public void setSelectedSortEntity(FilterLabelBean selectedSort)
    {
        // Only stores the value; the tab label changes on the next updateLabels or resetLabels
        // call.
        this.selectedSort = selectedSort;
    }

    public void setSelectedIndustryEntity(FilterLabelBean selectedIndustry)
    {
        this.selectedIndustry = selectedIndustry;
    }

    /**
     * 记录二级菜单所选Model
     *
     * @param selectedFilter
     */
    public void setSelectedFilterEntity(FilterLabelBean selectedFilter)
    {
        this.selectedFilter = selectedFilter;
    }

    /**
     * Redraws all three tabs from the stored selections, each with a down arrow or filter icon.
     * The sort tab is orange either way and shows its default text when nothing is chosen. The
     * industry tab turns orange with the choice's text only when the choice is not the "all"
     * entry. The filter tab's colour and icon show whether selectedFilter is set.
     */
    public void updateLabels()
    {
        Drawable updateIndicator = getResources().getDrawable(R.mipmap.home_down_arrow_gray);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's own size first.
        updateIndicator.setBounds(0, 0, updateIndicator.getMinimumWidth(), updateIndicator.getMinimumHeight());
        if(selectedSort != null){
            mTvProSort.setText(selectedSort.getValue());
            mTvProSort.setTextColor(getResources().getColor(R.color.color_orange_text));
            // 设置图片
            mTvProSort.setCompoundDrawables(null, null, updateIndicator, null);
        }else{
            mTvProSort.setText(activity.getString(R.string.project_lastrelease_sort));
            mTvProSort.setTextColor(getResources().getColor(R.color.color_orange_text));
            // 设置图片
            mTvProSort.setCompoundDrawables(null, null, updateIndicator, null);
        }
        // An industry choice whose value equals the "all" string counts as no choice, so the tab
        // falls back to its default text in black.
        if (selectedIndustry != null && !StringUtils.equalsContent(selectedIndustry.getValue(), activity.getString
                (R.string.project_industry_all)))
        {
            LogUtils.e("Select = " + selectedIndustry.getValue());
            mTvProIndustry.setText(selectedIndustry.getValue());
            mTvProIndustry.setTextColor(getResources().getColor(R.color.color_orange_text));
            // 设置图片
            mTvProIndustry.setCompoundDrawables(null, null, updateIndicator, null);
        }else{
            mTvProIndustry.setText(activity.getString(R.string.project_industry_sort));
            mTvProIndustry.setTextColor(getResources().getColor(R.color.color_black_text));
            mTvProIndustry.setCompoundDrawables(null, null, updateIndicator, null);
        }
        if (selectedFilter != null){
            Drawable updateFilterIndicator = getResources().getDrawable(R.mipmap.menu_filter_selected);
            updateFilterIndicator.setBounds(0, 0, updateFilterIndicator.getMinimumWidth(), updateFilterIndicator
                    .getMinimumHeight());
            // 设置图片
            mTvProFilter.setTextColor(getResources().getColor(R.color.color_orange_text));
            mTvProFilter.setCompoundDrawables(null, null, updateFilterIndicator, null);
        }else{
            Drawable filterIndicator = getResources().getDrawable(R.mipmap.menu_filter);
            filterIndicator.setBounds(0, 0, filterIndicator.getMinimumWidth(), filterIndicator.getMinimumHeight());
            mTvProFilter.setTextColor(getResources().getColor(R.color.color_black_text));
            mTvProFilter.setCompoundDrawables(null, null, filterIndicator, null);
        }
    }

    @Override
    public void onClick(View v)
    {

        // Drops the click when ClickUtils.isFastClick reports it as too soon after the previous
        // one.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId())
        {
            case R.id.ll_project_sort:
                // Tab clicks only record the index and notify the listener. Nothing here opens the
                // panel, so a tab has no visible effect unless the listener calls showPanel.
                selectedPosition = 0;
                if (filterClickListener != null)
                {
                    filterClickListener.onFilterClick(selectedPosition);
                }
                break;
            case R.id.ll_project_industry:
                selectedPosition = 1;
                if (filterClickListener != null)
                {
                    filterClickListener.onFilterClick(selectedPosition);
                }
                break;
            case R.id.ll_project_type_filter:
                selectedPosition = 2;
                if (filterClickListener != null)
                {
                    filterClickListener.onFilterClick(selectedPosition);
                }
                break;
            case R.id.view_mask_bg:
                hidePanel();
                break;
            default:
                break;
        }
    }

    /**
     * 重置所有Label
     */
    public void resetLabels(){
        // 箭头指向下
        Drawable resetIndicator = getResources().getDrawable(R.mipmap.home_down_arrow_gray);
        // Unlike updateLabels, the sort tab keeps its current text and only its colour and arrow
        // are reset; the industry and filter tabs are redrawn from the stored selections, as in
        // updateLabels.
        resetIndicator.setBounds(0, 0, resetIndicator.getMinimumWidth(), resetIndicator.getMinimumHeight());
        // 设置图片
        mTvProSort.setTextColor(context.getResources().getColor(R.color.color_orange_text));
        mTvProSort.setCompoundDrawables(null, null, resetIndicator, null);
        if (selectedIndustry != null && !StringUtils.equalsContent(selectedIndustry.getValue(), activity.getString
                (R.string.project_industry_all))){
            mTvProIndustry.setText(selectedIndustry.getValue());
            mTvProIndustry.setTextColor(getResources().getColor(R.color.color_orange_text));
            // 设置图片
            mTvProIndustry.setCompoundDrawables(null, null, resetIndicator, null);
        }else{
            mTvProIndustry.setText(activity.getString(R.string.project_industry_sort));
            mTvProIndustry.setTextColor(getResources().getColor(R.color.color_black_text));
            mTvProIndustry.setCompoundDrawables(null, null, resetIndicator, null);
        }
        // 设置普通的filter tint图标
        Drawable filterIndicator = getResources().getDrawable(R.mipmap.menu_filter);
        filterIndicator.setBounds(0, 0, filterIndicator.getMinimumWidth(), filterIndicator.getMinimumHeight());
        if (selectedFilter != null){
            Drawable updateFilterIndicator = getResources().getDrawable(R.mipmap.menu_filter_selected);
            updateFilterIndicator.setBounds(0, 0, updateFilterIndicator.getMinimumWidth(), updateFilterIndicator
                    .getMinimumHeight());
            // 设置图片
            mTvProFilter.setTextColor(getResources().getColor(R.color.color_orange_text));
            mTvProFilter.setCompoundDrawables(null, null, updateFilterIndicator, null);
        }else{
            Drawable filterColorIndicator = getResources().getDrawable(R.mipmap.menu_filter);
            filterColorIndicator.setBounds(0, 0, filterColorIndicator.getMinimumWidth(), filterColorIndicator
                    .getMinimumHeight());
            mTvProFilter.setTextColor(getResources().getColor(R.color.color_black_text));
            mTvProFilter.setCompoundDrawables(null, null, filterColorIndicator, null);
        }
    }

    /**
     * Closes the panel and redraws the labels; the stored selections are kept, so the labels still
     * reflect them.
     */
    public void resetAll(){
        resetLabels();
        hidePanel();
    }

    /**
     * Shows only the right-hand list and fills it with the industry options, building a fresh
     * adapter on every open; filterData must already be set.
     */
    private void showIndustryList()
    {
        lvLeft.setVisibility(View.GONE);
        lvRight.setVisibility(View.VISIBLE);
        industryAdapter = new FilterOneAdapter(context, filterData.getProIndustry());
        lvRight.setAdapter(industryAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tapped position indexes the same list that was given to the adapter, so it
                // maps straight to the option bean.
                selectedIndustry = filterData.getProIndustry().get(position);
                industryAdapter.selectItem(selectedIndustry);
                if (itemClickListener != null)
                {
                    // The sort and industry lists both report through onItemSortClick, so the
                    // listener receives either kind of bean and has to tell them apart itself.
                    itemClickListener.onItemSortClick(selectedIndustry);
                }
                // Closing here also resets selectedPosition and currentPosition to -1.
                hidePanel();
            }
        });
        // Re-highlights an earlier choice so it stays marked when the list is opened again.
        if (industryAdapter != null)
        {
            if (selectedIndustry != null)
            {
                industryAdapter.selectItem(selectedIndustry);
            }
        }
    }

    /**
     * Works like showIndustryList, but with the sort options and selectedSort.
     */
    private void showSortList()
    {
        lvLeft.setVisibility(View.GONE);
        lvRight.setVisibility(View.VISIBLE);
        LogUtils.e("FilterView = " + context);
        sortAdapter = new FilterOneAdapter(context, filterData.getProSort());
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                selectedSort = filterData.getProSort().get(position);
                sortAdapter.selectItem(selectedSort);
                if (itemClickListener != null)
                {
                    itemClickListener.onItemSortClick(selectedSort);
                }
                hidePanel();
            }
        });
        if (selectedSort != null)
        {
            if (sortAdapter != null) sortAdapter.selectItem(selectedSort);
        }
    }

    /**
     * Opens the panel for the given tab, or closes it if that tab's list is already open. If the
     * panel is open on another tab it stays in place; only the list and tab highlight change, with
     * no second animation.
     */
    public void showPanel(final int position)
    {
        if (expanded && currentPosition == position)
        {
            hidePanel();
            return;
        }
        if (!expanded)
        {
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);
            // The panel's height is known only after a layout pass once it is visible, so the
            // slide-in waits for the next global layout.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Removed first so the callback runs once per opening; without this, every
                    // later layout would restart the animation.
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    contentHeight = llContentListView.getHeight(); //获取高度
                    // Slides down from one full height above its resting place: a height of 400 px
                    // animates translationY from -400 to 0 over 200 ms.
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -contentHeight, 0)
                            .setDuration(200).start();
                }
            });
        }
        expanded = true;
        // Clears any earlier tab highlight before the chosen tab is highlighted below with the red
        // arrow.
        resetLabels();
        currentPosition = position;
        Drawable updateIndicator = getResources().getDrawable(R.mipmap.home_down_arrow_red);
        updateIndicator.setBounds(0, 0, updateIndicator.getMinimumWidth(), updateIndicator.getMinimumHeight());
        switch (position)
        {
            case FILTER_SORT:
                mTvProSort.setTextColor(activity.getResources().getColor(R.color.color_orange_text));
                mTvProSort.setCompoundDrawables(null, null, updateIndicator, null);
                showSortList();
                break;
            case FILTER_INDUSTRY:
                mTvProIndustry.setTextColor(activity.getResources().getColor(R.color.color_orange_text));
                mTvProIndustry.setCompoundDrawables(null, null, updateIndicator, null);
                showIndustryList();
                break;
            case FILTER_TYPE:
                mTvProFilter.setTextColor(activity.getResources().getColor(R.color.color_black_text));
                break;
        }
    }

    /**
     * The mask disappears at once, both position fields return to -1 and both lists are hidden.
     * The content layout stays VISIBLE and is only translated up by contentHeight, and it moves
     * only if the panel was open.
     */
    public void hidePanel()
    {
        resetLabels();
        selectedPosition = -1;
        currentPosition = -1;
        viewMaskBg.setVisibility(GONE);
        // The guard stops a call made while the panel is closed, for example from resetAll or a
        // second mask tap, from replaying the slide-up.
        if (expanded)
        {
            ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -contentHeight)
                    .setDuration(200).start();
        }
        lvLeft.setVisibility(View.GONE);
        lvRight.setVisibility(View.GONE);
        expanded = false;
    }

    /**
     * Stores the Activity and the option data, then shows or hides each tab to match the data's
     * flags; a null filterData is stored as null and leaves tab visibility as it was.
     */
    public void setFilterData(Activity activity, FilterData filterData)
    {
        this.activity = activity;
        this.filterData = filterData;
        if (filterData != null)
        {
            if (filterData.isProSortShow())
            {
                if (mLlProSort.getVisibility() != VISIBLE)
                {
                    mLlProSort.setVisibility(VISIBLE);
                }
            }
            else
            {
                if (mLlProSort.getVisibility() != GONE)
                {
                    mLlProSort.setVisibility(GONE);
                }
            }

            if (filterData.isProIndustryShow())
            {
                if (mLlProIndustry.getVisibility() != VISIBLE)
                {
                    mLlProIndustry.setVisibility(VISIBLE);
                }
            }
            else
            {
                if (mLlProIndustry.getVisibility() != GONE)
                {
                    mLlProIndustry.setVisibility(GONE);
                }
            }

            if (filterData.isProFilterShow())
            {
                if (mLlProFilter.getVisibility() != VISIBLE)
                {
                    mLlProFilter.setVisibility(VISIBLE);
                }
            }
            else
            {
                // With the filter tab hidden, the industry tab is given weight 1 for the row it
                // now shares with the sort tab.
                setLayoutProIndustryWeight(1);
                if (mLlProFilter.getVisibility() != GONE)
                {
                    mLlProFilter.setVisibility(GONE);
                }
            }
        }
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * Last clicked tab index from 0 to 2, or -1 before any click and after hidePanel.
     */
    public int getFilterPosition()
    {
        return selectedPosition;
    }

    public void setOnFilterClickListener(OnFilterClickListener filterClickListener)
    {
        this.filterClickListener = filterClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public interface OnFilterClickListener
    {
        /**
         * Receives 0, 1 or 2 for a click on the sort, industry or filter tab.
         */
        void onFilterClick(int postion);
    }

    public interface OnItemClickListener
    {
        /**
         * Called with the chosen sort or industry bean after a list item is tapped, before the
         * panel closes.
         */
        void onItemSortClick(FilterLabelBean filterLabelBean);
    }

    /**
     * Returning true marks every touch on the content area as handled.
     */
    private static boolean consumeTouch(View v, MotionEvent event)
    {
        return true;
    }
}
