/*
 * Lists the projects the user has tendered on, page by page, filtered by status tabs. Each tab
 * carries a status number from 1 to 5 as its tag. Picking a tab stores that number in statusType
 * and calls refresh, which empties the list and asks the presenter for page 1. RecyclerHelper's
 * load-more callback asks for the following page until currentPage reaches totalPages. The
 * presenter answers through showPage, which appends rows to projectList, updates totalPages and
 * turns load-more on or off. projectList is the same list object the adapter displays.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.TenderProjectListPresenter;
import com.calrevia.orangecds.presenter.iface.ITenderProjectListView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.adapter.ReleaseProjectListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投标的项目列表页
 */

public class TenderProjectListActivity extends BaseActivity implements ITenderProjectListView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutTypes;
    @BindView(R.id.rv_release_list)
    RecyclerView mRvReleaseList;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built with this activity as its view, and returned from getPresenters.
     */
    private TenderProjectListPresenter presenter = new TenderProjectListPresenter(this);
    private ReleaseProjectListAdapter adapter;
    private RecyclerHelper recyclerHelper;
    /**
     * Shared by reference with the adapter: refresh clears it and showPage appends to it.
     */
    private List<MyProjectBean> projectList = new ArrayList<>();

    /**
     * 项目状态，取自所选标签
     */
    private int statusType = 1;
    /**
     * Pages are numbered from 1.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Starts at 10 and is replaced by the server's count once a response carries a PageableBean.
     */
    private int totalPages = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_releaselist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("我投标的项目");
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab does not trigger a load. Its tag, 1, equals the default statusType, and the first
        // load comes from initListener.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(Integer.valueOf(1)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待签约").setTag(Integer.valueOf(2)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待交付").setTag(Integer.valueOf(3)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待评价").setTag(Integer.valueOf(4)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已关闭").setTag(Integer.valueOf(5)));
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Unboxing is sound because every tab above has an Integer tag.
                statusType = (int) tab.getTag();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already-selected tab does nothing and does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new ReleaseProjectListAdapter(projectList, this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                // Rows without a tag are ignored, and the cast below assumes the tag is a
                // MyProjectBean.
                Object object = view.getTag();
                if (object != null) {
                    // Rapid repeat taps return early, so the detail screen does not open twice.
                    if (isFastClick()) {
                        return;
                    }
                    MyProjectBean myProjectBean = (MyProjectBean) object;
                    // The detail screen takes a ProjectBean, so the row's MyProjectBean is
                    // converted first.
                    ProjectBean projectBean = new ProjectBean(myProjectBean);
                    NewProjectDetailsActivity.start(TenderProjectListActivity.this, projectBean);
                }
            }
        });

        recyclerHelper = new RecyclerHelper(mRvReleaseList, adapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);

        recyclerHelper.setup();
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                refresh();
            }
        });

        recyclerHelper.setLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore() {
        // Example: with totalPages 3, once page 3 has loaded currentPage is 3, so the next trigger
        // turns load-more off instead of asking for page 4.
        if (currentPage >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    private void refresh() {
        // Clearing the list and resetting to page 1 makes a tab change or a retry start from the
        // top.
        projectList.clear();
        currentPage = 1;
        recyclerHelper.showLoading();
        presenter.loadTenderProjects(statusType, currentPage, pageSize, simpleName);
    }

    private void loadNextPage() {
        // The counter moves forward before the request, so the pages requested are 2, 3 and so on.
        currentPage = currentPage + 1;
        presenter.loadTenderProjects(statusType, currentPage, pageSize, simpleName);
    }

    @Override
    protected void initListener() {
        // The first load of the screen starts here.
        refresh();
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // The keyboard is hidden before the activity closes.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showPage(List list, PageableBean pageableBean) {
        // A null list counts as zero rows and adds nothing.
        int size = list == null ? 0 : list.size();
        if (list != null) {
            projectList.addAll(list);
        }
        // A missing PageableBean keeps the previous totalPages.
        totalPages = pageableBean == null ? totalPages : pageableBean.getTotalPages();
        // A page shorter than pageSize is the last one. Example: with pageSize 20, a page of 12
        // rows turns load-more off. A full page of 20 leaves it on, and onLoadMore's totalPages
        // check then stops it.
        if (size < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        recyclerHelper.showError();
    }

    @Override
    public void showError(String key1, int code, String code1) {
        // The message comes from InfoConst using code and code1, and key1 is not used.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, code1));
    }

    @Override
    public <M> void onDataUpdated(String key1, M value) {

    }

    @Override
    public void showLoading(String key1, boolean value) {

    }

    /**
     * Needs no extras: the list is driven only by the tabs.
     */
    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context,TenderProjectListActivity.class);
        context.startActivity(starter);
    }

}
