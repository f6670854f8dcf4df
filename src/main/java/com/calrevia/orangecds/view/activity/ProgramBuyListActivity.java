/*
 * Shows the purchase records of one program, one page at a time. The program arrives as an Intent
 * extra that initView reads back. initData wires the RecyclerView, the adapter and a
 * RecyclerHelper, and initListener either closes the screen or asks ProgramBuyListPresenter for
 * page 1. Each page comes back through showPage, which appends its rows to buyItems and decides
 * whether scrolling may ask for more. The request side (reloadBuyList, loadNextPage, loadMore) and
 * the result side (showPage) share pageIndex, totalPages and buyItems.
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
import com.calrevia.orangecds.model.ProgramBuyItemBean;
import com.calrevia.orangecds.model.ProgramInfosBean;
import com.calrevia.orangecds.presenter.ProgramBuyListPresenter;
import com.calrevia.orangecds.presenter.iface.IProgramBuyListView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.adapter.ProgramBuyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgramBuyListActivity extends BaseActivity implements IProgramBuyListView {
    /**
     * The key must match the one initView looks up, and initView reads the value back with
     * getSerializable.
     */
    public static void start(Context context, ProgramInfosBean programInfosBean) {
        Intent intent = new Intent(context, ProgramBuyListActivity.class);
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
     * Stays null when the Intent has no extra under that key; initListener checks for this before
     * any request.
     */
    private ProgramInfosBean programInfo;
    @BindView(R.id.rl_buy_list)
    RecyclerView mRlBuyList;

    private ProgramBuyListAdapter buyListAdapter;
    private RecyclerHelper recyclerHelper;
    /**
     * The list handed to the adapter in initData; reloadBuyList clears it and showPage appends to
     * it.
     */
    private List<ProgramBuyItemBean> buyItems = new ArrayList<>();
    /**
     * Rows asked for per page; showPage also compares each page's size with this number to decide
     * whether more pages may follow.
     */
    private int pageSize = 20;
    /**
     * 1-based number of the last page requested; loadNextPage increments it before sending.
     */
    private int pageIndex = 1;
    /**
     * Upper bound checked by loadMore; it starts at 10 until a response with page info replaces
     * it.
     */
    private int totalPages = 10;
    /**
     * Created when the field is initialised and given to the base class through getPresenters.
     */
    private ProgramBuyListPresenter presenter = new ProgramBuyListPresenter(this);
    @Override
    protected void initView() {
        // Both checks guard the cast: with no extras, or no such key, programInfo keeps its null
        // value instead of failing here.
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
        mTvTitle.setText("购买记录");

        mRlBuyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives buyItems itself, the same list that reloadBuyList and showPage
        // change.
        buyListAdapter = new ProgramBuyListAdapter(buyItems, this);
        buyListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder baseHolder, int position) {

            }
        });

        // setup runs after the empty, retry and error layouts are set and before the listeners are
        // attached.
        recyclerHelper = new RecyclerHelper(mRlBuyList, buyListAdapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // A retry starts over from page 1 through reloadBuyList.
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                ProgramBuyListActivity.this.reloadBuyList();
            }
        });
        // Each load-more event goes through loadMore, which checks the page bound before asking
        // for the next page.
        recyclerHelper.setLoadMoreListener(() -> ProgramBuyListActivity.this.loadMore());
        recyclerHelper.setOnViewBindListener((holder, position) -> onViewBound(holder, position));

        recyclerHelper.setFooterChangeListener((holder, position) -> onFooterChanged(holder, position));
    }

    /**
     * Stops paging once the last known page has been requested. With totalPages 3 and pages 1 to 3
     * loaded, pageIndex is 3, so load-more is switched off instead of requesting page 4.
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
        // Reached through the listener that ProgramBuyListActivity_ViewBinding sets on ib_left;
        // that is the only id handled.
        switch (view.getId()){
            case R.id.ib_left:
                // Hides the soft keyboard before finish so it is not left showing when this screen
                // closes.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;

            default:
        }
    }

    @Override
    protected void initListener() {
        // reloadBuyList and loadNextPage dereference programInfo, so a missing extra ends
        // the screen before any request.
        if(programInfo == null){
            finish();
            return;
        }
        reloadBuyList();
    }

    /**
     * Starts the list over: the old rows are dropped and pageIndex goes back to 1 before page 1 is
     * requested.
     */
    private void reloadBuyList() {
        buyItems.clear();
        pageIndex = 1;
        // simpleName comes from BaseActivity and is passed on unchanged as the last argument.
        presenter.loadBuyList(programInfo.getBaseId(), programInfo.getLibraryId(), pageIndex, pageSize, simpleName);
    }

    /**
     * The counter is advanced before the call, so a call made after page 2 asks for page 3.
     */
    private void loadNextPage() {
        pageIndex += 1;
        presenter.loadBuyList(programInfo.getBaseId(), programInfo.getLibraryId(), pageIndex, pageSize, simpleName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programbuylist;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg).statusBarColor(R.color.white).fullScreen(false).keyboardEnable(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void showError(final String tag, final int errorCode, final String errorMessage) {
        // InfoConst builds the toast text from the code and the message; the list itself is left
        // as it is.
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
        // A null page counts as zero rows, which is below pageSize and so turns load-more off.
        int number = pageList == null ? 0 : pageList.size();
        if (pageList != null) {
            buyItems.addAll(pageList);
        }
        // A response without page info keeps the previous bound, so the initial 10 holds until
        // page info arrives.
        totalPages = pageInfo == null ? totalPages : pageInfo.getTotalPages();
        // A short page marks the end. With pageSize 20, a page of 20 rows keeps load-more on,
        // while 7 rows switch it off even if totalPages says more pages remain.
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

    private static void onViewBound(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 通知footerView变化
     */
    private static void onFooterChanged(RecyclerView.ViewHolder holder, int position) {
    }


}
