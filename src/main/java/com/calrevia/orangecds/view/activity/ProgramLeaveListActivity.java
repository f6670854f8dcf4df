/*
 * Shows the appraisal records of one program, one page at a time, using the same RecyclerHelper
 * paging and the same layout file as the purchase list. initView reads the program from the Intent
 * extra, initData wires the list and its helper, and initListener either closes the screen or asks
 * ProgramLeaveListPresenter for page 1. showPage appends each page to leaveItems and decides
 * whether load-more stays on. The request and result sides share pageIndex, totalPages and
 * leaveItems.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProgramInfosBean;
import com.calrevia.orangecds.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.presenter.ProgramLeaveListPresenter;
import com.calrevia.orangecds.presenter.iface.IProgramLeaveListView;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.adapter.ProgramLeaveListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgramLeaveListActivity extends BaseActivity implements IProgramLeaveListView {

    /**
     * The key must match the one initView reads back with getSerializable.
     */
    public static void start(Context context, ProgramInfosBean programInfosBean) {
        Intent intent = new Intent(context, ProgramLeaveListActivity.class);
        intent.putExtra("ProgramInfosBean", programInfosBean);
        context.startActivity(intent);
    }
    /**
     * 返回按钮
     */
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    /**
     * 顶部标题
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Stays null when the Intent has no such extra; initListener then shows a toast and closes the
     * screen.
     */
    private ProgramInfosBean programInfo;
    @BindView(R.id.rl_buy_list)
    RecyclerView mRlLeaveList;

    private ProgramLeaveListAdapter leaveListAdapter;
    private RecyclerHelper recyclerHelper;
    /**
     * The list passed to the adapter; reloadLeaveList clears it and showPage appends to it.
     */
    private List<ProgramLeaveItemBean> leaveItems = new ArrayList<>();
    /**
     * Rows per request; showPage compares each page's size with it to detect the last page.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Upper bound for loadMore; it starts at 10 until page info from a response replaces it.
     */
    private int totalPages = 10;
    /**
     * Created when the field is initialised and given to the base class through getPresenters.
     */
    private ProgramLeaveListPresenter presenter = new ProgramLeaveListPresenter(this);
    @Override
    protected void initView() {
        // With no extras, or no such key, the cast is skipped and programInfo stays null.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ProgramInfosBean")) {
                programInfo = (ProgramInfosBean) getIntent().getExtras().getSerializable("ProgramInfosBean");
            }
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        // The title is what sets this screen apart visually from the purchase list, which inflates
        // the same layout.
        mTvTitle.setText("评价记录");

        // mRlLeaveList is the rl_buy_list view of the shared layout.
        mRlLeaveList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives leaveItems itself, the list that reloadLeaveList and showPage
        // change.
        leaveListAdapter = new ProgramLeaveListAdapter(leaveItems, this);
        leaveListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder baseHolder, int position) {

            }
        });

        recyclerHelper = new RecyclerHelper(mRlLeaveList, leaveListAdapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        // setup runs after the three state layouts are set and before the listeners are attached.
        recyclerHelper.setup();
        // A retry starts over from page 1 through reloadLeaveList.
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                ProgramLeaveListActivity.this.reloadLeaveList();
            }
        });
        // Each load-more event goes through loadMore, which checks the page bound first.
        recyclerHelper.setLoadMoreListener(() -> ProgramLeaveListActivity.this.loadMore());
        recyclerHelper.setOnViewBindListener((holder, position) -> onViewBound(holder, position));

        recyclerHelper.setFooterChangeListener((holder, position) -> onFooterChanged(holder, position));
    }

    /**
     * With totalPages 4 and pageIndex 4, load-more is switched off; with pageIndex 2, page 3 is
     * requested.
     */
    private void loadMore() {
        if(pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            loadNextPage();
        }
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        // Only ib_left is handled; unlike the purchase list, it finishes without hiding the
        // keyboard.
        switch (view.getId()){
            case R.id.ib_left:
                finish();
                break;

            default:
        }
    }

    @Override
    protected void initListener() {
        // Without the program there are no ids to send, so the screen shows a short toast and
        // closes before reloadLeaveList would dereference programInfo.
        if(programInfo == null){
            ToastUtils.showShort("技术方案为空");
            finish();
            return;
        }
        reloadLeaveList();
    }

    /**
     * Resets the counter and drops the old rows, then asks for page 1 with the same ids and page
     * size; these two steps may run in either order.
     */
    private void reloadLeaveList() {
        pageIndex = 1;
        leaveItems.clear();
        presenter.loadLeaveList(programInfo.getBaseId(), programInfo.getLibraryId(), pageIndex, pageSize, simpleName);
    }

    /**
     * The counter is advanced before sending, so a call made after page 1 asks for page 2.
     */
    private void loadNextPage() {
        pageIndex += 1;
        presenter.loadLeaveList(programInfo.getBaseId(), programInfo.getLibraryId(), pageIndex, pageSize, simpleName);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the purchase-list layout; the ids bound in ProgramLeaveListActivity_ViewBinding
        // come from it.
        return R.layout.activity_programbuylist;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg).statusBarColor(R.color.white).fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void showError(final String tag, final int errorCode, final String errorMessage) {
        // InfoConst builds the toast text from the code and the message; the list is not changed.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMessage));
    }

    @Override
    public <M> void onDataUpdated(String tag, M onDataUpdated) {

    }

    @Override
    public void showLoading(String tag, boolean flag) {

    }

    @Override
    public void showPage(List pageList, PageableBean pageInfo) {
        // A null page counts as zero rows, which is below pageSize and turns load-more off.
        int number = pageList == null ? 0 : pageList.size();
        if (pageList != null) {
            leaveItems.addAll(pageList);
        }
        // Without page info the previous bound is kept, starting from 10.
        totalPages = pageInfo == null ? totalPages : pageInfo.getTotalPages();
        // With pageSize 20, a full page of 20 keeps load-more on, while a page of 12 marks the end
        // and switches it off.
        if(number < pageSize){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        // Puts the helper into its error state when the result is empty.
        recyclerHelper.showError();
    }

    /**
     * 绑定ViewHoder数据
     */
    private static void onViewBound(RecyclerView.ViewHolder holder, int position) {


    }

    /**
     * 通知footerView变化
     */
    private static void onFooterChanged(RecyclerView.ViewHolder holder, int position) {
        //footer view change
    }
}
