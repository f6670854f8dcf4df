/*
 * Screen where a manager edits how one project order is offered for docking: whether it is public
 * and its total quantity, next to a paged list of related orders. The project arrives as a
 * serializable extra, and its order id drives two presenter requests: one for the docking record
 * and one for the order list. The presenter answers through the IManagerEditProjectView callbacks,
 * which store the record in dockingBean and append pages to orderList behind a RecyclerHelper.
 * Clicking the update text opens SetProInputDialog prefilled from dockingBean, checks its input
 * and sends the change. When setManagerEditLoading reports true, the pending values are copied
 * into dockingBean and the status texts are redrawn.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.model.MyOrderDockingBean;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.ManagerEditProjectDockingPresenter;
import com.calrevia.orangecds.presenter.iface.IManagerEditProjectView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.ManagerEditProjectDockingAdapter;
import com.calrevia.orangecds.view.widget.dialog.OnInputClickListener;
import com.calrevia.orangecds.view.widget.dialog.SetProInputDialog;

import java.util.ArrayList;
import java.util.List;

public class ManagerEditProjectActivity extends BaseActivity implements IManagerEditProjectView {
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_managerproject_edit_pro_status)
    TextView mTvManagerProjectEditProStatus;
    @BindView(R.id.tv_managerproject_edit_pro_number)
    TextView mTvManagerProjectEditProNumber;
    @BindView(R.id.tv_managerproject_edit_pro_buynumber)
    TextView mTvManagerProjectEditProBuyNumber;
    @BindView(R.id.tv_edit_project_update)
    TextView mTvEditProjectDocking;

    @BindView(R.id.rv_projectdocking_order_list)
    RecyclerView mRvProjectDockingOrderList;

    /**
     * Project passed in by the launcher; its order id is parsed again for each update request.
     */
    private MyProjectBean projectBean;
    private ManagerEditProjectDockingAdapter dockingAdapter;

    RecyclerHelper recyclerHelper;

    /**
     * Created with this activity as its view and returned from getPresenters.
     */
    private ManagerEditProjectDockingPresenter presenter = new ManagerEditProjectDockingPresenter(this);

    private SetProInputDialog inputDialog;

    /**
     * Latest docking record from the presenter. It is null until the first successful load, and
     * the edit dialog refuses to open while it is null.
     */
    private MyOrderDockingBean dockingBean;
    /**
     * Sent unchanged with every docking and order-list request.
     */
    private long docTypeId = 2001;
    private long orderId;

    /**
     * Values of the last submitted edit, held until setManagerEditLoading copies them into
     * dockingBean.
     */
    private int publishType;
    private int goodsSum;
    private long contactPay;

    // region 分页信息
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Upper bound used before any page reports its own total; with the default of 10, paging stops
     * once pageIndex reaches 10.
     */
    private int totalPages = 10;
    private String keyword;
    private String orderType;

    /**
     * Backing list shared with dockingAdapter; reloadFirstPage clears it and showPage appends to
     * it.
     */
    private List<MyOrderBean> orderList = new ArrayList<>();

    // endregion
    public static void a(@NonNull Context context, MyProjectBean projectBean){
        // Stores the project under "myProject", the key initIntentData reads back.
        Intent intent = new Intent(context,ManagerEditProjectActivity.class);
        intent.putExtra("myProject",projectBean);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if(null != this.getIntent().getExtras()){
            if(this.getIntent().getExtras().containsKey("myProject")){

                projectBean = (MyProjectBean) this.getIntent().getExtras().getSerializable("myProject");
                // Long.parseLong throws NumberFormatException for an order id that is not a
                // decimal long, null included. Without the extra, projectBean stays null and
                // orderId stays 0.
                orderId = Long.parseLong(projectBean.getOrderId());
            }
        }
    }

    @Override
    protected void initView() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        this.mTvTitle.setText(this.getString(R.string.my_managerproject_edit_prodocking_title));

        dockingAdapter = new ManagerEditProjectDockingAdapter(orderList,this);

        recyclerHelper = new RecyclerHelper(mRvProjectDockingOrderList, dockingAdapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);

        recyclerHelper.setup();

        // A tap on the retry layout restarts paging from page 1 with a cleared list.
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                reloadFirstPage();
            }
        });
        //监听加载更多回调
        recyclerHelper.setLoadMoreListener(() -> loadMoreIfNeeded());
        recyclerHelper.setOnViewBindListener((holder, position) -> onBindFooter(holder, position));
        recyclerHelper.setFooterChangeListener((holder, position) -> onBindItem(holder, position));
    }

    /**
     * Called when RecyclerHelper asks for more rows. Once pageIndex reaches totalPages, load-more
     * is switched off; otherwise the next page is requested. Example: with totalPages 3 and
     * pageIndex 3, load-more is disabled.
     */
    private void loadMoreIfNeeded() {
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
            return;
        }
        loadNextPage();
    }

    private static void onBindFooter(RecyclerView.ViewHolder holder, int position) {
    }

    private static void onBindItem(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void initData() {
        // Both requests go out together; the docking record and the first page of orders arrive
        // independently through the view callbacks.
        presenter.loadDockingOrder(docTypeId,orderId);
        reloadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_managerenditpro;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    @OnClick(value = {R.id.ib_left, R.id.tv_edit_project_update})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                this.finish();
                break;
            case R.id.tv_edit_project_update:
                // Without a docking record the dialog cannot be prefilled, so the record is
                // requested again and the user is told to check the network instead.
                if(null == dockingBean){
                    presenter.loadDockingOrder(docTypeId,orderId);
                    ToastUtils.showShort("无法获取仓库信息！请检查网络设置。");
                    return;
                }

                // Dismisses any earlier dialog, so only one is shown and the listener below refers
                // to the current instance.
                if (inputDialog != null) {
                    inputDialog.dismiss();
                    inputDialog = null;
                }

                // Prefilled from dockingBean: the public flag is "true" only when contactCustomer
                // is 1, and pay and total are passed as decimal strings.
                inputDialog = new SetProInputDialog(this, new OnInputClickListener() {
                    @Override
                    public void onConfirm(View v, String... params) {
                        int type;
                        int goodsCount;

                        // Only the confirm button id is handled; any other id goes straight to
                        // dismissing the dialog.
                        switch (v.getId()) {
                            case R.id.tv_dialog_confirm:
                                //公开参数错误；
                                if (TextUtils.isEmpty(params[0])) {
                                    ToastUtils.showShort("公开参数错误！");
                                    return;
                                }
                                // Boolean.parseBoolean is true only for "true" in any letter case.
                                // So "true" maps to type 1 and any other text to type 2, which
                                // updateDockingViews shows as public and not public.
                                type = (Boolean.parseBoolean(params[0]) ? 1 : 2);
                                if (type == 2) {
                                    publishType = type;
                                    // A non-public update sends -1 for the last three arguments;
                                    // goodsSum and contactPay keep their earlier values.
                                    presenter.updateOrderDocking(Long.parseLong(projectBean.getOrderId()), type, -1, -1, -1);
                                } else {
                                    // Public mode needs a total count in params[1].
                                    if (StringUtils.isEmpty(params[1])) {
                                        ToastUtils.showShort("请输入对接总数量");
                                        return;
                                    }
                                    // Non-digits or values beyond int range are rejected. The
                                    // total may not drop below the amount already
                                    // sold: with 5 sold, 3 is rejected and 5 is accepted.
                                    try {
                                        goodsCount = Integer.parseInt(params[1]);
                                    } catch (NumberFormatException e) {
                                        ToastUtils.showShort("请输入正确的对接总数量");
                                        return;
                                    }

                                    //对接总量不能小于已销售量；
                                    if (null != dockingBean
                                            && goodsCount < dockingBean.getSaleSum()) {
                                        ToastUtils.showShort("对接总数量不能小于已对接数量");
                                        return;
                                    }

                                    publishType = type;
                                    goodsSum = goodsCount;
                                    contactPay = 0;
                                    // Public mode sends the new total together with a pay of 0 and
                                    // 0 as the last argument.
                                    presenter.updateOrderDocking(Long.parseLong(projectBean.getOrderId()), type, contactPay, goodsSum, 0);
                                }
                                break;
                        }
                        // Reached only when no check returned early; a failed check leaves the
                        // dialog open so the user can correct the input.
                        inputDialog.dismiss();
                        inputDialog = null;
                    }
                }, dockingBean.getContactCustomer() == 1 ? "true" : "false", dockingBean.getContactPay() + "", dockingBean.getGoodsSum() + "");
                inputDialog.show();
                break;
        }
    }

    @Override
    public <M> void onDataUpdated(String key, M result) {

    }

    /*--------IManagerEditProjectView------*/
    @Override
    public void showManagerEditProject(boolean success, MyOrderDockingBean data) {
        // A failed load changes nothing. On success, a null payload keeps the previous record, and
        // the views are redrawn either way.
        if(success == true){
            if(null != data){
                dockingBean = data;
                updateDockingViews();
            }else{
                updateDockingViews();
            }
        }
    }

    @Override
    public void setManagerEditLoading(boolean isLoading) {
        // A true flag is treated as a finished update. The pending values are written into
        // dockingBean, with an empty record created if none was loaded, and the texts are redrawn.
        if(isLoading){
            ToastUtils.showShort("修改成功！");
            if(dockingBean == null){
                dockingBean = new MyOrderDockingBean();
            }
            dockingBean.setContactCustomer(publishType);
            dockingBean.setGoodsSum(goodsSum);
            dockingBean.setContactPay(contactPay);

            updateDockingViews();
        }
    }

    @Override
    public void showPage(List list, PageableBean page) {
        // A null list counts as an empty page. Rows are appended, never replaced, so a reload must
        // clear orderList first.
        int dataSize = list == null ? 0 : list.size();

        if (list != null) {
            orderList.addAll(list);
        }
        // Missing page info keeps the previous total.
        totalPages = page == null ? totalPages : page.getTotalPages();


        // A full page suggests more data: with pageSize 20, a page of 20 rows keeps load-more on
        // and a page of 7 turns it off.
        boolean more = dataSize >= pageSize;
        if (!more) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            //设置是否开启加载
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        recyclerHelper.showError();
    }

    /**
     * 加载第一页，清空数据
     */
    private void reloadFirstPage() {
        // Shows the loading state until the presenter answers; pageIndex is reset before the
        // request so page 1 is asked for.
        orderList.clear();
        recyclerHelper.showLoading();
        pageIndex = 1;
        presenter.loadOrderList(docTypeId,orderId,
                keyword,
                pageIndex,
                pageSize,
                orderType,
                simpleName);
    }

    private void loadNextPage() {
        // pageIndex is advanced before the request, so it names the page being fetched, the value
        // loadMoreIfNeeded compares with totalPages.
        pageIndex++;
        presenter.loadOrderList(docTypeId,orderId,
                keyword,
                pageIndex,
                pageSize,
                orderType,
                simpleName);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();//初始化沉浸式
    }


    @Override
    public void showLoading(String status, boolean loading) {

    }

    @Override
    public void showError(String msg, int resId, String errID) {

    }

    private void updateDockingViews(){
        if(null != dockingBean){
            // contactCustomer 1 shows as public and any other value as not public. The totals get
            // the 份 unit suffix, so 12 becomes "12份". Nothing changes while dockingBean is null.
            String strStaus = (dockingBean.getContactCustomer() == 1?"公开":"不公开");
            mTvManagerProjectEditProStatus.setText(strStaus);

            String strGoodsSum = dockingBean.getGoodsSum()+"份";
            mTvManagerProjectEditProNumber.setText(strGoodsSum);

            String strSaleSum = dockingBean.getSaleSum()+"份";
            mTvManagerProjectEditProBuyNumber.setText(strSaleSum);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open, so it does not outlive the activity's window,
        // before the base class tears down.
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        this.inputDialog = null;
        super.onDestroy();
    }
}
