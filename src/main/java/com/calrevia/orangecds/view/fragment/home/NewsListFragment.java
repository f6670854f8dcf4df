/*
 * Shows one paged news list inside a parent NewsFragment and sets the list up only once its view
 * exists and the page is visible. The flags viewCreated, dataRequested and userVisible are checked
 * together in loadIfReady, which is reached from both initData and setUserVisibleHint. Load more
 * raises pageIndex before asking NewsListPresenter for a page. The presenter answers through
 * showNewsList or showError, and showError lowers the page again. Tapping an item opens a news
 * page in a web view, or passes a banner URL to the parent fragment.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.model.find.NewsBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.presenter.NewsListPresenter;
import com.calrevia.orangecds.presenter.iface.INewsListView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.adapter.NewsAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.List;

public class NewsListFragment extends BaseFragment implements INewsListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private View contentView;

    /**
     * Filled from the "data_code" argument in initView2; the codes "recommend" and "newest" are
     * cleared to "" and turned into sortType instead.
     */
    private String dataCode = "";
    /**
     * Zero-based page number; showNewsList replaces the list when this is 0 and appends for any
     * later page.
     */
    private int pageIndex = 0;
    /**
     * Set only on the first inflation in createRootView; loadIfReady needs it before touching the
     * bound views.
     */
    private boolean viewCreated = false;
    /**
     * Latches to true on the first successful loadIfReady, so the list is set up and first
     * requested at most once.
     */
    private boolean dataRequested = false;
    private boolean userVisible = false;

    private DividerItemDecoration itemDecoration;
    private LoadingProgressDialog loadingDialog;
    private NewsAdapter newsAdapter;
    private NewsListPresenter presenter;
    private int sortType;


    public static NewsListFragment newInstance(String code) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("data_code", code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is built here so getPresenters can already return it when the base class asks.
     */
    public NewsListFragment() {
        this.presenter = new NewsListPresenter(this);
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
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected View createRootView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view is kept and handed back on later calls, so list state survives the
        // view being rebuilt.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_news_list, null);
            viewCreated = true;
        }
        return contentView;
    }


    @Override
    protected void initView2() {
        if (getArguments() != null) {
            // Without arguments dataCode keeps its "" default, so the equals checks below cannot
            // hit null.
            dataCode = getArguments().getString("data_code");
        }
        // Example: "recommend" gives dataCode "" and sortType 1, and "newest" gives "" and 0; any
        // other code is sent as is with sortType left at 0.
        if (dataCode.equals("recommend")) {
            dataCode = "";
            sortType = 1;
        } else if (dataCode.equals("newest")) {
            dataCode = "";
            sortType = 0;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Visibility may arrive before or after the view is built, so both this path and
        // setUserVisibleHint try loadIfReady.
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        LogUtil.error("---------" + simpleName + "------code: " + dataCode + "  ------setUserVisibleHint: boolean: " + isVisible);
        userVisible = isVisible;
        loadIfReady();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off; only load more pages forward, and refreshList resets to page 0.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, showError steps it back.
                pageIndex += 1;
                requestNews();
            }
        });

        // The adapter must exist before the first request, because showNewsList writes into
        // newsAdapter.
        initRecyclerView();
        requestNews();

    }


    @Override
    protected void onWidgetClick(View view) {
    }


    // Sets up the list only once, after the view exists and the page has become visible
    private void loadIfReady() {
        if (viewCreated && !dataRequested && userVisible) {
            dataRequested = true;
            initRefreshLayout();
        }
    }

    private void requestNews() {
        // Asks for 30 items per page with the current code and sort order.
        presenter.loadNews(pageIndex, 30, dataCode, sortType);
    }

    public void refreshList() {
        pageIndex = 0;
        requestNews();
    }

    private void initRecyclerView() {
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_divider_ebedf0_padding_12dp));
        newsAdapter = new NewsAdapter();
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The retry empty view is shown until the first successful reply, which swaps in the
        // no-data view.
        newsAdapter.setEmptyView(R.layout.simple_rv_retry);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Adapter items are NewsBean; news items open a web page whose format string puts
                // the item id in the second slot and the token in the first.
                NewsBean item = (NewsBean) adapter.getData().get(position);
                if (item.isNews()) {
                    NewsDetailBean news_detailBean = item.getResp();

                    WebViewUtils.openUrl(getActivity(), String.format("https://m.news.example/zixun/%2$s?csyaos=2&csyat=%1$s",
                            InfoConst.getToken(), news_detailBean.getId()));

                } else if (item.isBanner()) {
                    BannerBean bannerBean = item.getBanners();
                    // Assumes this fragment is hosted inside a NewsFragment, which opens the
                    // banner URL.
                    NewsFragment topNewsFragment = (NewsFragment) getParentFragment();
                    topNewsFragment.openUrl(bannerBean.getUrl());
                }
            }
        });

    }


    @Override
    public void showLoading(String tag, boolean visible) {
        if (visible) {
            // Dismisses any open dialog first, so only one dialog is held in loadingDialog.
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(getActivity(), tag);
            loadingDialog.show();

        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public void showError(String tag, int code, String msg) {
        showLoading("", false);

        // Step back so the next load more asks for the page that failed.
        if (pageIndex > 0) {
            pageIndex -= 1;
        }

        // Both indicators are stopped so a failed load leaves neither spinner running.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);

    }

    @Override
    public <M> void onDataUpdated(String tag, M t) {

    }


    @Override
    public void showNewsList(List<NewsBean> newsBeanList) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);


        newsAdapter.setEmptyView(R.layout.simple_rv_notdata);

        // Example: page 0 replaces the list; page 3 with an empty reply marks no more data, and
        // with items appends them.
        if (pageIndex == 0) {
            newsAdapter.setList(newsBeanList);
        } else {
            if (EmptyUtil.isEmpty(newsBeanList)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                newsAdapter.addData(newsBeanList);
            }
        }
    }


}
