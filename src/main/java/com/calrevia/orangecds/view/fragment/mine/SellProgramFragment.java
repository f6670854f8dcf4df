/*
 * Shows the user's uploaded programs in a two-column staggered grid, filtered by four status tabs
 * and loaded page by page through ReleaseProgramListPresenter. Each tab carries a status number
 * from 1 to 4 as its tag. Selecting a tab stores that number in selectedType and reloads from page
 * 1, and every request sends it with page and pageSize. Responses arrive in showPage, which
 * appends to the programs list shared with the adapter and sets the load-more switch. loadMore
 * checks that switch against totalPages. Tapping an item opens ProgramInfosActivity with the
 * tagged ProgramBean.
 */
package com.calrevia.orangecds.view.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.ReleaseProgramListPresenter;
import com.calrevia.orangecds.presenter.iface.IReleaseProgramListView;
import com.calrevia.orangecds.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.adapter.ReleaseProgramListAdpater;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我上传的课程
 * <p>
 **/
public class SellProgramFragment extends BaseFragment implements IReleaseProgramListView {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutTypes;
    @BindView(R.id.rv_release_list)
    RecyclerView mRvReleaseList;
    private ReleaseProgramListAdpater adapter;
    private List<ProgramBean> programs = new ArrayList<>();
    /**
     * Status filter sent with every request. It starts at 1, the first tab's tag, and changes only
     * when a tab is selected.
     */
    private int selectedType = 1;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Upper bound checked by loadMore. It stays 10 until a PageableBean in a response replaces it.
     */
    private int totalPages = 10;
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerHelper recyclerHelper;

    private ReleaseProgramListPresenter presenter = new ReleaseProgramListPresenter(this);

    /**
     * Describe:构造
     */
    public static SellProgramFragment newInstance() {
        SellProgramFragment sellProgramFragment = new SellProgramFragment();
        return sellProgramFragment;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected View createRootView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_sell_program, null);
        return view;
    }

    @Override
    protected void initView2() {
        Bundle args = getArguments();

    }

    @Override
    protected void initData() {
        // The tabs read on sale, under review, rejected and removed by the platform. Their Integer
        // tags 1 to 4 are read back in onTabSelected as the status filter.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("在售").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("审核中").setTag(2));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("未通过").setTag(3));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("平台删除").setTag(4));
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is unboxed to int, so every tab needs an Integer tag like those set
                // above.
                selectedType = (int) tab.getTag();
                // Switching status drops the old list and starts again from page 1.
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        mRvReleaseList.setLayoutManager(layoutManager);
        adapter = new ReleaseProgramListAdpater(programs, activity);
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
        // Paging goes through loadMore, which stops once page reaches totalPages.
        recyclerHelper.setLoadMoreListener(() -> loadMore());

        recyclerHelper.setOnViewBindListener((holder, position) -> onViewBound(holder, position));
        recyclerHelper.setFooterChangeListener((holder, loadStatus) -> onFooterChanged(holder,
                loadStatus));

        // Custom views are set after all four tabs exist, so each one shows its own tab's text.
        for (int i = 0; i < mTabLayoutTypes.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutTypes.getTabAt(i);//获得每个tab
            if (tab != null) {
                tab.setCustomView(createTabView(i,tab.getText().toString()));
            }
            ((TextView) tab.getCustomView()).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }


    /**
     * Example: with totalPages 2 and page 2, load-more is switched off. With page 1 it requests
     * page 2 for the current selectedType.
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
        // Starts the first load using the default status 1.
        refreshData();

    }

    /**
     * 为每个标题设置布局
     */
    private View createTabView(int position, String text) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_tab_txt_item, null);
        TextView tab_txt = view.findViewById(R.id.tab_item_textview);
        tab_txt.setText(text);
        return view;
    }




    /**
     * Unlike next-page loads, a refresh puts the helper into its loading state before the request.
     */
    private void refreshData() {
        programs.clear();
        page = 1;
        recyclerHelper.showLoading();
        presenter.loadReleasedPrograms(selectedType, page, pageSize, simpleName);
    }

    private void loadNextPage() {
        // page is raised before the call, so the request and showPage both refer to the new page
        // number.
        page++;
        presenter.loadReleasedPrograms(selectedType, page, pageSize, simpleName);
    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    public void showLoading(String source, boolean statusOk) {

    }

    @Override
    public void showError(String source, int errorCode, String message) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, message));
    }

    public void hideLoading() {

    }

    @Override
    public <M> void onDataUpdated(String source, M data) {

    }

    @Override
    public void showPage(List items, PageableBean pageBean) {

        // A null item list counts as zero items, which turns load-more off below.
        int curSize = items == null ? 0 : items.size();
        if (items != null) {
            programs.addAll(items);
        }
        // If no PageableBean is supplied, the previous totalPages is kept.
        totalPages = pageBean != null ? pageBean.getTotalPages() : totalPages;

        // A page shorter than pageSize is treated as the last one. Example: 20 items keep
        // load-more on, while 5 items turn it off.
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

}
