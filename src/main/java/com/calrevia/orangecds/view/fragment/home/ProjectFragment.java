/*
 * Shows a scrolling list of projects under a stack of list headers (banner, channel strip, divider
 * and an in-list filter bar), plus a second, real filter bar under the toolbar that is shown once
 * the in-list bar scrolls up to it. The query lives in fields: sort order, industry key, industry
 * codes, opportunity code and page. Filter panel picks, the radio group and the right-hand filter
 * dialog callback change these fields, copy the selections onto both filter bars and call
 * requestProjects. requestProjects restarts at page 1 through ProjectPresenter, whose results come
 * back through showPage, showEmpty or showError. Scroll callbacks measure child positions in dp,
 * decide whether the real bar is shown, run a deferred filter click and drive toolbar, search box
 * and status bar colours; banner images come from AdvertisingPresenter.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.AdvertisingBean;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.FilterLabelBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.presenter.AdvertisingPresenter;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.ProjectPresenter;
import com.calrevia.orangecds.presenter.iface.IAdvertisingView;
import com.calrevia.orangecds.presenter.iface.IProjectView;
import com.calrevia.orangecds.presenter.iface.ISelectChangeNoticeListener;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.NewProjectDetailsActivity;
import com.calrevia.orangecds.view.fragment.RightFilterFragment;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.ProjectFragmentAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterData;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.util.ColorUtil;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.util.DensityUtil;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.HeaderBannerView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.HeaderChannelView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.HeaderDividerView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.HeaderFilterView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener
        , IAdvertisingView, IProjectView, ISelectChangeNoticeListener, SmoothListView.ISmoothListViewListener {

    /**
     * Used as the request tag for presenter calls and as the ImmersionBar tag, so
     * updateToolbarAlpha can reuse the bar setup registered in initImmersionBar.
     */
    private final String tag = ProjectFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.swipeLayout_project)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The real filter bar, outside the list; it starts hidden and is shown by onScroll. Its twin
     * inside the list is filterHeaderView's fake filter view, and every selection change is copied
     * to both.
     */
    @BindView(R.id.real_filterView)
    FilterView mFvFilterView;

    @BindView(R.id.listView)
    SmoothListView mLvSmoothListView;

    @BindView(R.id.iv_business_opportunity)
    ImageView ivBusinessOpportunity;

    private List<AdvertisingBean> advertisingList = new ArrayList<>();
    /**
     * The same list object is handed to the banner header in initData, and showAdvertisingList
     * compares new picture addresses against it before refreshing.
     */
    private List<Object> bannerUrls = new ArrayList<>();

    private HeaderBannerView bannerView;
    private HeaderChannelView channelView;
    private HeaderFilterView filterHeaderView;

    private HeaderDividerView dividerView;

    /**
     * Holds the sort and industry label lists built by initFilterData; both filter bars are bound
     * to it.
     */
    private FilterData filterData = new FilterData();

    private FilterLabelBean selectedSort;
    private FilterLabelBean selectedIndustry;
    /**
     * An empty FilterLabelBean used only as a marker: it is non-null exactly when the right-hand
     * filter has tech or service picks, which the repeated size checks enforce after each change.
     */
    private FilterLabelBean selectedFilter;

    private ProjectFragmentAdapter projectAdapter;

    private List<NewsDetailBean> channelList = new ArrayList<>();
    private List<ProjectBean> projectList = new ArrayList<>();

    private RightFilterFragment rightFilterFragment;

    /**
     * Index of the filter header row, used as the smoothScrollToPositionFromTop target and to find
     * that header among visible children; initData recomputes it from the list's header count.
     */
    private int headerCount = 3;

    /**
     * A click on the in-list filter bar first scrolls the list, and these fields hold that click
     * until onScroll sees the real bar shown; index 2 means the right-hand dialog rather than a
     * drop-down panel.
     */
    private boolean pendingFilterClick = false;
    private boolean pendingRightFilter = false;
    private int pendingFilterIndex = -1;

    /**
     * Scroll measurements below are kept in dp, and the defaults of actionBarHeight and
     * firstChildHeight apply until initData and onScroll measure real values.
     */
    private int stickyChildTop;
    private int actionBarHeight = 65;
    private boolean listIdle = true;
    private int firstChildTop;
    private int firstChildHeight = 180;
    private int screenHeight;
    private boolean searchBarFixed = false;
    private View stickyChildView;
    /**
     * Both child views are cached at the first scroll that finds them and reused afterwards.
     */
    private View firstChildView;

    /**
     * Created with this fragment as their view and handed to the base class through getPresenters.
     */
    private ProjectPresenter projectPresenter = new ProjectPresenter(this);
    private AdvertisingPresenter advertisingPresenter = new AdvertisingPresenter(this);

    // 查询参数
    private String selectedIndustryKey = "";  // 板块
    private String region = "";     // 地区
    private String industryCodes = "";     // 技术领域
    private String opportunityCode = "";     // 业务机会
    private String keyword = "";        // 搜索关键字
    private String sortOrder = "publishTime,desc";    // 排序,最新发布-发布时间desc,      最大预算，预算金额desc(publishTime,desc|budgetAmounts,desc)
    private int pageSize = 20;     // 每页大小
    private int page = 1;     //    当前页码
    private int totalPages = 10;
    /**
     * Right-hand filter picks: only the first tech entry is sent as techCodes, service codes are
     * joined into industryCodes, and opportunity entries set opportunityCode; all three lists are
     * passed to RightFilterFragment so it can show the current picks.
     */
    private List<DicBean> selectedTypes = new ArrayList<>();
    private List<DicBean> selectedIndustryDics = new ArrayList<>();
    private List<DicBean> selectedOpportunityDics = new ArrayList<>();//业务机会


    public static ProjectFragment newInstance() {
        Bundle args = new Bundle();
        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRootView() {
        // Inflates the layout with no parent view.
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_project, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Must run before the header and filter views bind filterData, since it fills the label
        // lists and the default sort and industry selections.
        initFilterData();
        screenHeight = DensityUtil.getScreenHeight(getActivity());
        // Status bar plus action bar height, converted from pixels to dp so it can be compared
        // with the dp positions measured in onScroll.
        actionBarHeight = DensityUtil.px2dip(activity, ImmersionBar.getStatusBarHeight(this) + ImmersionBar.getActionBarHeight(this));
        bannerView = new HeaderBannerView(getActivity());
        bannerView.setOnClickListener(v -> handleTagClick(v));
        bannerView.addBannerHeader(bannerUrls, mLvSmoothListView);

        // Channel strip clicks go through onWidgetClick, the same handler the adapter and
        // ButterKnife clicks use.
        channelView = new HeaderChannelView(getActivity(), this::onWidgetClick);
        channelView.bindData(channelList, mLvSmoothListView);
        channelView.setListener(this);

        dividerView = new HeaderDividerView(getActivity());
        dividerView.bindData("", mLvSmoothListView);

        filterHeaderView = new HeaderFilterView(getActivity());
        filterHeaderView.bindData(filterData, mLvSmoothListView);
        mFvFilterView.setFilterData(getActivity(), filterData);
        // Hidden at start; onScroll shows it once the in-list filter header reaches the toolbar.
        mFvFilterView.setVisibility(View.GONE);

        projectAdapter = new ProjectFragmentAdapter(getActivity(), new ArrayList<>(), this::onWidgetClick, mLvSmoothListView);

        LogUtils.e("屏幕状态栏和actionbarDP = " + actionBarHeight + " Px" + DensityUtil.dip2px(activity, actionBarHeight));

        // Item height in pixels is the screen height minus the status and action bars minus a 45
        // dp filter bar; for example a 2000 px screen at density 3 with an 80 dp bar gives about
        // 2000 − 240 − 135 = 1625 px.
        projectAdapter.setItemHeight(screenHeight - (DensityUtil.dip2px(activity, actionBarHeight)
                + DensityUtil.dip2px(activity, 45f)));
        LogUtils.e("Height = 屏幕高度 = " + screenHeight + " 标题栏和Actionbar 高度 = " + actionBarHeight + " 删选蓝= 45");
        mLvSmoothListView.setAdapter(projectAdapter);
        headerCount = mLvSmoothListView.getHeaderViewsCount() - 1;
        // The in-list bar cannot open its panel in place, so the click is recorded and the list
        // scrolls the filter header to just under the toolbar; onScroll then opens the panel or,
        // for position 2, the right-hand dialog.
        filterHeaderView.getFakeFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                LogUtils.e("Old FilterClick = " + position);
                pendingFilterIndex = position;
                pendingFilterClick = true;
                if (position == 2) {
                    pendingRightFilter = true;
                }
                mLvSmoothListView.smoothScrollToPositionFromTop(headerCount,
                        DensityUtil.dip2px(ProjectFragment.this.activity, actionBarHeight));
            }
        });
        // The real bar opens drop-down panels directly. Position 2 closes any panel and opens the
        // right-hand dialog, but if the tech or service dictionaries are not cached it shows a
        // toast, starts loading them and returns without scrolling, so the user has to tap again.
        mFvFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                LogUtils.e("New FilterClick = " + position);
                pendingFilterIndex = position;
                if (pendingFilterIndex != 2) {
                    mFvFilterView.showPanel(position);
                } else {
                    LogUtils.e("mRightDialog = " + rightFilterFragment);
                    mFvFilterView.hidePanel();
                    if (!InfoConst.hasTechList() || !InfoConst.hasServiceList()) {
                        ToastUtils.showShort("数据缓冲中。。。");
                        new HomePresenter(ProjectFragment.this).loadDictionaries();
                        return;
                    }
                    toggleRightFilter(true);
                }
                mLvSmoothListView.smoothScrollToPositionFromTop(headerCount,
                        DensityUtil.dip2px(ProjectFragment.this.activity, actionBarHeight));
            }
        });

        mFvFilterView.setOnItemClickListener(this::onFilterItemSelected);
        // Pull-to-refresh and load-more of the list start disabled; showPage turns load-more on
        // only after a full page arrives.
        mLvSmoothListView.setRefreshEnable(false);
        mLvSmoothListView.setLoadMoreEnable(false);
        mLvSmoothListView.setSmoothListViewListener(this);
        mLvSmoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips measuring when the list is idle and the first child's top is already above
                // zero.
                if (listIdle && firstChildTop < 0) {
                    return;
                }
                if (firstChildView == null) {
                    // Child index 1 among the visible children is treated as the first content row
                    // whose top and height drive the toolbar fade.
                    firstChildView = mLvSmoothListView.getChildAt(1);
                }
                if (firstChildView != null) {
                    firstChildTop = DensityUtil.px2dip(activity, firstChildView.getTop());
                    firstChildHeight = DensityUtil.px2dip(activity, firstChildView.getHeight());
                }

                if (stickyChildView == null) {
                    // The filter header's index among visible children is its list position minus
                    // the first visible position; for example headerCount 4 and firstVisibleItem 1
                    // give child 3.
                    stickyChildView = mLvSmoothListView.getChildAt(headerCount - firstVisibleItem);
                }

                if (stickyChildView != null) {
                    stickyChildTop = DensityUtil.px2dip(activity, stickyChildView.getTop());
                }

                // The real bar stays hidden while the in-list header sits below the toolbar and
                // the header row is still at or after the first visible item. For example, with an
                // 80 dp bar a header top of 120 dp hides it and 70 dp shows it.
                if (stickyChildTop > actionBarHeight
                        && firstVisibleItem <= headerCount) {
                    searchBarFixed = false;
                    mFvFilterView.setVisibility(View.GONE);
                } else {
                    searchBarFixed = true;
                    mFvFilterView.setVisibility(View.VISIBLE);
                }

                // Runs the click deferred by the in-list bar only once the real bar is shown, then
                // clears both pending flags.
                if (pendingFilterClick && searchBarFixed) {
                    pendingFilterClick = false;
                    if (!pendingRightFilter) {
                        mFvFilterView.showPanel(pendingFilterIndex);
                    } else {
                        toggleRightFilter(true);
                    }
                    pendingRightFilter = false;
                }

                updateToolbarAlpha();
            }

            @Override
            public void onSmoothScroll(View view) {
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,
                R.color.greed, R.color.blue);
        // Pull-to-refresh reloads both the banner and page 1 of the projects.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
        // Keeps the selectedFilter marker in step with the right-hand filter lists before the
        // labels are drawn.
        if (selectedTypes.size() > 0 || selectedIndustryDics.size() > 0) {
            if (selectedFilter == null) {
                selectedFilter = new FilterLabelBean();
            }
        } else {
            selectedFilter = null;
        }

        //下滑固定区
        filterHeaderView.getFakeFilterView().setSelectedSortEntity(selectedSort);
        filterHeaderView.getFakeFilterView().setSelectedIndustryEntity(selectedIndustry);
        filterHeaderView.getFakeFilterView().updateLabels();

        //显示在topbar下边
        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        mFvFilterView.updateLabels();

        // Requests the channel strip content; showProjects refills the strip.
        projectPresenter.loadNews();


    }




    /**
     * Reads the banner view's tags only when isFastClick reports no rapid repeat, and only if the
     * tag keyed img_ishttp is set.
     */
    private void handleTagClick(View v) {
        if (!isFastClick()){
            if (v.getTag(R.id.img_ishttp) != null) {
                boolean ishttp = (boolean) v.getTag(R.id.img_ishttp);
                int position = (int) v.getTag(R.id.img_position);
                if (ishttp) {
                    String url = (String) v.getTag(R.id.img_src);
                }
            }
        }

    }

    /**
     * Item keys are numeric strings from initFilterData: 0 and 1 pick the sort order, and 10 to 16
     * pick an industry whose channel index is key minus 10. Key 10 ("all") clears the industry
     * key, and 11 to 16 send the key itself. A key that is not numeric throws
     * NumberFormatException. Any other number changes no selection but still refreshes labels and
     * reloads.
     */
    private void onFilterItemSelected(FilterLabelBean item) {
        if (item == null) {
            return;
        }
        int index = Integer.parseInt(item.getKey());
        LogUtils.e("ItemClick = " + index);
        switch (index) {
            case 0:
                sortOrder = "publishTime,desc";
                selectedSort = item;
                break;
            case 1:
                sortOrder = "budgetAmounts,desc";
                selectedSort = item;
                break;
            case 10:
                channelView.selectChannel(0);
                selectedIndustryKey = "";
                selectedIndustry = item;
                break;
            case 11:
                channelView.selectChannel(1);
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;
            case 12:
                channelView.selectChannel(2);
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;
            case 13:
                channelView.selectChannel(3);
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;
            case 14:
                channelView.selectChannel(4);
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;
            case 15:
                channelView.selectChannel(5);
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;
            case 16:
                channelView.selectChannel(6);
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;

        }
        if (selectedTypes.size() > 0 || selectedIndustryDics.size() > 0) {
            if (selectedFilter == null) {
                selectedFilter = new FilterLabelBean();
            }
        } else {
            selectedFilter = null;
        }

        // Skips the label update and reload only when sort, industry and filter are all unset.
        if (selectedSort == null && selectedIndustry == null && selectedFilter == null) {
            return;
        }
        filterHeaderView.getFakeFilterView().setSelectedSortEntity(selectedSort);
        filterHeaderView.getFakeFilterView().setSelectedIndustryEntity(selectedIndustry);
        filterHeaderView.getFakeFilterView().setSelectedFilterEntity(selectedFilter);
        filterHeaderView.getFakeFilterView().updateLabels();

        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        mFvFilterView.setSelectedFilterEntity(selectedFilter);
        mFvFilterView.updateLabels();


        requestProjects();
    }

    private void refreshData() {
        // requestProjects clears the list again and resets the page, so this clear only matters
        // before the banner request returns.
        projectList.clear();
        requestAdvertising();
        requestProjects();
    }

    /**
     * Sort keys 0 and 1 and industry keys 10 to 16 are the values onFilterItemSelected parses; the
     * first entry of each list becomes the default selection.
     */
    private void initFilterData() {
        List<FilterLabelBean> proSort = new ArrayList<>();
        proSort.add(new FilterLabelBean(getString(R.string.project_lastrelease_sort), "0", -1, -1));
        proSort.add(new FilterLabelBean(getString(R.string.project_maximumbudget_sort), "1", -1, -1));

        List<FilterLabelBean> proIndustry = new ArrayList<>();
        proIndustry.add(new FilterLabelBean(getString(R.string.project_industry_all), "10", -1, -1));
        proIndustry.add(new FilterLabelBean(getString(R.string.project_equipment_type), "11", -1, -1));
        proIndustry.add(new FilterLabelBean(getString(R.string.project_industry_type), "12", -1, -1));
        proIndustry.add(new FilterLabelBean(getString(R.string.project_software_type), "13", -1, -1));
        proIndustry.add(new FilterLabelBean(getString(R.string.project_agriculture_type), "14", -1, -1));
        proIndustry.add(new FilterLabelBean(getString(R.string.project_ep_type), "15", -1, -1));
        proIndustry.add(new FilterLabelBean(getString(R.string.project_lot_type), "16", -1, -1));

        filterData.setProSort(proSort);
        filterData.setProIndustry(proIndustry);
        selectedSort = filterData.getProSort().get(0);
        selectedIndustry = filterData.getProIndustry().get(0);
    }


    @Override
    protected void initListener() {
        // First load of banner and projects for the fragment.
        requestAdvertising();
        requestProjects();
    }


    @Override
    protected void initView2() {

    }

    // 选中业务板块
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.cb_project_all_type:// 全部
                LogUtils.e("ProjectFragment = 0");
                selectedIndustry = filterData.getProIndustry().get(0);
                selectedIndustryKey = "";
                channelView.selectChannel(0);
                break;
            case R.id.cb_project_equipment_type: // 设备
                LogUtils.e("ProjectFragment = 1");
                selectedIndustry = filterData.getProIndustry().get(1);
                selectedIndustryKey = selectedIndustry.getKey();
                channelView.selectChannel(1);
                break;
            case R.id.cb_project_industry_type: // 工业
                LogUtils.e("ProjectFragment = 2");
                selectedIndustry = filterData.getProIndustry().get(2);
                selectedIndustryKey = selectedIndustry.getKey();
                channelView.selectChannel(2);
                break;
            case R.id.cb_project_software_type: // 软件
                LogUtils.e("ProjectFragment = 3");
                selectedIndustry = filterData.getProIndustry().get(3);
                selectedIndustryKey = selectedIndustry.getKey();
                channelView.selectChannel(3);
                break;
            case R.id.cb_project_agriculture_type: // 农业
                LogUtils.e("ProjectFragment = 4");
                selectedIndustry = filterData.getProIndustry().get(4);
                selectedIndustryKey = selectedIndustry.getKey();
                channelView.selectChannel(4);
                break;
            case R.id.cb_project_ep_type:
                LogUtils.e("ProjectFragment = 5");
                selectedIndustry = filterData.getProIndustry().get(5);
                selectedIndustryKey = selectedIndustry.getKey();
                channelView.selectChannel(5);
                break;
            case R.id.cb_project_lot_type:
                LogUtils.e("ProjectFragment = 6");
                selectedIndustry = filterData.getProIndustry().get(6);
                selectedIndustryKey = selectedIndustry.getKey();
                channelView.selectChannel(6);
                break;
        }
        if (selectedTypes.size() > 0 || selectedIndustryDics.size() > 0) {
            if (selectedFilter == null) {
                selectedFilter = new FilterLabelBean();
            }
        } else {
            selectedFilter = null;
        }

        if (selectedSort == null && selectedIndustry == null && selectedFilter == null) {
            return;
        }

        filterHeaderView.getFakeFilterView().setSelectedSortEntity(selectedSort);
        filterHeaderView.getFakeFilterView().setSelectedIndustryEntity(selectedIndustry);
        filterHeaderView.getFakeFilterView().setSelectedFilterEntity(selectedFilter);
        filterHeaderView.getFakeFilterView().updateLabels();

        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        mFvFilterView.setSelectedFilterEntity(selectedFilter);
        mFvFilterView.updateLabels();

        requestProjects();
    }

    // 请求业务列表
    private void requestProjects() {
        page = 1;
        projectList.clear();
        if (null != projectAdapter) {
            projectAdapter.setRetryShow(true);
            projectAdapter.replaceData(projectList);
        }

        if (null != mLvSmoothListView) {
            mLvSmoothListView.setLoadMoreEnable(false);
        }

        String techCodes = "";
        if (selectedTypes.size() > 0) {
            DicBean techBean = selectedTypes.get(0);
            techCodes = techBean.getCode();
        }

        projectPresenter.loadProjects(selectedIndustryKey, region, industryCodes, keyword,
                page, pageSize, sortOrder, techCodes, tag, opportunityCode);
    }

    // 请求广告栏目
    private void requestAdvertising() {
        // The "Advertising" suffix gives banner requests a tag of their own, apart from project
        // requests.
        advertisingPresenter.loadAdvertising(2, tag + "Advertising");
    }

    // 加载更多
    private void loadNextPage() {
        page++;
        String techCodes = "";
        if (selectedTypes.size() > 0) {
            DicBean techBean = selectedTypes.get(0);
            techCodes = techBean.getCode();
        }
        projectPresenter.loadProjects(selectedIndustryKey, region, industryCodes, keyword,
                page, pageSize, sortOrder, techCodes, tag, opportunityCode);
    }

    @Override
    @OnClick({R.id.et_search, R.id.iv_business_opportunity})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root_view:
                requestProjects();
                break;
            case R.id.ll_item: {
                HomeActivity activity = HomeActivity.getCurrentActivity();
                LogUtils.e("HomeActivity = " + activity);
                if (activity == null) {
                    HomeActivity.startAtIndex(Utils.getApp(), 1);
                } else {
                    activity.openFindTab(0);
                }
                break;
            }
            case R.id.ll_root_click_view:
                LogUtil.error("-------ll_root_click_view: 点击了条目");
                if (view.getTag() != null) {
                    ProjectBean bean = (ProjectBean) view.getTag();
                    NewProjectDetailsActivity.start(activity, bean);
                }
                break;
            case R.id.et_search:
                FullTextSearchActivity.start(getActivity(),0);
                break;
            case R.id.iv_business_opportunity:
                String url = "https://m.portal.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s";
                WebViewUtils.openUrl(getActivity(), String.format(url, InfoConst.getToken()));
                break;
        }
    }


    @Override
    public void showPage(List list, PageableBean page) {
        int listSize = list == null ? 0 : list.size();
        if (list != null)
            projectList.addAll(list);
        totalPages = page == null ? totalPages : page.getTotalPages();
        if (projectList.size() > 3) {
            mLvSmoothListView.setScrollEnable(true);
        }
        if (listSize < pageSize) {
            mLvSmoothListView.setLoadMoreEnable(false);
            projectAdapter.replaceData(projectList);
        } else {
            mLvSmoothListView.setLoadMoreEnable(true);
            projectAdapter.replaceData(projectList);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showProjects(List list) {
        channelList.clear();
        channelList.addAll(list);
        channelView.refresh(channelList);

    }

    @Override
    public void showEmpty() {
        projectList.clear();
        projectAdapter.setErrorShow(true);
        mLvSmoothListView.setLoadMoreEnable(false);
        projectAdapter.replaceData(projectList);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {

    }

    @Override
    public void showLoading(String tag, boolean success) {

    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{
                projectPresenter,
                advertisingPresenter
        };
    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Shows the mapped error message and stops the refresh spinner; rows already shown remain.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initImmersionBar() {
        // Registers this bar setup under tag; updateToolbarAlpha fetches it with getTag and
        // changes only the colours.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .titleBar(mToolbar, true)
                .addViewSupportTransformColor(mToolbar)
                .autoDarkModeEnable(true)
                .addTag(tag)
                .init();
    }

    @Override
    public void onSelectChangeNotice(List techBean, List serviceBean, List businessOpportunity, int type) {
        selectedTypes.clear();
        selectedIndustryDics.clear();
        selectedOpportunityDics.clear();
        LogUtils.e("用户Click = " + techBean + " " + serviceBean + " Type = " + type);
        if (type == 0) {
            opportunityCode = "";//重置
            selectedOpportunityDics.clear();
        } else {
            selectedTypes.addAll(techBean);
            selectedIndustryDics.addAll(serviceBean);
            selectedOpportunityDics.addAll(businessOpportunity);
        }

        if ((null != techBean && techBean.size() > 0) || (null != serviceBean && serviceBean.size() > 0)) {
            selectedFilter = new FilterLabelBean();
        }

        //重置即时更新筛选栏
        //下滑固定区
        filterHeaderView.getFakeFilterView().setSelectedSortEntity(selectedSort);
        filterHeaderView.getFakeFilterView().setSelectedIndustryEntity(selectedIndustry);
        if (selectedTypes.size() > 0 || selectedIndustryDics.size() > 0) {
            if (selectedFilter == null) {
                selectedFilter = new FilterLabelBean();
            }
        } else {
            selectedFilter = null;
        }
        filterHeaderView.getFakeFilterView().setSelectedFilterEntity(selectedFilter);
        filterHeaderView.getFakeFilterView().updateLabels();

        //显示在topbar下边
        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        if (selectedTypes.size() > 0 || selectedIndustryDics.size() > 0) {
            if (selectedFilter == null) {
                selectedFilter = new FilterLabelBean();
            }
        } else {
            selectedFilter = null;
        }
        mFvFilterView.setSelectedFilterEntity(selectedFilter);
        mFvFilterView.updateLabels();

        // Each service code is followed by a comma, for example codes A and B give "A,B,", and the
        // string is then passed through InfoConst.trimTrailingComma.
        String services = "";//取技术领域标签code 拼接成字符串打逗号分离
        if (selectedIndustryDics != null && selectedIndustryDics.size() > 0) {
            for (int i = 0; i < selectedIndustryDics.size(); i++) {
                services += selectedIndustryDics.get(i).getCode() + ",";
            }
        }
        industryCodes = InfoConst.trimTrailingComma(services);


        // Only the last opportunity code in the list is kept. If the list is empty, the code is
        // cleared.
        opportunityCode = "";
        if (selectedOpportunityDics != null && selectedOpportunityDics.size() > 0) {
            for (int i = 0; i < selectedOpportunityDics.size(); i++) {
                DicBean dicBean = selectedOpportunityDics.get(i);
                opportunityCode = dicBean.getCode();
            }
        }
        // The opportunity icon is shown only when the kept opportunity code equals "1"; a reload
        // follows in every case.
        ivBusinessOpportunity.setVisibility(opportunityCode.equals("1") ? View.VISIBLE : View.GONE);
        requestProjects();
    }

    @Override
    public void onReloadRequested() {
        requestProjects();
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    private void resetParams() {
        selectedIndustryKey = null;
        region = null;
        industryCodes = null;
        keyword = null;
        page = 1;
        sortOrder = null;
    }

    // 更新顶部View透明度
    public void updateToolbarAlpha() {
        if (firstChildTop > 0) {
            float alpha = 1 - firstChildTop * 1.0f / 60;
            if (alpha < 0) {
                alpha = 0f;
            }
            mToolbar.setAlpha(alpha);
        } else {
            float alpha = Math.abs(firstChildTop) * 1.0f / (firstChildHeight - actionBarHeight);
            if (alpha < 0) {
                alpha = 0f;
            }
            if (alpha > 1) {
                alpha = 1f;
            }
            mToolbar.setAlpha(1);
            if (alpha >= 1 || searchBarFixed) {
                searchBarFixed = true;
                mEtSearch.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.color_black_text));
                mEtSearch.setBackground(createRoundDrawable(ContextCompat.getColor(getActivity(), R.color.bg)));
                mEtSearch.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.color_black_text));
                filterHeaderView.getFakeFilterView().setLayoutProIndustryWeight(1);
                mFvFilterView.setLayoutProIndustryWeight(1);

                // getTag(tag) reuses the bar setup registered under this tag in initImmersionBar
                // and changes only the status bar colour.
                ImmersionBar.with(this).getTag(tag)
                        .statusBarColor(R.color.white)
                        .addViewSupportTransformColor(mToolbar)
                        .navigationBarColor(R.color.color_navigation_bar_bg)
                        .autoDarkModeEnable(true)
                        .init();
            } else {
                mEtSearch.setHintTextColor(ColorUtil.blendResourceColors(getActivity(), alpha, R.color.white, R.color.color_black_text));
                mEtSearch.setBackground(createRoundDrawable(ColorUtil.blendResourceColors(getActivity(),
                        alpha, R.color.transparent_20, R.color.bg)));
                mEtSearch.setHintTextColor(ColorUtil.blendResourceColors(getActivity(), alpha, R.color.white33, R.color.color_black_text));
                filterHeaderView.getFakeFilterView().setLayoutProIndustryWeight(alpha);
                mFvFilterView.setLayoutProIndustryWeight(alpha);
                ImmersionBar.with(this).getTag(tag)
                        .statusBarColor(ColorUtil.toArgbHex(ColorUtil.blendResourceColors(getActivity()
                                , alpha, R.color.transparent, R.color.white)))
                        .addViewSupportTransformColor(mToolbar)
                        .navigationBarColor(R.color.color_navigation_bar_bg)
                        .autoDarkModeEnable(true)
                        .init();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            requestAdvertising();
        }
        if (bannerView != null) {
            if (hidden) {
                bannerView.stopLoop();
            } else {
                bannerView.startLoop();
            }
        }
    }

    @Override
    public void onDestroy() {
        channelView.stopScrolling();
        if (mFvFilterView.isExpanded()) {
            mFvFilterView.resetAll();
        }
        toggleRightFilter(false);

        super.onDestroy();
    }

    /**
     * Any open dialog is dismissed first, so at most one exists; with isShow true a new one is
     * created with the current picks and onSelectChangeNotice as its callback.
     */
    private void toggleRightFilter(boolean isShow) {
        if (null != rightFilterFragment) {
            rightFilterFragment.dismissDialog();
            rightFilterFragment = null;
        }
        if (isShow) {
            rightFilterFragment = RightFilterFragment.newInstance(this::onSelectChangeNotice, selectedTypes, selectedIndustryDics, selectedOpportunityDics);
            rightFilterFragment.showDialog(getFragmentManager(), RightFilterFragment.class.getName());
        }
    }

    /**
     * Rounded rectangle with an 18 dp corner radius, used as the search field background.
     */
    private GradientDrawable createRoundDrawable(int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtil.dip2px(activity, 18f));
        drawable.setColor(fillColor);
        return drawable;
    }

    // 广告轮播图，图片地址有变化时才重新加载
    @Override
    public void showAdvertisingList(boolean isSuccess, List<AdvertisingBean> list, int counts) {
        // A failed or empty response leaves the banner unchanged. The banner reloads only if some
        // new address is missing from bannerUrls, so a list that only drops entries keeps the old
        // images: with [a,b,c] shown, [a,b] does not reload, while [a,d] replaces the banner with
        // [a,d].
        if (isSuccess && list != null && list.size() > 0) {
            advertisingList = list;
            List<Object> tempUrls = new ArrayList<>();
            for (int i = 0; i < advertisingList.size(); i++) {
                if (advertisingList.get(i) != null && !StringUtils.isEmpty(advertisingList.get(i).getPicUrl()))
                    tempUrls.add(advertisingList.get(i).getPicUrl());
            }
            if (tempUrls.size() > 0) {
                boolean isReload = false;
                for (int j = 0; j < tempUrls.size(); j++) {
                    if (!bannerUrls.contains(tempUrls.get(j))) {
                        isReload = true;
                        break;
                    }
                }
                if (isReload) {
                    LogUtils.e("ProjectFragment AD = clear reload");
                    bannerUrls.clear();
                    bannerUrls.addAll(tempUrls);
                    bannerView.refreshBanner(bannerUrls);
                }
            }
        }

    }
}
