/*
 * Shows a paged list of projects in a pull-to-refresh list, with a sort drop-down and a right-side
 * filter panel above it. Pull-to-refresh and every sort or filter change go through
 * requestFirstPage, which resets to page 1 and asks ProjectPresenter for projects using the fields
 * holding the current sort, filter codes and data type. Load-more goes through loadNextPage with
 * the same fields. Results arrive through the IProjectView callbacks, which replace or append
 * adapter data and stop the refresh indicators. Selections made in RightFilterFragment return
 * through onSelectChangeNotice, which copies them into the three selection lists and triggers a
 * refresh.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.FilterLabelBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.ProjectPresenter;
import com.calrevia.orangecds.presenter.iface.IProjectView;
import com.calrevia.orangecds.presenter.iface.ISelectChangeNoticeListener;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.view.adapter.ProjectRecommendAdapter;
import com.calrevia.orangecds.view.fragment.RightFilterFragment;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.model.FilterData;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;

import java.util.ArrayList;
import java.util.List;

public class ProjectListFragment extends BaseFragment implements IProjectView, ISelectChangeNoticeListener {

    @BindView(R.id.rv_project)
    RecyclerView mRecyclerView;
    @BindView(R.id.real_filterView)
    FilterView mFvFilterView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Returned by getPresenters so the base fragment can manage it together with this fragment.
     */
    private ProjectPresenter presenter = new ProjectPresenter(this);

    private String categoryCode = "";

    private String keyword = "";

    private String joinedIndustryCodes = "";

    private String areaCode = "";

    /**
     * Sort string sent to the presenter as field name and direction. The item listener switches it
     * between publishTime and budgetAmounts, both descending.
     */
    private String sortOrder = "publishTime,desc";

    /**
     * Also decides where the list ends: a page shorter than this marks that there is no more data.
     */
    private int pageSize = 20;

    /**
     * 1-based page index. requestFirstPage resets it to 1, loadNextPage increments it before the
     * request, and showError steps it back after a failed load-more.
     */
    private int pageNumber = 1;

    /**
     * Last filter tab clicked. It is only written in the filter listener, where 2 means the
     * right-side panel.
     */
    private int clickedFilterType = -1;

    /**
     * sortEntity is the chosen sort item given to the filter view. filterEntity is an empty
     * placeholder that is non-null only while at least one type, industry or category is selected.
     */
    private FilterLabelBean sortEntity;
    private FilterLabelBean filterEntity;
    private RightFilterFragment rightFilterFragment;
    private String selectedTypeCode;
    /**
     * Kept as the string that newInstance stored, and passed unchanged to every project request.
     */
    private String dataType;

    private LoadingProgressDialog progressDialog;

    /**
     * Current right-panel selections. onSelectChangeNotice replaces them, and they are also handed
     * to RightFilterFragment as its inputs.
     */
    private List<DicBean> typeList = new ArrayList<DicBean>();
    private List<DicBean> industryList = new ArrayList<DicBean>();
    private List<DicBean> categoryList = new ArrayList<DicBean>();
    private FilterData filterData = new FilterData();
    private ProjectRecommendAdapter recommendAdapter;

    public static ProjectListFragment newInstance(int dataType) {
        Bundle args = new Bundle();
        ProjectListFragment fragment = new ProjectListFragment();
        // Stored as a string, so for example 3 becomes "3", and initParams reads it back as a
        // string.
        args.putString("data_type", "" + dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected View createRootView() {
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // against any container.
        return ((LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_project_list, null);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)//修改状态栏字体颜色
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initParams() {
        // Throws NullPointerException if the fragment was created without newInstance, since
        // getArguments then returns null.
        dataType = getArguments().getString("data_type");
    }

    @Override
    protected void initData() {
        //列表初始化
        setupRecyclerView();
    }

    @Override
    protected void initView2() {

        //排序列表选择
        initSortList();
        // initSortList must run first. It fills filterData's sort list and sets sortEntity, which
        // is passed to the filter view just below.
        mFvFilterView.setFilterData(getActivity(), filterData);
        //筛选监听
        setupFilterListeners();

        // Both a pull-down and mRefreshLayout.autoRefresh end in onRefresh, so every sort or
        // filter change reloads from page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestFirstPage();
            }
        });

        // With the selection lists empty, as on first display, filterEntity stays null. The same
        // check appears again in the item listener and in onSelectChangeNotice.
        if (typeList.size() > 0 || industryList.size() > 0 || categoryList.size() > 0) {
            if (filterEntity == null) filterEntity = new FilterLabelBean();
        } else {
            filterEntity = null;
        }
        mFvFilterView.setSelectedSortEntity(sortEntity);
        mFvFilterView.updateLabels();
        requestFirstPage();
    }


    private void setupFilterListeners() {
        mFvFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int type) {
                LogUtils.e("New FilterClick = " + type);
                clickedFilterType = type;
                // type 2 opens the right-side filter panel instead of a drop-down
                if (clickedFilterType != 2) {
                    mFvFilterView.showPanel(type);
                } else {
                    LogUtils.e("mRightDialog = " + rightFilterFragment);
                    mFvFilterView.hidePanel();
                    // Without cached dictionaries, the panel is not opened on this click. The user
                    // sees a toast and HomePresenter starts loading; a later click opens the panel
                    // once InfoConst reports both lists.
                    if (!InfoConst.hasProjectTypeList() || !InfoConst.hasIndustryList()) {
                        //加载筛选数据
                        ToastUtils.showShort("数据缓冲中。。。");
                        new HomePresenter(ProjectListFragment.this).loadDictionaries();
                        return;
                    }
                    //打开右侧筛选
                    showRightFilter();
                }
            }
        });
        mFvFilterView.setOnItemClickListener(filterItemEntity -> {
            if (filterItemEntity != null) {
                // Keys come from initSortList ("0" and "1"). A non-numeric key throws
                // NumberFormatException, and any other number leaves sortOrder and sortEntity
                // unchanged.
                int key = Integer.parseInt(filterItemEntity.getKey());
                LogUtils.e("ItemClick = " + key);
                switch (key) {
                    case 0://最新发布
                        sortOrder = "publishTime,desc";
                        sortEntity = filterItemEntity;
                        break;
                    case 1://最高预算
                        sortOrder = "budgetAmounts,desc";
                        sortEntity = filterItemEntity;
                        break;
                }

                if (typeList.size() > 0 || industryList.size() > 0 || categoryList.size() > 0) {
                    if (filterEntity == null) filterEntity = new FilterLabelBean();
                } else {
                    filterEntity = null;
                }
                // sortEntity is set in initSortList and only ever reassigned to non-null items, so
                // after setup this branch always updates the labels and refreshes.
                if (sortEntity != null || filterEntity != null) {
                    mFvFilterView.setSelectedSortEntity(sortEntity);
                    mFvFilterView.setSelectedFilterEntity(filterEntity);
                    mFvFilterView.updateLabels();
                    mRefreshLayout.autoRefresh();
                }

            }
        });
    }

    /**
     * 排序列表选择
     */
    private void initSortList() {
        // Each item's key is the sort index matched by the item listener's switch. The two -1L
        // values are passed as they are.
        List<FilterLabelBean> sortData = new ArrayList<>();
        sortData.add(new FilterLabelBean(getString(R.string.project_lastrelease_sort), "0", -1L, -1L));
        sortData.add(new FilterLabelBean(getString(R.string.project_maximumbudget_sort), "1", -1L, -1L));

        filterData.setProSort(sortData);

        // Selects the first item by default, matching the initial sortOrder of publishTime,desc.
        sortEntity = filterData.getProSort().get(0);
    }

    private void requestFirstPage() {
        pageNumber = 1;
        selectedTypeCode = "";
        // Only the first selected type and the first selected category are sent, while industries
        // go as the joined code list. With nothing selected, these codes are empty strings.
        if (typeList.size() > 0) {
            selectedTypeCode = typeList.get(0).getCode();
        }

        categoryCode = "";
        if (categoryList.size() > 0) {
            categoryCode = categoryList.get(0).getCode();
        }
        presenter.loadProjects(categoryCode, keyword, joinedIndustryCodes, areaCode, pageNumber, pageSize, sortOrder, selectedTypeCode, simpleName, dataType);
    }

    private void loadNextPage() {
        // Incremented before the request; showError undoes it if this load-more fails.
        pageNumber++;
        presenter.loadProjects(categoryCode, keyword, joinedIndustryCodes, areaCode, pageNumber, pageSize, sortOrder, selectedTypeCode, simpleName, dataType);
    }

    private void setupRecyclerView() {
        recommendAdapter = new ProjectRecommendAdapter();
        mRecyclerView.setAdapter(recommendAdapter);
        // Starts with the retry layout. showProjects switches to the no-data layout once any
        // result arrives, and showEmpty switches back.
        recommendAdapter.setEmptyView(R.layout.simple_rv_retry);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast relies on the adapter holding ProjectBean items.
                ProjectBean projectBean = (ProjectBean) adapter.getData().get(position);
                ProjectDetailsActivity.start(context, projectBean);
            }
        });
    }

    /**
     * The binding class attaches debounced listeners for these two ids, so they arrive here one
     * tap at a time.
     */
    @OnClick({R.id.tv_search, R.id.iv_banner})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search://搜索
                FullTextSearchActivity.start(getActivity(), 0);
                break;
            case R.id.iv_banner://加入商圈
                // The banner page gets the current token from InfoConst, filled into the URL's
                // %1$s slot.
                WebViewUtils.openUrl(getActivity(), String.format("https://m.appvendor.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
        }
    }

    private void showRightFilter() {
        // Dismisses any earlier panel first so only one is shown. A new panel is always built so
        // that it receives the current selections.
        if (rightFilterFragment != null) {
            rightFilterFragment.dismissDialog();
            rightFilterFragment = null;
        }
        rightFilterFragment = RightFilterFragment.newInstance(this::onSelectChangeNotice, typeList, industryList, categoryList);
        rightFilterFragment.showDialog(getParentFragmentManager(), RightFilterFragment.class.getName());
    }

    @Override
    public void showLoading(String msg, boolean isShow) {
        if (isShow) {
            // Closes any dialog still open before replacing it, so two show calls in a row leave
            // one dialog rather than an orphan.
            showLoading("", false);
            progressDialog = new LoadingProgressDialog(getActivity(), msg);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Ignores every update notification; the list changes only through showProjects.
     */
    @Override
    public <M> void onDataUpdated(String type, M msg) {

    }

    @Override
    public void showError(String type, int code, String msg) {
        showLoading("", false);
        // a failed load-more keeps its page so the next attempt requests it again
        if (mRefreshLayout.getState() == RefreshState.Loading && pageNumber > 1) {
            // For example, a failed request for page 3 leaves pageNumber at 2, so the next
            // load-more asks for page 3 again.
            pageNumber--;
        }
        // stop the refresh and load-more indicators
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
    }

    @Override
    public void showProjects(List dataList) {
        // stop the refresh and load-more indicators
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
        // From now on, an empty list shows the no-data layout instead of the retry layout.
        recommendAdapter.setEmptyView(R.layout.simple_rv_notdata);
        // Page 1 replaces the data. With pageSize 20, a first page of 15 items ends load-more,
        // while exactly 20 leaves it on and the next, possibly empty, page decides.
        if (pageNumber == 1) {
            recommendAdapter.setList(dataList);
            if (dataList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }
        } else {
            // Later pages append. An empty or short page ends load-more.
            if (EmptyUtil.isEmpty(dataList)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                recommendAdapter.addData(dataList);
                if (dataList.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }
        }
    }

    @Override
    public void showPage(List data, PageableBean pageableBean) {
        // The presenter passes the parsed list as is, so null counts as an empty page.
        showProjects(data == null ? new ArrayList() : data);
    }

    @Override
    public void showEmpty() {
        // A failed load: showError stops the indicators; an empty list shows the retry view again.
        recommendAdapter.setEmptyView(R.layout.simple_rv_retry);
    }

    @Override
    public void onSelectChangeNotice(List typeList, List industryList, List categoryList, int type) {
        // Replaces the whole selection, so a selection emptied in the panel is cleared here too.
        // The type argument is only logged.
        this.typeList.clear();
        this.industryList.clear();
        this.categoryList.clear();
        LogUtils.e("用户Click = " + typeList + " " + industryList + " Type = " + type);
        this.typeList.addAll(typeList);
        this.industryList.addAll(industryList);
        this.categoryList.addAll(categoryList);

        if (this.typeList.size() > 0 || this.industryList.size() > 0 || this.categoryList.size() > 0) {
            if (filterEntity == null) filterEntity = new FilterLabelBean();
        } else {
            filterEntity = null;
        }
        mFvFilterView.setSelectedSortEntity(sortEntity);
        mFvFilterView.setSelectedFilterEntity(filterEntity);
        mFvFilterView.updateLabels();

        // Joins every selected industry code with a trailing comma, so codes A and B give "A,B,".
        // InfoConst.trimTrailingComma then produces the value sent as joinedIndustryCodes.
        String tmpCode = "";
        if (this.industryList != null && this.industryList.size() > 0) {
            for (int i = 0; i < this.industryList.size(); i++) {
                tmpCode += this.industryList.get(i).getCode() + ",";
            }
        }
        this.joinedIndustryCodes = InfoConst.trimTrailingComma(tmpCode);

        // Reloads through onRefresh, which resets to page 1 with the new selections.
        mRefreshLayout.autoRefresh();
    }

}
