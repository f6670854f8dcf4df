/*
 * Shows the user's invoice titles in a pull-to-refresh list, where a row can be opened for
 * editing, deleted after a confirmation dialog, or a new title added while fewer than 20 exist.
 * The one presenter does all loading and deleting. initData wires the refresh listener, shows a
 * loading dialog, builds the adapter and then requests the list. Results come back through
 * showInvoiceTitleList or showError, and both end the refresh. setInvoiceTitleLoading(true), or an
 * OK result for request code 10000, calls autoRefresh, which reloads through the same refresh
 * listener.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.MyInvoiceTitlePresenter;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceTitleView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.view.adapter.MyInvoiceTitleListAdapter;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的发票抬头列表V
 */

public class MyInvoiceTitleActivity extends BaseActivity implements IMyInvoiceTitleView {


    @BindView(R.id.toolbar_title)
    TextView mToolTitle;
    @BindView(R.id.rv_invoice_title_list)
    RecyclerView mRvInvoiceList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_invoice_add_new)
    TextView mTvAddInvoiceTitle;

    /**
     * Kept so showLoading can dismiss the previous dialog before showing another; it is null when
     * no dialog is open.
     */
    private LoadingProgressDialog loadingDialog;

    /**
     * The delete confirmation now on screen, or null; only one is kept, because a new delete tap
     * dismisses the old one first.
     */
    private CommonPickDialog pickDialog;

    /**
     * Created in setupInvoiceList, so it is null until initData runs; onWidgetClick and
     * showInvoiceTitleList both depend on that order.
     */
    private MyInvoiceTitleListAdapter listAdapter;
    /**
     * This same instance is returned from getPresenters and used for every load and delete
     * here, so both refer to one presenter.
     */
    private MyInvoiceTitlePresenter presenter = new MyInvoiceTitlePresenter(this);

    private List<MyInvoiceHistoryBean> invoiceList = new ArrayList<>();

    /**
     * Activity跳转
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, MyInvoiceTitleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoice_title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mToolTitle.setText("发票抬头");
        // Load-more stays off because each response replaces the whole list through setList in
        // showInvoiceTitleList.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadInvoiceTitles();
            }
        });
        // Shown before the adapter is built and the first request is sent, so progress is visible
        // during the first load.
        showLoading("加载中,请稍等...", true);
        // Must run before loadInvoiceTitles so that listAdapter exists when showInvoiceTitleList
        // arrives.
        setupInvoiceList();
        loadInvoiceTitles();
    }

    /**
     * 加载 发票抬头
     */
    private void loadInvoiceTitles() {
        // Hands the string to the presenter's loadTitles; the outcome returns through
        // showInvoiceTitleList or showError.
        presenter.loadTitles("invoiceTitleList");
    }

    /**
     * 初始化发票抬头列表
     */
    private void setupInvoiceList() {
        listAdapter = new MyInvoiceTitleListAdapter();
        mRvInvoiceList.setAdapter(listAdapter);

        // The adapter shows this view in place of rows whenever its data is empty, for example
        // after a refresh that returns no titles.
        View rootView = getLayoutInflater().inflate(R.layout.simple_rv_empty_data, null);
        TextView tv = rootView.findViewById(R.id.tv_message);
        tv.setText("您还没有添加发票抬头哦");
        listAdapter.setEmptyView(rootView);

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bean is read from the adapter at click time, so it matches the latest
                // setList, and it is then passed to MyInvoiceAddActivity.launchWithBean.
                MyInvoiceHistoryBean bean = (MyInvoiceHistoryBean) adapter.getData().get(position);
                if (bean != null) {
                    MyInvoiceAddActivity.launchWithBean(activity, bean);
                }
            }
        });

        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final int id = view.getId();
                switch (id) {
                    case R.id.iv_invoice_item_delete:
                        // Any dialog left open by an earlier delete tap is closed first, so only
                        // one confirmation exists at a time.
                        if (pickDialog != null) {
                            pickDialog.dismiss();
                            pickDialog = null;
                        }
                        pickDialog = new CommonPickDialog(activity,
                                13, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A fast repeat click returns before the dismiss below, which
                                // leaves the dialog open.
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                switch (v.getId()) {
                                    case R.id.tv_common_dialog_confirm:
                                        // position was captured when the delete icon was tapped,
                                        // but the bean is read only on confirm, and only its id
                                        // goes to the presenter.
                                        MyInvoiceHistoryBean bean = (MyInvoiceHistoryBean) adapter.getData().get(position);
                                        if (bean != null) {
                                            presenter.deleteTitle(bean.getId());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Every click that passes the fast-click check closes the dialog
                                // and drops the reference, whether it was confirm or another
                                // button.
                                pickDialog.dismiss();
                                pickDialog = null;
                            }
                        });
                        pickDialog.show();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.toolbar_right, R.id.tv_invoice_add_new})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            // The limit uses the adapter's current data, so it depends on the last load. With 20
            // titles loaded a tap shows the limit toast, and with 19 it opens
            // MyInvoiceAddActivity.
            case R.id.tv_invoice_add_new: {
                // 添加发票抬头
                if (listAdapter.getData().size() >= 20) {
                    ToastUtils.showShort("发票抬头不得超过20条，请先删除再添加");
                } else {
                    MyInvoiceAddActivity.launch(activity);
                }
                break;
            }
            case R.id.toolbar_right:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading(String msg, boolean isShow) {
        // Showing first calls itself with false, so any earlier dialog is dismissed before the
        // field is replaced by the new one.
        if (isShow) {
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(this, msg);
            loadingDialog.disableCancel();
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10000 triggers a reload. autoRefresh runs the
        // refresh listener, so the list reloads the same way as a manual pull.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            // 发票抬头更改了
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    public <M> void onDataUpdated(String tag, M data) {


    }

    /**
     * Stops the refresh indicator after a 100 ms delay so a failed request does not leave the list
     * spinning, then toasts the message InfoConst builds from the code and text.
     */
    @Override
    public void showError(String tag, int errCode, String msg) {
        // 数据加载失败
        mRefreshLayout.finishRefresh(100);
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, msg));
    }

    /**
     * 发票抬头列表
     */
    @Override
    public void showInvoiceTitleList(List datas, PageableBean page) {
        // finishRefresh(100) ends the pull indicator after 100 ms, and setList replaces all rows,
        // so deleted titles disappear.
        mRefreshLayout.finishRefresh(100);
        listAdapter.setList(datas);
        // The add button's selected state follows the 20-title limit checked in onWidgetClick: 20
        // rows select it and 19 clear it.
        if (listAdapter.getData().size() >= 20) {
            mTvAddInvoiceTitle.setSelected(true);
        } else {
            mTvAddInvoiceTitle.setSelected(false);
        }
    }

    /**
     * 成功后 自动刷新列表
     */
    @Override
    public void setInvoiceTitleLoading(boolean isSuccess) {
        // Only true triggers a reload; false leaves the current list as it is.
        if (isSuccess) {
            // 成功后，自动刷新列表
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showInvoiceTitleDetail(MyInvoiceHistoryBean invoiceTitle, int invoiceType) {
    }
}
