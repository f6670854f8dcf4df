/*
 * Shows the user's purchased programs in a two-column staggered grid, loaded page by page through
 * BuyProgramListPresenter. initData builds the layout manager, the adapter and a RecyclerHelper
 * that handles empty, retry, error and load-more states. refreshData and loadNextPage share the
 * page counter and both call the presenter. Results come back through showPage, which appends to
 * the programs list the adapter was built on and decides whether more pages can load. Tapping an
 * item opens ProgramInfosActivity with the ProgramBean stored as the clicked view's tag.
 */
package com.calrevia.orangecds.view.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.BuyProgramListPresenter;
import com.calrevia.orangecds.presenter.iface.IBuyProgramListView;
import com.calrevia.orangecds.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.BuyProgramListAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:购买的课程
 * <p>
 **/
public class BuyProgramFragment extends BaseFragment implements IBuyProgramListView {

    @BindView(R.id.rv_release_list)
    RecyclerView mRvReleaseList;

    private BuyProgramListAdapter adapter;
    /**
     * Passed to the adapter as is. refreshData empties it and showPage appends to it, so both work
     * on the list the adapter reads.
     */
    private List<ProgramBean> programs = new ArrayList<>();
    /**
     * One-based number of the most recent page request. It is reset to 1 on refresh and raised by
     * one before each next-page request.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Upper bound checked by loadMore. It stays 10 until a response with a PageableBean replaces
     * it with that bean's total page count.
     */
    private int totalPages = 10;
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerHelper recyclerHelper;

    /**
     * Built with this fragment as its view and returned from getPresenters.
     */
    private BuyProgramListPresenter presenter = new BuyProgramListPresenter(this);

    /**
     * Describe:构造
     */
    public static BuyProgramFragment newInstance() {
        BuyProgramFragment buyProgramFragment = new BuyProgramFragment();
        return buyProgramFragment;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected View createRootView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the view is not attached to any container here.
        View view = inflater.inflate(R.layout.fragment_buy_program, null);
        return view;
    }

    @Override
    protected void initView2() {
        Bundle args = getArguments();

    }

    @Override
    protected void initData() {

        // Two vertical columns. The orientation constant comes from LinearLayoutManager, and
        // StaggeredGridLayoutManager uses the same VERTICAL value.
        layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        mRvReleaseList.setLayoutManager(layoutManager);
        adapter = new BuyProgramListAdapter(programs, activity);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                // Items whose view has no tag are ignored, and the click is dropped whenever
                // isFastClick returns true.
                if (view.getTag() != null && !isFastClick()) {
                    ProgramBean programBean = (ProgramBean) view.getTag();
                    ProgramInfosActivity.launch(activity, programBean,1);
                }
            }
        });
        recyclerHelper = new RecyclerHelper(mRvReleaseList, adapter, layoutManager);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerHelper.setup();
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                refreshData();
            }
        });
        // Load-more requests go through loadMore, which stops paging once page reaches totalPages.
        recyclerHelper.setLoadMoreListener(() -> loadMore());

        recyclerHelper.setOnViewBindListener((holder, position) -> onViewBound(holder, position));
        recyclerHelper.setFooterChangeListener((holder, loadStatus) -> onFooterChanged(holder,
                loadStatus));

    }


    /**
     * Example: with totalPages 3 and page 3, load-more is switched off and page 4 is never
     * requested. With page 2 it requests page 3.
     */
    private void loadMore() {
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    protected void initListener() {
        // Starts the first load from page 1.
        refreshData();
    }


    /**
     * The list is cleared and page reset together, so a retry replaces the shown items rather than
     * adding to them.
     */
    private void refreshData() {
        programs.clear();
        page = 1;

        presenter.loadProgramList(page, pageSize, simpleName);
    }

    private void loadNextPage() {
        // page is advanced before the request, so the counter already holds the page being fetched
        // when showPage runs.
        page++;
        presenter.loadProgramList(page, pageSize, simpleName);
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    public void showPage(List items, PageableBean pageBean) {

        // A null item list counts as zero items, which turns load-more off below.
        int curSize = items == null ? 0 : items.size();
        if (items != null) programs.addAll(items);
        // If no PageableBean is supplied, the previous totalPages is kept.
        totalPages = pageBean != null ? pageBean.getTotalPages() : totalPages;

        // A page shorter than pageSize is taken as the last one. Example: 20 items keep load-more
        // on, while 7 items turn it off whatever totalPages says.
        if (curSize < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    private static void onFooterChanged(RecyclerView.ViewHolder holder, int loadStatus) {

    }

    private static void onViewBound(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void showEmpty() {
        // An empty result switches the helper to its error layout.
        recyclerHelper.showError();
    }

    @Override
    public void showError(String source, int errorCode, String message) {
        // The toast text comes from InfoConst for the error code and message. The list state is
        // left unchanged.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, message));
    }

    public void hideLoading() {

    }

    @Override
    public <M> void onDataUpdated(String source, M data) {

    }

    @Override
    public void showLoading(String source, boolean statusOk) {

    }


}
