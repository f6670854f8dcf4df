/*
 * Shows the user's invoice screen as two tabs that share one RecyclerView: orders waiting for an
 * invoice and past invoice records. initData builds both adapters. After that, refreshTabContent
 * swaps the adapter on each tab change, and loadCurrentTab asks MyInvoiceListPresenter for one
 * page. Results come back through showInvoiceList or showMoreInvoices, and showError rolls back a
 * failed page. Both tabs share pageNumber, so the pending tab's page is parked in
 * pendingPageNumber while history is shown. Tapping a pending order selects at most one row and
 * enables the invoice button, which opens the order form for that row.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.model.MyInvoicePendingBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.MyInvoiceListPresenter;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.view.adapter.MyInvoiceHistoryListAdapter;
import com.calrevia.orangecds.view.adapter.MyInvoicePendingListAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述: 我的发票
 */

public class MyInvoiceActivity extends BaseActivity implements IMyInvoiceView {


    /**
     * 右上角发票抬头
     */
    @BindView(R.id.toolbar_right)
    TextView mToolbarRightTv;
    /**
     * 切换类别
     */
    @BindView(R.id.tab_invoice_type)
    TabLayout mTabLayoutTypes;
    /**
     * 添加新发票
     */
    @BindView(R.id.tv_invoice_add_new)
    Button mTvInvoiceAdd;
    /**
     * 发票列表
     */
    @BindView(R.id.rv_invoice_list)
    RecyclerView mRvInvoiceList;
    /**
     * The refresh and load-more gestures on this layout drive pageNumber, and every response
     * handler calls finishRefresh and finishLoadMore on it to stop the spinners.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 弹窗
     */
    private LoadingProgressDialog loadingDialog;
    /**
     * 开票记录List
     */
    private MyInvoiceHistoryListAdapter historyAdapter;
    /**
     * 我的发票绑定的Presenter
     */
    private MyInvoiceListPresenter presenter = new MyInvoiceListPresenter(this);
    /**
     * 待开票订单bean
     */
    private MyInvoicePendingBean selectedInvoice;
    /**
     * 待开票订单List
     */
    private MyInvoicePendingListAdapter pendingAdapter;
    /**
     * 待开票订单集合
     */
    private List<MyInvoicePendingBean> pendingInvoices = new ArrayList<>();
    /**
     * 当前选中的TAB  0:待开票订单 1:开票记录
     */
    private int currentTab = 0;
    /**
     * 当前页码
     */
    private int pageNumber = 1;
    /**
     * 待开票订单页码
     */
    private int pendingPageNumber = 1;
    /**
     * 每页显示个数
     */
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoice;
    }

    /**
     * Returns the single presenter created in the field initializer so that BaseActivity receives
     * it.
     */
    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setText("发票抬头");
        // The button stays disabled until a pending order is tapped into the selected state.
        mTvInvoiceAdd.setEnabled(false);//默认禁用点击

        // Each tab's tag holds the index that onTabSelected casts into currentTab, so the tags
        // must stay 0 and 1 to match the branches in refreshTabContent and loadCurrentTab.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待开票订单").setTag(0));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("开票记录").setTag(1));

        // Only a change of selection reloads content; reselecting the current tab does nothing.
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 0:待开票订单, 1:开票记录
                currentTab = (int) tab.getTag();
                refreshTabContent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more advances the shared page counter before requesting; if that request fails,
            // showError steps the counter back so the same page is asked for again.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                pageNumber++;
                loadCurrentTab();//加载当前选项卡的数据项

            }

            // Refresh restarts from page 1, which makes the response handlers replace the rows
            // instead of appending them.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                pageNumber = 1;
                loadCurrentTab();//加载当前选项卡的数据项

            }
        });
        // This is the only place the dialog is shown with a message; showLoading with false
        // dismisses it.
        showLoading("加载中,请稍等...",true);//显示加载动画

        // The adapters must exist before refreshTabContent runs, because it sets pendingAdapter on
        // the RecyclerView and reads its data.
        setupAdapters();//为adapter设置属性


        // With currentTab still 0 and an empty pending adapter, this first call requests pending
        // page 1.
        refreshTabContent();
    }

    /**
     * 刷新选卡的内容
     */
    private void refreshTabContent() {
        // Pending rows survive tab switches, so returning to tab 0 restores the saved page number
        // and reloads only when no rows are loaded yet.
        if (currentTab == 0) {
            mRvInvoiceList.setAdapter(pendingAdapter);
            //待开票订单
            //设置底部待开票订单按钮的显示和隐藏
            mTvInvoiceAdd.setVisibility(View.VISIBLE);
            List<MyInvoicePendingBean> listAdapterData = pendingAdapter.getData();
            // Example: pages 1 to 3 of pending orders are loaded, so pageNumber is 3. Switching to
            // history sets pendingPageNumber to 3 and pageNumber to 1. Switching back makes
            // pageNumber 3 again, so the next load-more asks for page 4.
            pageNumber = pendingPageNumber;

            // An empty pending list, as on the first visit or after a failed first load, starts
            // again from page 1.
            if (listAdapterData.size() <= 0) {
                pageNumber = 1;
                loadCurrentTab();//加载当前选项卡的数据
            }
        } else if(currentTab == 1) {

            //发票历史记录
            pendingPageNumber = pageNumber;
            // History is reloaded from page 1 on every visit, and that response replaces whatever
            // rows the adapter held.
            pageNumber = 1;
            mRvInvoiceList.setAdapter(historyAdapter);
            //历史列表的按钮的显示和隐藏
            mTvInvoiceAdd.setVisibility(View.GONE);
            loadCurrentTab();//加载当前选项卡的数据
        }
    }

    /**
     * 加载当前选项卡的数据
     */
    private void loadCurrentTab() {
        // Both requests send the shared page number, the page size of 10 and a distinct string for
        // each list.
        if (currentTab == 0) {
            //加载 "待开票订单列表"
            presenter.loadPendingInvoices(pageNumber, pageSize, "pendingInvoiceList");
        } else if (currentTab == 1){
            //加载 "发票历史记录列表"
            presenter.loadHistoryInvoices(pageNumber, pageSize, "historyList");
        }

    }

    /**
     * 为adapter设置属性
     */
    private void setupAdapters() {
        //待开票订单
        pendingAdapter = new MyInvoicePendingListAdapter();
        // Each adapter shows simple_rv_notdata when it has no rows.
        pendingAdapter.setEmptyView(R.layout.simple_rv_notdata);//空内容的布局

        // The header is inflated with no parent and placed above the pending rows; its text says
        // only one order can be invoiced at a time.
        View view = View.inflate(activity, R.layout.rv_invoice_list_header, null);
        TextView tvHeaderText = view.findViewById(R.id.tv_header_hint_text);
        tvHeaderText.setText("请选择一个订单，暂不支持合单开票");
        pendingAdapter.addHeaderView(view);//头部小标题


        // Single-selection toggle: the tapped row flips its selected flag and every row with a
        // different id is cleared. Tapping an already selected row therefore leaves no row
        // selected.
        pendingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                //点击 选中ITEM项
                pendingInvoices = (List<MyInvoicePendingBean>) adapter.getData();
                MyInvoicePendingBean pendingBean = (MyInvoicePendingBean) adapter.getData().get(position);
                for (MyInvoicePendingBean pb : pendingInvoices) {
                    if (pb.getId() == pendingBean.getId()) {
                        pendingBean.setSelected(!pendingBean.isSelected());
                    } else {
                        pb.setSelected(false);
                    }
                }

                // selectedInvoice keeps the tapped row even when it has just been deselected; in
                // that case the button's disabled state, not a null check, is what blocks
                // invoicing.
                selectedInvoice = pendingBean; //set current selected
                //"生成发票改变按钮状态"
                mTvInvoiceAdd.setEnabled(pendingBean.isSelected());
                // A full redraw is needed because rows other than the tapped one may have changed
                // state.
                pendingAdapter.notifyDataSetChanged();
            }
        });


        historyAdapter = new MyInvoiceHistoryListAdapter();

        View viewHistoryHeader = View.inflate(activity, R.layout.rv_invoice_list_header, null);
        TextView tvHistoryHeaderText = viewHistoryHeader.findViewById(R.id.tv_header_hint_text);
        tvHistoryHeaderText.setText("电子发票会发送至您的指定邮箱");
        historyAdapter.addHeaderView(viewHistoryHeader);

        historyAdapter.setEmptyView(R.layout.simple_rv_notdata);
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // Only taps on the reapply child view are handled here; the whole history record
                // is passed on to the order form.
                if (id == R.id.tv_invoice_item_reapply) {
                    //发票历史中的重新申请按钮
                    MyInvoiceHistoryBean historyBean = (MyInvoiceHistoryBean) adapter.getData().get(position);
                    MyInvoiceAddOrderActivity.startWithBean(activity, historyBean);
                }
            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // A tap anywhere else on a history row opens that record's detail page.
                MyInvoiceHistoryBean historyBean = (MyInvoiceHistoryBean) adapter.getData().get(position);
                //发票详情页面
                MyInvoiceDetailActivity.start(activity, historyBean);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Both bound views share this handler, and the binding class wraps each one in a debouncing
     * listener.
     */
    @OnClick({R.id.toolbar_right, R.id.tv_invoice_add_new})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right:
                //右上角的 "发票抬头"
                // 我的发票---> 发票抬头页面
                MyInvoiceTitleActivity.start(this);
                break;
            case R.id.tv_invoice_add_new:
                //"开票" 按钮   进行开票
                if (selectedInvoice == null) {
                    // Returns when no pending row has been tapped since the screen opened.
                    return;
                }
                // Only the selected order's number and paid amount are passed to the form.
                MyInvoiceAddOrderActivity.startWithOrder(activity, selectedInvoice.getOrderNo(), selectedInvoice.getAmountPaid());
                break;
            default:
                break;
        }
    }

    /**
     * The selection is dropped every time the screen pauses, for example when the invoice form
     * opens, so the user has to select an order again on return.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //禁用底部的"开票"按钮

        clearPendingSelection();//清除待开票订单的选择

    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)                //解决软键盘与底部输入框冲突问题,默认为false
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showLoading(String loadingTips, boolean show) {
        // Any open dialog is dismissed first through the hide branch, so at most one loading
        // dialog exists at a time.
        if (show) {
            //显示弹窗动画
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(this, loadingTips);
            loadingDialog.disableCancel();
            loadingDialog.show();
        } else {
            //隐藏弹窗动画
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The field is cleared even when it is already null, so repeated hide calls do nothing
            // further.
            loadingDialog = null;
        }
    }

    @Override
    public void showError(String apiTag, int code, String message) {

        // Both spinners are stopped because the failed request may have come from either gesture;
        // refresh closes after a 100 ms delay.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 is
        // never decremented.
        if (pageNumber > 1) {
            pageNumber--;
        }

        //错误信息提示
        ToastUtils.showShort(InfoConst.getErrorMessage(code, message));
    }

    @Override
    public <M> void onDataUpdated(String apiTag, M message) {

    }
    /**
     * 显示待开票订单列表
     */
    @Override
    public void showInvoiceList(List pendingInvoiceList, PageableBean pageable) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);

        // Page 1 replaces the rows and disables the button, because the new rows carry no
        // selection; later pages are appended.
        if (pageNumber == 1) {
            //禁用底部开票按钮
            mTvInvoiceAdd.setEnabled(false);
            pendingAdapter.setList(pendingInvoiceList);
        } else {
            if (!EmptyUtil.isEmpty(pendingInvoiceList)) {
                pendingAdapter.addData(pendingInvoiceList);
            }
            // Load-more stops when a page comes back empty or the reported page count is reached;
            // for example, totalPages 3 with pageNumber 3 ends paging.
            if (EmptyUtil.isEmpty(pendingInvoiceList) || pageable.getTotalPages() <= pageNumber) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }

        //列表为空时禁用开票按钮
        if (EmptyUtil.isEmpty(pendingAdapter.getData())) {
            mTvInvoiceAdd.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 10000 reloads. autoRefresh fires onRefresh,
        // which resets pageNumber to 1 and reloads the current tab.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            mRefreshLayout.autoRefresh();//刷新当前页面
        }
    }
    /**
     * 刷新开票订单列表
     */
    @Subscriber(tag = "refresh_invoice_list_tag")
    private void refreshList(EventBusBean messageEvent) {

        // Runs for events posted with the tag refresh_invoice_list_tag; the event's contents are
        // not used.
        mRefreshLayout.autoRefresh();//开启下拉刷新
    }

    /**
     * 取消待开票列表订单选中效果
     */
    private void clearPendingSelection() {
        // There is nothing to clear if no row has been tapped yet.
        if (selectedInvoice != null) {
            for (int i = 0; i < pendingAdapter.getData().size(); i++) {
                //取消选中项
                pendingAdapter.getData().get(i).setSelected(false);
            }

            pendingAdapter.notifyDataSetChanged();
            // The stored bean is cleared as well, in case a page-1 reload has replaced the rows it
            // came from; the button then ends up disabled.
            selectedInvoice.setSelected(false);
            //禁用 "开票"按钮
            mTvInvoiceAdd.setEnabled(selectedInvoice.isSelected());
        }
    }

    /**
     * 展示我的发票历史列表
     */
    @Override
    public void showMoreInvoices(List historyInvoiceList, PageableBean pageable) {

        // Follows the same paging rule as showInvoiceList but for history rows, and it leaves the
        // invoice button alone.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);

        if (pageNumber == 1) {
            historyAdapter.setList(historyInvoiceList);
        } else {
            if (!EmptyUtil.isEmpty(historyInvoiceList)) {
                historyAdapter.addData(historyInvoiceList);
            }
            if (EmptyUtil.isEmpty(historyInvoiceList) || pageable.getTotalPages() <= pageNumber) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

}
