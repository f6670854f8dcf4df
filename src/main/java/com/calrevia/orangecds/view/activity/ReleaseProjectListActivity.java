/*
 * Shows the user's released projects in a paged list filtered by five status tabs, and opens a
 * detail screen or shows a status message when an item is tapped. initData builds the tabs, the
 * adapter and the RecyclerHelper. initListener, every tab change and every retry call refreshList,
 * which resets to page 1 and asks the presenter for data; the helper's load-more callback asks for
 * the next page. The presenter replies through showPage, which appends the items and uses the page
 * size to decide whether more pages may be requested. pageNo, tabType, totalPages and projects are
 * the shared paging state that all of these read and write.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.BusinessModel;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.ReleaseProjectListPresenter;
import com.calrevia.orangecds.presenter.iface.IReleaseProjectListView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.ReleaseProjectListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的项目
 */
public class ReleaseProjectListActivity extends BaseActivity implements IReleaseProjectListView {
    /**
     * Created with this activity as its view and handed to the base class through getPresenters.
     */
    private ReleaseProjectListPresenter presenter = new ReleaseProjectListPresenter(this);

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutTypes;
    @BindView(R.id.rv_release_list)
    RecyclerView mRvReleaseList;

    private ReleaseProjectListAdapter adapter;
    private RecyclerHelper recyclerHelper;

    /**
     * Backing list given to the adapter at construction; refreshList empties it and showPage
     * appends each page to it.
     */
    private List<MyProjectBean> projects = new ArrayList<>();

    /**
     * Status filter sent to the presenter, copied from the selected tab's tag (1 to 5); it starts
     * at 1, the first tab.
     */
    private int tabType = 1;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Upper bound on pageNo checked by onLoadMore; it starts at 10 and is replaced by the server's
     * total whenever showPage receives a non-null pageable.
     */
    private int totalPages = 10;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, ReleaseProjectListActivity.class);
        context.startActivity(intent);
    }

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
        mTvTitle.setText("我发布的项目");

        // Each tab carries its status code as an Integer tag, from 1 for All to 5 for Closed, and
        // onTabSelected casts it back into tabType.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText(("全部")).setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText(("待签约")).setTag(2));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText(("待验收")).setTag(3));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText(("待评价")).setTag(4));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText(("已关闭")).setTag(5));
        // Attached after the tabs exist, so the automatic selection of the first tab does not fire
        // it; the first load comes from initListener instead.
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabType = (Integer) tab.getTag();
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRvReleaseList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReleaseProjectListAdapter(projects,this);
        adapter.setOnItemClickListener((rootView, holder, position) -> {
            handleItemClick(rootView, holder, position);
        });

        // The helper wraps the RecyclerView and adapter, provides the loading, empty, retry and
        // error states, and fires the retry and load-more callbacks set below.
        recyclerHelper = new RecyclerHelper(mRvReleaseList, adapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);//设置空列表布局
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerHelper.setup();
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                refreshList();
            }
        });
        // Whether this callback may request more is toggled by showPage after each reply and by
        // onLoadMore once the last page is reached.
        recyclerHelper.setLoadMoreListener(()->{
            onLoadMore();//加载事件
        });
        recyclerHelper.setOnViewBindListener((viewHolder, position) -> onViewBind(viewHolder,position));
        recyclerHelper.setFooterChangeListener((viewHolder, position) -> onFooterChanged(viewHolder,position));
    }

    private static void onViewBind(RecyclerView.ViewHolder viewHolder, int position) {

    }

    private static void onFooterChanged(RecyclerView.ViewHolder viewHolder, int position) {

    }

    private void handleItemClick(View rootView, BaseViewHolder holder, int position) {
        // Only item views whose tag holds a MyProjectBean are handled; untagged views are ignored,
        // and isFastClick from the base class drops rapid repeat taps.
        if (rootView.getTag() == null) {
            return;
        }

        if(isFastClick()){
            return;
        }

        MyProjectBean myProjectBean   = (MyProjectBean) rootView.getTag();
        ProjectBean   projectBean     = new ProjectBean(myProjectBean);
        // Object type 1 opens the business detail screen keyed by the order id; every other type
        // is routed by judgment status below.
        if(myProjectBean.getObjectType() == 1){
            BusinessModel business = new BusinessModel();
            try {
                // A null or non-numeric order id makes parseLong throw, and the catch turns that
                // into an invalid-data toast instead of a crash.
                long orderId = Long.parseLong(myProjectBean.getOrderId());
                business.setOrderId(orderId);
                BusinessDetailsActivity.start(ReleaseProjectListActivity.this,business);
            } catch (Exception e) {
                ToastUtils.showShort("数据无效");
            }
        }else{
            // Status "2" opens the project detail. "0" means the project is still being processed,
            // and any other value means it has lapsed; both are shown as toasts.
            if (StringUtils.equalsContent((CharSequence) "2", (CharSequence) myProjectBean.getJudgmentStatus())) {
                NewProjectDetailsActivity.start(this, projectBean);
            } else if (StringUtils.equalsContent((CharSequence) "0", (CharSequence) myProjectBean.getJudgmentStatus())) {
                ToastUtils.showShort("项目正在受理中，请稍后再试!");
            } else {
                ToastUtils.showShort("项目已失效，详情请咨询客服!");
            }
        }
    }

    private void onLoadMore() {
        // Worked example: with totalPages 3, once pages 1 to 3 have loaded pageNo is 3, so the
        // next trigger turns load-more off instead of requesting page 4.
        if(pageNo >= totalPages){
            //没有更多页
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            loadNextPage();
        }
    }

    /**
     * Starts over from page 1 for the current tabType. The list is cleared first so the next
     * showPage does not append onto old items, and the helper shows its loading state until the
     * reply. It uses recyclerHelper, so initData must have run first.
     */
    private void refreshList(){
        //加载数据
        pageNo = 1;
        projects.clear();
        recyclerHelper.showLoading();
        presenter.loadReleasedProjects(tabType,pageNo,pageSize,simpleName);
    }

    private void loadNextPage() {
        // pageNo is advanced before the request, so it already names the page being fetched when
        // showPage later runs.
        pageNo++;
        presenter.loadReleasedProjects(tabType,pageNo,pageSize,simpleName);
    }

    @Override
    protected void initListener() {
        // Triggers the first load, for tab type 1.
        refreshList();
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // The soft keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(this);
                this.finish();
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{
                presenter
        };
    }

    @Override
    public <M> void onDataUpdated(String apiName, M result) {

    }

    @Override
    public void showLoading(String tag, boolean pullToRefresh) {

    }

    @Override
    public void showPage(List data, PageableBean pageable) {
        // A null data list counts as an empty page, so load-more is switched off below.
        int size = data == null?0:data.size();
        if (data != null) {
            projects.addAll(data);
        }
        // Keeps the previous totalPages when the reply carries no pageable.
        totalPages = pageable != null?pageable.getTotalPages():totalPages;
        // A short page marks the end: with pageSize 20, a reply of 20 items leaves load-more on,
        // while 13 items turns it off regardless of totalPages.
        if(size < pageSize){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        recyclerHelper.showError();
    }

    @Override
    public void showError(String apiName, int errorCode, String error) {
        // Errors only produce a toast whose text InfoConst builds from the code and message; the
        // list and helper state are not touched.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode,error));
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
}
