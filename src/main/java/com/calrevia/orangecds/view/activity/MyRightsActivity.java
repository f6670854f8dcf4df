/*
 * Shows the signed-in user's rights in four tabbed categories as a paged list with pull-to-refresh
 * and load-more. Tab selection, refresh, resume and load-more all go through loadFirstPage or
 * loadNextPage, which pass the current tabType and pageIndex to RightListPresenter. The presenter
 * answers through showPage, showEmpty or showError. The shared pageIndex decides whether showPage
 * replaces or appends the adapter's rows, so it must move in step with each request. The back
 * button hides the keyboard and then finishes the screen.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.RightListPresenter;
import com.calrevia.orangecds.presenter.iface.IRightListView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.adapter.RightListAdapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的权益
 */
public class MyRightsActivity extends BaseActivity implements IRightListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutTypes;

    @BindView(R.id.rv_release_list)
    RecyclerView mRvReleaseList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Row source for mRvReleaseList; its empty view is swapped for one that fits the tab once the
     * first page arrives.
     */
    private RightListAdapter adapter;
    /**
     * Created with the activity as its view, so results come back through the IRightListView
     * callbacks below.
     */
    private RightListPresenter presenter = new RightListPresenter(this);
    /**
     * Tag of the selected tab (1 to 4), sent with every request. It starts at 1 to match the first
     * tab, which is selected automatically before the tab listener is attached and so never
     * reaches onTabSelected.
     */
    private int tabType = 1;
    /**
     * 1-based page number of the latest request; showPage treats 1 as a fresh list and anything
     * higher as an append.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Inflated once in initData and reused as the first tab's empty state.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rights_list;
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("我的权益");

        // Each tag is the tab type sent to the presenter and is read back by the cast in
        // onTabSelected.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("可用权益").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("即将过期").setTag(2));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已过期").setTag(3));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已使用").setTag(4));

        // Inflated without a parent; it only appears once showPage hands it to the adapter.
        emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_rights,null);

        TextView tv = emptyView.findViewById(R.id.tv_jump);
        tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The web page opens only when requireLogin reports true, and the token is
                // formatted into the query string as the first argument.
                if (InfoConst.requireLogin(true)) {
                    WebViewUtils.openUrl(activity, String.format("https://m.rights-portal.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                }
            }
        });

        adapter = new RightListAdapter();
        mRvReleaseList.setAdapter(adapter);
        // Until the first page arrives, an empty list shows this retry layout; showPage replaces
        // it.
        adapter.setEmptyView(R.layout.simple_rv_retry);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });

        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Unboxes the Integer tag set by the addTab calls above.
                tabType = (int) tab.getTag();
                // Switching tabs restarts from page 1, so showPage replaces the previous tab's
                // rows instead of appending to them.
                loadFirstPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Resets paging and requests the first page; the response replaces the whole list.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        presenter.loadRights(tabType, pageIndex, pageSize, simpleName);
    }

    private void loadNextPage() {
        // Incremented before the request so showPage sees the page it is answering. For example,
        // after page 1 a load-more asks for page 2 with pageSize 20, and if that fails showError
        // steps it back to 1.
        pageIndex++;
        presenter.loadRights(tabType, pageIndex, pageSize, simpleName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the activity resumes, including its first start; no other call
        // makes the initial request.
        loadFirstPage();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            // Clicks reach this case through the ib_left listener installed by
            // MyRightsActivity_ViewBinding.
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar under a white status bar and lets the window adjust for the soft
        // keyboard.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    public void showLoading(String tag, boolean isOk) {

    }

    @Override
    public <M> void onDataUpdated(String tag, M model) {

    }

    @Override
    public void showPage(List list, PageableBean result) {
        // Both finish calls run on every response, so whichever of refresh or load-more is in
        // progress stops its indicator; the refresh indicator closes after 100 ms.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(0);
        // 第一页
        if (pageIndex == 1) {
            // Only the first tab gets the inflated view with its jump link; the other tabs show
            // the plain no-data layout.
            if (tabType == 1) {
                adapter.setEmptyView(emptyView);
            } else
                {
                adapter.setEmptyView(R.layout.simple_rv_notdata);
            }

            // Replaces the whole list, which also discards rows from a previously selected tab.
            adapter.setList(list);
            return;
        }
        // 非第一页
        if (EmptyUtil.isEmpty(list)) {
            // 没有更多数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Appends a later page after the existing rows; an empty later page instead marks the
            // footer as having no more data.
            adapter.addData(list);
        }
    }

    @Override
    public void showEmpty() {
        // An empty result only stops the indicators, and the adapter keeps whatever rows it
        // already had.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showError(String pointKey, int errorCode, String errorMsg) {
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Builds the toast text from the error code and message together.
        String errorMessage = InfoConst.getErrorMessage(errorCode, errorMsg);
        ToastUtils.showShort(errorMessage);
    }

    public static void startMyRights(@Nullable Activity act) {
        // Starts this screen from the given activity with no extras.
        Intent intent = new Intent(act, MyRightsActivity.class);
        act.startActivity(intent);
    }

    public static void startReleaseProjectListActivity(@NonNull Context context) {
        // Opens ReleaseProjectListActivity, not this screen, and accepts any Context.
        Intent intent = new Intent(context, ReleaseProjectListActivity.class);
        context.startActivity(intent);
    }
}
