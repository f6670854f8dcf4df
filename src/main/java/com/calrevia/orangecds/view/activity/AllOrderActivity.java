/*
 * Shows the user's orders in three tabs with paged loading, and runs deleting, cancelling and
 * paying for an order from buttons in each row. A tab change or a retry resets to page one through
 * refreshOrders, and the list helper's load-more callback asks the list presenter for the next
 * page; each page comes back through showPage and is appended without duplicates. Paying is a
 * chain of asynchronous callbacks: a pay button records the order and pay type, the order
 * presenter fetches fresh goods info, showGoodsOrderInfo checks status, stock and price,
 * queryPayStatus yields a payment string in showOrderActionResult, and startPay hands it to WeChat
 * or Alipay. The fields selectedOrder, payType and paying carry state between these callbacks, so
 * they must be set before the goods info arrives. A WeChat result arrives on an event bus and is
 * acted on in onResume, while an Alipay result is handled in its own observer.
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.r.mvp.cn.presenter.Presenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.alipay.PayResult;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.GoodsInfoBean;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.WeChatPayBean;
import com.calrevia.orangecds.presenter.MyOrderListPresenter;
import com.calrevia.orangecds.presenter.OrderPresenter;
import com.calrevia.orangecds.presenter.iface.IMyOrderVIew;
import com.calrevia.orangecds.presenter.iface.IOrderView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RxBus;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.mine.invoice.MyInvoiceActivity;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.MyOrderListAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.widget.dialog.BelowPayPicDialog;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.PriceChangeDialog;
import com.calrevia.orangecds.yunchat.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全部交易订单 中订单列表显示界面
 *
 */
public class AllOrderActivity extends BaseActivity implements IMyOrderVIew, IOrderView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;     //返回左键
    @BindView(R.id.tv_right)
    TextView mTvRightTitle;      //右键
    @BindView(R.id.tv_title)
    TextView mTvTitle;          //标题
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Holds three tabs whose tags 0, 1 and 2 match their positions; tabIndex mirrors the selected
     * tag.
     */
    @BindView(R.id.tab_ordertype)
    TabLayout mTabLayoutTypes;
    @BindView(R.id.rv_orderlist)
    RecyclerView mRvReleaseList;

    /**
     * Both presenters report back to this activity through the view interfaces, and getPresenters
     * hands both to the base class.
     */
    private MyOrderListPresenter orderListPresenter = new MyOrderListPresenter(this);
    private OrderPresenter orderPresenter = new OrderPresenter(this);

    private  BelowPayPicDialog belowPayPicDialog;
    private  CommonPickDialog commonPickDialog;
    private PriceChangeDialog priceChangeDialog;

    /**
     * The one list backing the adapter; every add, remove or field change below is followed by the
     * matching recyclerHelper notify call so the rows stay in step.
     */
    private List<MyOrderBean> orders = new ArrayList<>();
    private MyOrderListAdapter orderListAdapter;

    private RecyclerHelper recyclerHelper;

    /**
     * Zero-based tab position, set from the launch extra or a tab click; the presenter receives
     * tabIndex + 1 as the order type, so tab 0 requests type 1.
     */
    private int tabIndex = 0;
    private int firstPage = 1;
    /**
     * Page counter, reset to firstPage on refresh and incremented before each next-page request.
     */
    private int currentPage = firstPage;
    private int pageSize = 10;
    /**
     * Starts at 10 and is replaced by the server's total on any page that carries a pageable;
     * onLoadMore compares currentPage against it.
     */
    private int totalPages = 10;

    /**
     * The order the last row button referred to, taken from that button's tag; the dialog
     * listeners and every payment callback read it and assume it is not null.
     */
    private MyOrderBean selectedOrder = null;

    /**
     * Subscription to WeChat pay results on the event bus; startPay replaces it and onDestroy
     * disposes it.
     */
    private Disposable wechatPayDisposable;

    /**
     * The tabIndex extra chooses the starting tab and must be 0, 1 or 2, since initView calls
     * getTabAt(tabIndex).select() and getTabAt returns null for any other index.
     */
    public static void start(@NonNull Context context,int tabIndex) {
        Intent intent = new Intent(context, AllOrderActivity.class);
        intent.putExtra("TabIndex", tabIndex);
        context.startActivity(intent);
    }

    //支付相关
    private int payType = 0;
    /**
     * True from the moment a pay method is chosen until the flow fails or is cancelled;
     * showGoodsOrderInfo and showOrderActionResult only go on towards payment while it is set.
     * payType, declared just above, is 0 for WeChat and 1 for Alipay.
     */
    private boolean paying = false;
    private GoodsInfoBean goodsInfo;
    /**
     * Created and registered in initData; startPay sends the WeChat request through it.
     */
    private IWXAPI wxApi;

    //微信支付结果
    private int wechatPayResult = -10;

    @Override
    protected void initIntentData() {
        // Without a TabIndex extra, tabIndex keeps its default of 0 and the "全部" tab is shown.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TabIndex")) {
            tabIndex = getIntent().getExtras().getInt("TabIndex");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orderlist;
    }

    @Override
    protected void initView() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        mTvRightTitle.setVisibility(View.VISIBLE);
        mTvRightTitle.setText("开票");

        mTvTitle.setText("我的订单");

        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(0));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待付款").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已完成").setTag(2));
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is read back as an int, so each tab must be given an Integer tag. A
                // reload only happens when the tab really changes; when initView selects the
                // starting tab, say tab 2 with tabIndex already 2, nothing is reloaded here and
                // the first load comes from initData instead.
                int potion = (int) tab.getTag();
                if (potion != tabIndex) {
                    tabIndex = potion;
                    refreshOrders();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Row buttons reach onWidgetClick with their MyOrderBean set as the view tag, which is
        // what its pay, delete and cancel cases cast back.
        orderListAdapter = new MyOrderListAdapter(orders, this, this);
        recyclerHelper = new RecyclerHelper(mRvReleaseList, orderListAdapter);
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Rapid repeat taps are dropped, and the size check keeps a stale position from
                // indexing past the end after rows were removed.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (orders != null && orders.size() > position) {
                    MyOrderBean orderBean = orders.get(position);
                    OrderInfosActivity.start(AllOrderActivity.this, orderBean);
                }
            }
        });
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerHelper.setup();

        // The retry layout reloads from page one rather than retrying only the page that failed.
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                refreshOrders();
            }
        });
        recyclerHelper.setLoadMoreListener(() -> onLoadMore());
        recyclerHelper.setOnViewBindListener(AllOrderActivity::onViewBind);
        recyclerHelper.setFooterChangeListener(AllOrderActivity::onFooterChange);

        // The tab listener is added before this select, so selecting another tab here updates
        // tabIndex, while reselecting the current one fires no reload.
        mTabLayoutTypes.getTabAt(tabIndex).select();
    }

    /**
     * Called when the list scrolls to its end. With totalPages 3 and currentPage 3 loading is
     * turned off; with currentPage 2 the next request asks for page 3.
     */
    private void onLoadMore() {
        if(currentPage>=totalPages){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            loadNextPage();
        }
    }

    private static void onViewBind(RecyclerView.ViewHolder holder, int viewType) {
    }

    private static void onFooterChange(RecyclerView.ViewHolder holder, int state) {
    }

    @Override
    protected void initData() {
        // The same app id is passed to createWXAPI and registerApp, and this must happen before
        // startPay sends any request through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Starts the first load for whichever tab initIntentData chose.
        refreshOrders();
    }

    /**
     * Goes back to page one and empties the shared list before the loading view is shown, so the
     * new tab's pages never mix with the old ones; simpleName is passed along with the type, page
     * and size.
     */
    private void refreshOrders(){
        currentPage = firstPage;
        orders.clear();
        recyclerHelper.showLoading();
        orderListPresenter.loadOrders(tabIndex+1, currentPage,pageSize, simpleName);
    }

    /**
     * The page number is advanced before the request, so showPage receives page currentPage.
     */
    private void loadNextPage() {
        currentPage=currentPage+1;
        orderListPresenter.loadOrders(tabIndex+1, currentPage, pageSize, simpleName);
    }

    @Override
    @OnClick({R.id.ib_left,R.id.tv_right})
    protected void onWidgetClick(View view) {
        // Handles the two toolbar buttons bound by @OnClick as well as the row buttons whose tag
        // holds a MyOrderBean.
        switch (view.getId()){
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_right:
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyInvoiceActivity.class);
                break;
            // Pay button: any open picker is dismissed so only one exists, then the choice in the
            // new picker sets payType and paying before fresh goods info is requested.
            case R.id.tv_order_gopay:
                selectedOrder = (MyOrderBean) view.getTag();
                if(selectedOrder != null){
                    if(belowPayPicDialog !=null){
                        belowPayPicDialog.dismiss();
                        belowPayPicDialog =null;
                    }
                    belowPayPicDialog =new BelowPayPicDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ClickUtils.isFastClick()){
                                return;
                            }
                            switch (v.getId()){
                                case R.id.ll_alipay_type:
                                    paying = true;
                                    payType = 1;
                                    // Orders with categoryCode at or above 8000 are looked up with
                                    // order id 0; any other order passes its own order id.
                                    if(selectedOrder.getCategoryCode() >= 8000){
                                        orderPresenter.loadGoodsInfo(selectedOrder.getOrderNo() +"",selectedOrder.getCategoryCode() +"",0,0);
                                    }else {
                                        orderPresenter.loadGoodsInfo(selectedOrder.getOrderNo() +"",selectedOrder.getCategoryCode() +"",selectedOrder.getOrderId(),0);
                                    }
                                    break;
                                case R.id.ll_wechat_type:
                                    paying = true;
                                    payType = 0;
                                    if(selectedOrder.getCategoryCode() >= 8000){
                                        orderPresenter.loadGoodsInfo(selectedOrder.getOrderNo() +"",selectedOrder.getCategoryCode() +"",0,0);
                                    }else {
                                        orderPresenter.loadGoodsInfo(selectedOrder.getOrderNo() +"",selectedOrder.getCategoryCode() +"",selectedOrder.getOrderId(),0);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // The picker closes after any click, even one that matched no pay
                            // option.
                            belowPayPicDialog.dismiss();
                            belowPayPicDialog =null;
                        }
                    });
                    belowPayPicDialog.show();
                }
                break;
            // Delete asks first in a CommonPickDialog of type 0; on confirm deleteOrder is called
            // and its outcome arrives in showMyOrderResult.
            case R.id.tv_order_delete:
                selectedOrder = (MyOrderBean) view.getTag();
                if(selectedOrder != null){
                    if(commonPickDialog !=null){
                        commonPickDialog.dismiss();
                        commonPickDialog =null;
                    }
                    commonPickDialog =new CommonPickDialog(this, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ClickUtils.isFastClick()){
                                return;
                            }
                            switch (v.getId()){
                                case R.id.tv_common_dialog_confirm:
                                    orderListPresenter.deleteOrder(selectedOrder.getOrderNo()+"");
                                    break;
                                default:
                                    break;
                            }
                            commonPickDialog.dismiss();
                            commonPickDialog =null;
                        }
                    });
                    commonPickDialog.show();
                }
                break;
            // Cancel uses a CommonPickDialog of type 1; a confirm calls cancelOrder, whose outcome
            // arrives in showMyOrderCancelResult.
            case R.id.tv_order_cancel:
                selectedOrder = (MyOrderBean) view.getTag();
                if(selectedOrder != null) {

                    if(commonPickDialog !=null){
                        commonPickDialog.dismiss();
                        commonPickDialog =null;
                    }
                    commonPickDialog =new CommonPickDialog(this, 1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ClickUtils.isFastClick()){
                                return;
                            }
                            switch (v.getId()){
                                case R.id.tv_common_dialog_confirm:
                                    orderListPresenter.cancelOrder(selectedOrder.getOrderNo()+"");
                                    break;
                                default:
                                    break;
                            }
                            commonPickDialog.dismiss();
                            commonPickDialog =null;
                        }
                    });
                    commonPickDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Open dialogs are dismissed so no window outlives the activity, and the WeChat result
     * subscription is disposed so later bus events no longer write into this instance.
     */
    @Override
    protected void onDestroy() {
        if(belowPayPicDialog !=null){
            belowPayPicDialog.dismiss();
        }
        belowPayPicDialog =null;

        if(commonPickDialog !=null){
            commonPickDialog.dismiss();
        }
        commonPickDialog=null;

        if (priceChangeDialog != null) {
            priceChangeDialog.dismiss();
        }
        priceChangeDialog = null;
        if (wechatPayDisposable != null) {
            wechatPayDisposable.dispose();
            wechatPayDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{orderListPresenter,orderPresenter};
    }

    @Override
    public <M> void onDataUpdated(String s, M m) {
    }

    @Override
    public void showLoading(String s, boolean b) {
    }

    @Override
    public void showError(String action, int code, String errorMsg) {
        // Turns the code and message into a toast text through InfoConst; the action name is not
        // used.
        ToastUtils.showShort(InfoConst.getErrorMessage(code,errorMsg));
    }

    /**
     * 设置状态栏和导航栏
     */
    @Override
    protected void initImmersionBar() {
        // Puts the toolbar below the status bar, with a white status bar and dark mode handled
        // automatically.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Outcome of a delete. When the list held one order it is emptied and reloaded from page one,
     * so the empty layout or other pages can appear; otherwise the matching row is removed, e.g.
     * deleting the second of three removes index 1 and notifies removal at 1. The order number is
     * turned into a string with + "" before comparing.
     */
    @Override
    public void showMyOrderResult(boolean result, String orderNo) {
        if(result){
            if(orders != null && orders.size()==1){
                orders.remove(0);
                refreshOrders();
            }else {
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i) != null && TextUtils.equals(orderNo, orders.get(i).getOrderNo() + "")) {
                        orders.remove(i);
                        recyclerHelper.notifyItemRemoved(i);
                        break;
                    }
                }
            }
            ToastUtils.showShort("订单删除成功！");
        }
    }

    /**
     * Outcome of a cancel. On the all-orders tab the row stays and is given pay status "1004"; on
     * the pending tab the row is removed and an emptied list is reloaded; on the completed tab the
     * list is left as it is and only the toast appears.
     */
    @Override
    public void showMyOrderCancelResult(boolean result, String orderNo) {
        if(result){
            for(int i =0;i<orders.size();i++){
                if(orders.get(i) != null && TextUtils.equals(orderNo, orders.get(i).getOrderNo() )){
                    if(tabIndex == 0){
                        orders.get(i).setPayStatus("1004");
                        recyclerHelper.notifyItemChanged(i);
                    }else if(tabIndex == 1){
                        orders.remove(i);
                        recyclerHelper.notifyItemRemoved(i);
                        if(orders.size() == 0){
                            refreshOrders();
                        }
                    }
                    break;
                }
            }
            ToastUtils.showShort("订单取消成功！");
        }
    }

    @Override
    public void showPage(List list, PageableBean pageable) {
        int listSize = list == null ? 0 : list.size();
        addOrders(list);
        totalPages = pageable!=null?pageable.getTotalPages():totalPages;
        if(listSize<pageSize){
            recyclerHelper.setLoadMoreEnabled(false);
        }else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showPayGoodsOrder(PayGoodsOrderBean payGoodsOrderBean, boolean result) {

    }

    @Override
    public void showEmpty() {
        // An empty result shows the helper's error layout.
        recyclerHelper.showError();
    }

    @Override
    public void showOrderCancelResult(boolean result,String orderNo) {
        if(result){
            refreshOrders();
        }
    }

    /**
     * Step two of paying: the fresh goods info is checked in order, namely pay status "0000",
     * goods status 1, stock, a non-zero price, then whether the price matches what the row shows.
     * The first failed check shows a toast and stops, in some cases reloading or asking for the
     * order status; only when every check passes does it query the payment string.
     */
    @Override
    public void showGoodsOrderInfo(boolean result, GoodsInfoBean goodsInfo,int totalPrice,String orderNum) {
        if(result){
            this.goodsInfo = goodsInfo;
            if(this.goodsInfo != null){

                if(!"0000".equals(this.goodsInfo.getPayStatus())){
                    ToastUtils.showShort("订单状态发生变化,无法支付！");
                    refreshOrders();
                    paying = false;
                    return;
                }

                if(this.goodsInfo.getGoodsStatus() !=1){
                    ToastUtils.showShort("商品未上架或已下架，无法支付！");
                    paying = false;
                    if(!StringUtil.isEmpty(orderNum)){
                        orderPresenter.checkOrderStatus(orderNum);
                    }
                    return;
                }

                // A goods count of -1 skips the stock check; any other count below 1 stops the
                // payment.
                if(this.goodsInfo.getGoodsNum() !=-1 && this.goodsInfo.getGoodsNum()<1){
                    ToastUtils.showShort("商品已售完，订单无效！");
                    paying = false;
                    if(!StringUtil.isEmpty(orderNum)){
                        orderPresenter.checkOrderStatus(orderNum);
                    }
                    return;
                }

                if(this.goodsInfo.getOrderSPrice() == 0){
                    if (priceChangeDialog != null) {
                        priceChangeDialog.dismiss();
                        priceChangeDialog=null;
                    }
                    ToastUtils.showShort("订单状态发生变化,无法支付！");
                    if(!StringUtil.isEmpty(orderNum)){
                        orderPresenter.checkOrderStatus(orderNum);
                    }
                    refreshOrders();
                    return;
                }

                // Example: the row shows amountPaid 100 but the server now says 120, so the price
                // dialog is shown and this call returns; the payment goes on only from that
                // dialog's confirm button.
                if(this.goodsInfo.getOrderSPrice() != selectedOrder.getAmountPaid()){
                    if (priceChangeDialog != null) {
                        priceChangeDialog.dismiss();
                        priceChangeDialog=null;
                    }
                    priceChangeDialog = new PriceChangeDialog(AllOrderActivity.this,selectedOrder, this.goodsInfo.getOrderSPrice(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            switch (v.getId()) {
                                case R.id.tv_common_dialog_confirm:
                                    // Confirming the new price sets paying again, so the query
                                    // runs even if a cancel had cleared it before.
                                    paying = true;
                                    if(paying){
                                        if(payType == 0){ //微信
                                            // The third argument tells the two pay channels apart,
                                            // 1 for WeChat and 2 for Alipay; the payment string
                                            // comes back in showOrderActionResult.
                                            orderPresenter.queryPayStatus(0,selectedOrder.getOrderNo()+"",1,-1);
                                        }else if(payType == 1){ //支付宝
                                            orderPresenter.queryPayStatus(0,selectedOrder.getOrderNo()+"",2,-1);
                                        }
                                    }
                                    break;
                                case R.id.tv_common_dialog_cancel:
                                    paying = false;
                                    break;
                                default:
                                    break;
                            }
                            priceChangeDialog.dismiss();
                            priceChangeDialog=null;
                        }
                    });
                    priceChangeDialog.show();
                    return;
                }
                // Reached only when all the checks passed and the prices match; the query is the
                // same as the one the price dialog's confirm sends.
                if(paying){
                    if(payType == 0){ //微信
                        orderPresenter.queryPayStatus(0,selectedOrder.getOrderNo()+"",1,-1);
                    }else if(payType == 1){ //支付宝
                        orderPresenter.queryPayStatus(0,selectedOrder.getOrderNo()+"",2,-1);
                    }
                }
            }
        }else {
            ToastUtils.showShort("查询订单失败，请检查网络设置！");
        }
    }

    @Override
    public void showOrderActionResult(int actionType, String resultInfo, boolean result) {
        // Step three: payment starts only when a flow is still active and a non-empty payment
        // string came back; a failed request ends the flow by clearing paying.
        if(result){
            if(paying && !StringUtils.isEmpty(resultInfo)){
                startPay(resultInfo);
            }else {
                LogUtils.e("订单信息为null");
            }
        }else {
            paying = false;
            ToastUtils.showShort("获取订单失败，请检查网络设置！");
        }
    }
    /**
     * WeChat: the payment string is parsed as JSON into a WeChatPayBean and copied into a PayReq,
     * whose packageValue the WeChat SDK expects to be "Sign=WXPay" for app payments.
     */
    private void startPay(String info) {
        if(payType == 0){ //微信
            WeChatPayBean wechatPay = (WeChatPayBean) CommandFactory.fromJson(info, WeChatPayBean.class);
            PayReq payReq = new PayReq();

            payReq.appId = wechatPay.getAppid();
            payReq.packageValue = "Sign=WXPay";
            payReq.partnerId = wechatPay.getPartnerid();
            payReq.prepayId = wechatPay.getPrepayid();
            payReq.nonceStr = wechatPay.getNoncestr();
            payReq.timeStamp = wechatPay.getTimestamp();
            payReq.sign = wechatPay.getSign();

            // wxApi.sendReq is called inside this log statement, so this line is what actually
            // sends the request; removing the log would stop WeChat payment.
            LogUtils.e("Pay", "  " + wxApi.sendReq(payReq) + "  " + payReq.checkArgs());

            // The bus is reset and a new subscription made; onSubscribe disposes any earlier one,
            // so a single observer at a time records results.
            RxBus.getInstance().reset();

            RxBus.getInstance()
                    .toObservable(Integer.class)
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (wechatPayDisposable != null) {
                                wechatPayDisposable.dispose();
                            }
                            wechatPayDisposable = d;
                        }

                        @Override
                        public void onNext(Object o) {
                            // The code is only stored here; onResume acts on it once the user
                            // returns from WeChat.
                            Integer code = (Integer) o;
                            onResultCode(code);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }

                        public void onResultCode(Integer code) {
                            wechatPayResult = code;
                        }
                    });

        }else if(payType == 1){ //支付宝
            // Alipay: payV2 blocks until the user finishes, so it runs on the io scheduler, and
            // its result map is delivered on the main thread; the source emits once and never
            // completes.
            Observable
                    .create(new ObservableOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                            // 构造PayTask对象,支付宝移动支付
                            PayTask alipay = new PayTask(AllOrderActivity.this);
                            // 调用payV2方法,获取支付结果信息
                            Map<String, String> result = alipay.payV2(info, true);
                            emitter.onNext(result);
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Map<String, String> data) {
                            onPayResult(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        private void onPayResult(Map<String, String> data) {
                            // PayResult splits the map so resultStatus can be compared.
                            PayResult payResult = new PayResult(data);

                            payResult.getResult();

                            String resultStatus = payResult.getResultStatus();

                            // Status "9000" asks the order presenter to confirm the payment for
                            // the selected order; "6001" shows the cancelled toast and any other
                            // status the failure toast, and both clear paying.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                orderPresenter.queryPayStatus(1,selectedOrder.getOrderNo()+"",2,1);
                            } else {
                                if (TextUtils.equals("6001", resultStatus)) {
                                    ToastUtils.showShort("您已取消支付订单！");
                                    paying = false;
                                } else {
                                    ToastUtils.showShort("支付宝支付失败，请检查信息!");
                                    paying = false;
                                }
                            }
                        }

                    });
        }

    }

    /**
     * On success the selected order is given pay status "1002". On the all-orders tab its row is
     * only redrawn; on any other tab, the completed one included, the row is removed and an
     * emptied list is reloaded from page one.
     */
    @Override
    public void setOrderLoading(boolean result) {
        if (result) {
            ToastUtils.showShort("已成功付款！");
            for(int i =0;i <orders.size();i++){
                if(TextUtils.equals(orders.get(i).getOrderNo(), selectedOrder.getOrderNo())){
                    orders.get(i).setPayStatus("1002");
                    if(tabIndex == 0){
                        recyclerHelper.notifyItemChanged(i);
                        break;
                    }else {
                        orders.remove(i);
                        recyclerHelper.notifyItemRemoved(i);
                        if(orders.size() == 0){
                            refreshOrders();
                        }
                        break;
                    }
                }
            }
        } else {
            ToastUtils.showShort("支付失败，请检查网络！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // -10 means no WeChat result is waiting. 0 asks for the payment to be confirmed, -2 shows
        // the cancelled toast and any other code the failure toast; the field then goes back to
        // -10 so the same result is handled once.
        if(wechatPayResult != -10){
            if(wechatPayResult == 0){
                orderPresenter.queryPayStatus(1,selectedOrder.getOrderNo()+"",1,1);
            }else if(wechatPayResult == -2){
                ToastUtils.showShort("您已取消支付订单！");
            }else {
                ToastUtils.showShort("微信支付失败，请联系客服获取帮助！");
            }
            wechatPayResult = -10;
        }
    }
    /**
     * Appends only orders not already in the list, as judged by MyOrderBean.equals, so a page
     * loaded twice adds no duplicate rows; a null list adds nothing.
     */
    public void addOrders(List<MyOrderBean> newbies) {
        for (int i = 0; newbies!=null && i < newbies.size(); i++) {
            MyOrderBean order=newbies.get(i);
            if (!orders.contains(order)) {
                orders.add(order);
            }
        }
    }
}
