/*
 * Shows a paged list of projects under a filter bar with sort and industry choices. One copy of
 * the filter sits in a list header (the fake view) and a real FilterView overlays the top.
 * onScroll hides the real copy while the header row sits below the status and action bars and
 * shows it after that. Choosing a filter entry syncs both copies and reloads from page 1 through
 * HomeProgramPresenter. The list's load-more callback fetches the next page, and showProgramList
 * appends results when colorRandom is 1. setProgramTab(1) clears the list into an error state.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.model.AdvertisingBean;
import com.calrevia.orangecds.model.BusinessFilterModel;
import com.calrevia.orangecds.model.FilterLabelBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.AdvertisingPresenter;
import com.calrevia.orangecds.presenter.HomeProgramPresenter;
import com.calrevia.orangecds.presenter.iface.IAdvertisingView;
import com.calrevia.orangecds.presenter.iface.IHomeProgramView;
import com.calrevia.orangecds.presenter.iface.ISelectChangeNoticeListener;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RecommendUtils;
import com.calrevia.orangecds.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.ProgramFragmentAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterData;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.util.DensityUtil;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.HeaderFilterView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 项目(项目列表)
 */
public class ProgramFragment extends BaseFragment implements IAdvertisingView, IHomeProgramView, ISelectChangeNoticeListener,
        SmoothListView.ISmoothListViewListener {
    @BindView(R.id.fl_program)
    FrameLayout mFlProgram;
    @BindView(R.id.listView_program)
    SmoothListView mLvSmoothListView;
    @BindView(R.id.real_filterView)
    FilterView mFvFilterView;
    private View stickyHeaderView;
    private FilterData filterData;
    private HeaderFilterView headerFilterView;
    private ProgramFragmentAdapter programAdapter;

    private final String simpleTag = ProgramFragment.class.getSimpleName();
    private HomeProgramPresenter programPresenter;
    private AdvertisingPresenter advertisingPresenter;

    private List<ProgramBean> programs;
    private String keyword;
    private String industryKey;

    private int sortKey;
    private int pageSize;
    private int pageNumber;
    private int totalPages;
    private FilterLabelBean selectedSort;
    private FilterLabelBean selectedIndustry;
    //展示粗筛的position
    private int headerPosition = 3;
    /**
     * Panel index waiting to open once the real filter becomes visible; -1 until a filter is
     * clicked.
     */
    private int pendingFilterIndex;
    private boolean pendingScrollToFilter = false;

    private int screenHeight;
    /**
     * Height of status bar plus action bar in dp, set in initData; 65 applies only until then.
     */
    private int stickyOffsetDp = 65;
    /**
     * Top of the cached header row in dp, compared with stickyOffsetDp in onScroll.
     */
    private int listScrollOffset;

    private boolean scrollIdle = true;
    private boolean filterVisible = false;

    public ProgramFragment() {
        filterData = new FilterData();
        programs = new ArrayList<>();
        pendingFilterIndex = -1;
        headerPosition = 3;

        keyword = null;
        industryKey = null;
        // Sort key 1 and page 1 are the starting request values; the selections made in
        // initFilterData override the keys at load time.
        sortKey = 1;
        pageSize = 20;
        pageNumber = 1;
        totalPages = 10;

        programPresenter = new HomeProgramPresenter(this);
        advertisingPresenter = new AdvertisingPresenter(this);
        scrollIdle = true;
        filterVisible = false;
    }

    public static ProgramFragment newInstance() {
        Bundle args = new Bundle();
        ProgramFragment fragment = new ProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRootView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_program, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        initFilterData();

        // The bar heights come in pixels and are converted to dp so they can be compared with
        // listScrollOffset.
        stickyOffsetDp = DensityUtil.px2dip(activity, ImmersionBar.getStatusBarHeight(this) + ImmersionBar.getActionBarHeight(this));

        screenHeight = DensityUtil.getScreenHeight(getActivity());

        headerFilterView = new HeaderFilterView(getActivity());
        headerFilterView.bindData(filterData, mLvSmoothListView);

        mFvFilterView.setFilterData(getActivity(), filterData);

        programAdapter = new ProgramFragmentAdapter(getActivity(), new ArrayList<>(), this::onWidgetClick, mLvSmoothListView);
        // Each item fills the space below the bars. Example: a 2000 px screen with a 80 dp offset
        // at density 3 gives 2000 - 240 = 1760 px.
        programAdapter.setItemHeight((screenHeight - DensityUtil.dip2px(activity, stickyOffsetDp)));

        mLvSmoothListView.setAdapter(programAdapter);

        // Header have added
        headerPosition = mLvSmoothListView.getHeaderViewsCount() - 1;

        // A click on the fake header filter only scrolls; a click on the real filter can open its
        // panel at once.
        headerFilterView.getFakeFilterView().setOnFilterClickListener(this::onHeaderFilterClick);
        mFvFilterView.setOnFilterClickListener(this::onFilterClick);
        mFvFilterView.setOnItemClickListener(this::onFilterItemClick);

        mLvSmoothListView.setRefreshEnable(false);
        mLvSmoothListView.setLoadMoreEnable(false);
        mLvSmoothListView.setSmoothListViewListener(this);
        mLvSmoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        scrollIdle = true;
                        break;
                    default:
                        scrollIdle = false;
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header row's child index is its list position minus the first visible
                // position, and it can only be found while it is on screen. Example: header at 1
                // with item 0 first gives child 1. Once found, the view is cached.
                if (stickyHeaderView == null) {
                    stickyHeaderView = mLvSmoothListView.getChildAt(headerPosition - firstVisibleItem);
                }

                if (stickyHeaderView != null) {
                    listScrollOffset = DensityUtil.px2dip(activity, stickyHeaderView.getTop());
                }
                // Example: with a header top of 120 dp and a 80 dp offset while the header is
                // still on screen, the real filter is hidden. Once the header passes under the
                // bars, or scrolls past the first visible item, the real filter is shown.
                if (listScrollOffset > stickyOffsetDp && firstVisibleItem <= headerPosition) {
                    filterVisible = false;
                    mFvFilterView.setVisibility(View.GONE);
                } else {
                    filterVisible = true;
                    mFvFilterView.setVisibility(View.VISIBLE);
                }

                // Completes a header filter click: the panel opens only after the scroll has made
                // the real filter visible.
                if (pendingScrollToFilter && filterVisible) {
                    pendingScrollToFilter = false;
                    mFvFilterView.showPanel(pendingFilterIndex);
                }

            }

            @Override
            public void onSmoothScroll(View view) {

            }
        });

        // Both filter views start with the first sort and industry entries chosen in
        // initFilterData.
        headerFilterView.getFakeFilterView().setSelectedSortEntity(selectedSort);
        headerFilterView.getFakeFilterView().setSelectedIndustryEntity(selectedIndustry);
        headerFilterView.getFakeFilterView().updateLabels();

        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        mFvFilterView.updateLabels();
    }

    private void onHeaderFilterClick(int position) {
        pendingFilterIndex = position;
        pendingScrollToFilter = true;
        // Scrolls the header row up to the bars; onScroll then opens the pending panel.
        mLvSmoothListView.smoothScrollToPositionFromTop(headerPosition, DensityUtil.dip2px(activity, stickyOffsetDp));
    }

    private void onFilterClick(int position) {
        pendingFilterIndex = position;
        // Index 2 opens no panel here, but the list still scrolls to the filter.
        if (pendingFilterIndex != 2) {
            mFvFilterView.showPanel(position);
        }
        mLvSmoothListView.smoothScrollToPositionFromTop(headerPosition, DensityUtil.dip2px(activity, stickyOffsetDp));
    }

    /**
     * FilterView   列表条目  被点击后的操作
     */
    private void onFilterItemClick(FilterLabelBean filterLabelBean) {
        if (filterLabelBean != null) {
            // Keys come from initFilterData: "0" and "1" are sorts, and "10" to "16" are
            // industries, matching cases 0xA to 0x10. A non-numeric key would throw
            // NumberFormatException.
            int key = Integer.parseInt(filterLabelBean.getKey());
            LogUtils.e("ItemClick = " + key);
            switch (key) {
                //0 和 1 为排序 推荐和最新
                case 0:
                case 1:
                    sortKey = key;
                    selectedSort = filterLabelBean;
                    break;
                //11 为设备类型，12为行业类型
                case 0xA:
                case 0xB:
                case 0xC:
                case 0xD:
                case 0xE:
                case 0xF:
                case 0x10:
                    industryKey = filterLabelBean.getKey();
                    selectedIndustry = filterLabelBean;
                    break;
                default:
                    break;
            }

            // Both selections are set by initFilterData, so any click syncs the fake and real
            // views and reloads page 1.
            if (selectedSort != null || selectedIndustry != null) {
                headerFilterView.getFakeFilterView().setSelectedSortEntity(selectedSort);
                headerFilterView.getFakeFilterView().setSelectedIndustryEntity(selectedIndustry);
                headerFilterView.getFakeFilterView().updateLabels();

                mFvFilterView.setSelectedSortEntity(selectedSort);
                mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
                mFvFilterView.updateLabels();
                //每次更换刷新程序就清空程序列表
                reloadPrograms();
            }
        }
    }

    /**
     * 构造  FilterView 的 bean
     */
    private void initFilterData() {
        List<FilterLabelBean> sorts = new ArrayList<>();
        // The first sort entry keeps key "1" either way; only its label depends on
        // RecommendUtils.planOpen.
        if (RecommendUtils.planOpen) {
            sorts.add(new FilterLabelBean(getString(R.string.program_recommend_sort), "1", -1L, -1L));
        } else {
            sorts.add(new FilterLabelBean(getString(R.string.program_choice_sort), "1", -1L, -1L));
        }
        sorts.add(new FilterLabelBean(getString(R.string.program_newest_sort), "0", -1L, -1L));
        filterData.setProSort(sorts);

        List<FilterLabelBean> industrys = new ArrayList<>();
        industrys.add(new FilterLabelBean(getString(R.string.project_industry_all), "10", -1L, -1L));
        industrys.add(new FilterLabelBean(getString(R.string.project_equipment_type), "11", -1L, -1L));
        industrys.add(new FilterLabelBean(getString(R.string.project_industry_type), "12", -1L, -1L));
        industrys.add(new FilterLabelBean(getString(R.string.project_software_type), "13", -1L, -1L));
        industrys.add(new FilterLabelBean(getString(R.string.project_agriculture_type), "14", -1L, -1L));
        industrys.add(new FilterLabelBean(getString(R.string.project_ep_type), "15", -1L, -1L));
        industrys.add(new FilterLabelBean(getString(R.string.project_lot_type), "16", -1L, -1L));
        filterData.setProIndustry(industrys);

        filterData.setProFilterShow(false);
        LogUtils.e("FProgramInfo = " + filterData.isProFilterShow());

        // Defaults are the first entries, so the first request uses sort key 1 and industry key
        // "10".
        selectedSort = (FilterLabelBean) filterData.getProSort().get(0);
        selectedIndustry = (FilterLabelBean) filterData.getProIndustry().get(0);
    }

    @Override
    protected void initListener() {
        // The first page is requested from here, once the views and filter data are set up in
        // initData.
        reloadPrograms();
    }

    @Override
    protected void initView2() {
    }

    @Subscriber(tag = "refresh_find_plan_fragment_tag")
    public void refreshFragment(EventBusBean eventBusBean) {
        LogUtil.error("------eventBus---receive---tag: refresh_find_plan_fragment_tag");
        try {
            // Skips the update when the filter data or its sort list is empty.
            if (EmptyUtil.isEmpty(filterData) || EmptyUtil.isEmpty(filterData.getProSort())) {
                return;
            }

            FilterLabelBean filterLabelBean = (FilterLabelBean) filterData.getProSort().get(0);
            if (RecommendUtils.planOpen) {
                filterLabelBean.setValue(getString(R.string.program_recommend_sort));
            } else {
                filterLabelBean.setValue(getString(R.string.program_choice_sort));
            }

            if (mFvFilterView != null) {
                mFvFilterView.setSelectedSortEntity(selectedSort);
                mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
                mFvFilterView.updateLabels();
                mFvFilterView.hidePanel();
            }
        } catch (Exception ex) {
            LogUtil.error(Log.getStackTraceString(ex));
        }
    }

    private void reloadPrograms() {
        // Resets to page 1 and clears the shown list with the retry state before asking again.
        // Example: sort "0" and industry "12" give loadPrograms(1, 20, 0, keyword, "12", tag).
        pageNumber = 1;
        sortKey = 1;
        industryKey = null;
        programs.clear();
        if (programAdapter != null) {
            programAdapter.setShowRetry(true);
            programAdapter.replaceData(programs);
        }
        if (selectedSort != null) {
            sortKey = Integer.parseInt(selectedSort.getKey());
        }
        if (selectedIndustry != null) {
            industryKey = selectedIndustry.getKey();
        }
        programPresenter.loadPrograms(pageNumber, pageSize, sortKey, keyword, industryKey, simpleTag);
    }

    private void loadMorePrograms() {
        // Moves to the next page and rebuilds the keys from the current selections, falling back
        // to sort 1 and no industry when a selection is null.
        pageNumber += 1;
        sortKey = 1;
        industryKey = null;
        if (selectedSort != null) {
            sortKey = Integer.parseInt(selectedSort.getKey());
        }
        if (selectedIndustry != null) {
            industryKey = selectedIndustry.getKey();
        }
        programPresenter.loadPrograms(pageNumber, pageSize, sortKey, keyword, industryKey, simpleTag);
    }

    @Override
    @OnClick({})
    protected void onWidgetClick(View view) {
        // Card views carry their ProgramBean in the tag; a tagged card opens ProgramInfosActivity
        // for it.
        switch (view.getId()) {
            // Program card
            case R.id.card:
            case R.id.card_1:
                LogUtils.e("ProgramFragment ClickTag = " + view.getTag());
                if (view != null) {
                    if (view.getTag() != null) {
                        ProgramBean program = (ProgramBean) view.getTag();
                        ProgramInfosActivity.launch(getContext(), program, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showAdvertisingList(boolean visible, List<AdvertisingBean> advertisingBeans, int board) {

    }

    @Override
    public void showProgramList(List programs, PageableBean pageable, int colorRandom) {
        int newSize = programs == null ? 0 : programs.size();
        // Only colorRandom 1 appends the reply; 0 and any other value leave the list unchanged.
        switch (colorRandom) {
            case 0:
            default:
                break;
            case 1:
                if (programs != null) {
                    this.programs.addAll(programs);
                }
                totalPages = pageable != null ? pageable.getTotalPages() : totalPages;
                // Scrolling is turned on only when more than 3 projects are held.
                if (this.programs.size() > 3) {
                    mLvSmoothListView.setScrollEnable(true);
                }
                // Load more stays on only after a full page. Example: with pageSize 20, a reply of
                // 12 turns it off.
                if (newSize < pageSize) {
                    mLvSmoothListView.setLoadMoreEnable(false);
                } else {
                    mLvSmoothListView.setLoadMoreEnable(true);
                }
                programAdapter.replaceData(this.programs);
                break;
        }
    }

    @Override
    public void showProgramFilter(BusinessFilterModel businessFilterModel) {

    }

    @Override
    public void setProgramTab(int index) {
        // Index 1 empties the list, shows the adapter's error state and stops both scrolling and
        // load more.
        if (index == 1) {
            mLvSmoothListView.setScrollEnable(false);
            programs.clear();
            programAdapter.setShowError(true);
            mLvSmoothListView.setLoadMoreEnable(false);
            programAdapter.replaceData(programs);
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // Both presenters are returned so the base class can manage them together.
        return new com.r.mvp.cn.presenter.Presenter[]{programPresenter, advertisingPresenter};
    }

    @Override
    public void showError(String tag, int code, String msg) {
    }

    @Override
    public <M> void onDataUpdated(String tag, M t) {
    }

    @Override
    public void showLoading(String tag, boolean visible) {
    }

    @Override
    public void onDestroy() {
        //程序列表FilterView如果是展开状态就重置
        if (mFvFilterView.isExpanded()) {
            // Collapses the filter panel before the fragment is destroyed.
            mFvFilterView.resetAll();
        }
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onSelectChangeNotice(List sort, List industry, List programType, int version) {

    }

    @Override
    public void onReloadRequested() {
        reloadPrograms();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMorePrograms();
    }
}
