/*
 * Lets the user pick one rights price tier and pay for it with WeChat or Alipay. The list
 * presenter fills the adapter, and the first tier is selected by default, which sets payAmount and
 * the shown total. Pressing pay chains presenter calls: loadGoodsInfo, then createPayOrder from
 * showGoodsOrderInfo, then queryPayStatus with the pay type chosen in the picker dialog.
 * showOrderActionResult passes the returned string to the matching SDK, a successful SDK result
 * triggers a second queryPayStatus, and setOrderLoading then opens the success screen. One loading
 * dialog spans these steps and is replaced or cleared only through showLoading.
 */
package com.calrevia.orangecds.view.activity.mine.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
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
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.RightPriceBean;
import com.calrevia.orangecds.model.WeChatPayBean;
import com.calrevia.orangecds.presenter.OrderPresenter;
import com.calrevia.orangecds.presenter.RightPriceListPresenter;
import com.calrevia.orangecds.presenter.iface.IOrderView;
import com.calrevia.orangecds.presenter.iface.IRightPriceListView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.MoneyUtils;
import com.calrevia.orangecds.utils.PopupWindowUtils;
import com.calrevia.orangecds.utils.RxBus;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.mine.invoice.MyOrderPaySuccessActivity;
import com.calrevia.orangecds.view.adapter.RightPriceListAdapter;
import com.calrevia.orangecds.view.widget.dialog.BelowPayPicDialog;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 购买项目权益
 * **/
public class BuyRightTicketListActivity extends BaseActivity implements IOrderView, IRightPriceListView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;

    /**
     * Both presenters take this activity as their view, so their results come back through the
     * IRightPriceListView and IOrderView callbacks below.
     */
    private RightPriceListPresenter rightPriceListPresenter = new RightPriceListPresenter(this);
    private OrderPresenter orderPresenter = new OrderPresenter(this);
    private RightPriceListAdapter adapter;

    /**
     * Replaced by the adapter's own list on every selection, so it mirrors what is on screen
     * rather than holding a separate copy.
     */
    private ArrayList<RightPriceBean> priceList = new ArrayList<>();

    /**
     * Null until a tier is selected; the pay button checks it, and it supplies the buy code, id,
     * name and limit count used later in the flow.
     */
    private RightPriceBean selectedPrice;
    /**
     * Stays 1 in the code shown and is passed as the quantity to createPayOrder.
     */
    private int quantity = 1;
    /**
     * Copied from the selected tier's amount; sent to createPayOrder and to the success screen,
     * and formatted by formatFenAsYuanWithSymbol for display.
     */
    private long payAmount = 0;
    /**
     * Set when the pay order arrives and read by the post-payment status query and the success
     * screen.
     */
    private String orderNo;
    private BelowPayPicDialog payPicDialog;
    /**
     * 1 means WeChat and 2 means Alipay; it is set by the picker dialog and chooses the branch in
     * payWithSdk.
     */
    private int payType;//支付方式
    private LoadingProgressDialog loadingDialog;
    private IWXAPI wxApi;
    private PopupWindowUtils popupWindow;
    /**
     * Holds the RxBus subscription that waits for the WeChat result, so it can be disposed on
     * re-subscription and in onDestroy.
     */
    private Disposable wxPayDisposable;


    public static void start(@Nullable Activity activity) {
        activity.startActivity(new Intent(activity, BuyRightTicketListActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_right_ticket_list;
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("购买项目对接权益");

        adapter = new RightPriceListAdapter();
        adapter.setEmptyView(R.layout.simple_rv_notdata);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectItem(position);
            }
        });
        // The reply arrives in showRightPriceList, which also selects the first row.
        loadPriceList();

    }

    /**
     * Keeps exactly one tier flagged as selected. For example, tapping row 2 while row 0 is
     * selected clears every flag, sets row 2, redraws the list, and copies row 2's amount into
     * payAmount and the total label.
     */
    private void selectItem(int position) {
        // Re-reads the adapter's list so that position indexes the rows actually displayed.
        priceList = (ArrayList<RightPriceBean>) adapter.getData();
        selectedPrice = priceList.get(position);
        // Tapping the row that is already selected changes nothing, so this skips the redraw and
        // amount update.
        if (selectedPrice.isHaveSelected()) {
            return;
        }
        for (int i = 0; i < priceList.size(); i++) {
            priceList.get(i).setHaveSelected(false);
        }
        selectedPrice.setHaveSelected(true);
        adapter.notifyDataSetChanged();

        payAmount = selectedPrice.getAmount();
        tvPayAmount.setText(MoneyUtils.formatFenAsYuanWithSymbol(selectedPrice.getAmount()));
    }


    private void loadPriceList() {
        // The string is the request tag passed to the presenter.
        rightPriceListPresenter.loadRightPrices("RightPriceList");
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }


    @Override
    protected void initView() {
        // The app id is registered with the WeChat API here, before payWithSdk can send a PayReq
        // through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left, R.id.btn_goto_pay})
    @Override
    protected void onWidgetClick(View v) {
        // ButterKnife binds both the back and pay buttons to this handler.
        int i = v.getId();
        if (i == R.id.ib_left) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (i == R.id.btn_goto_pay) {
            KeyboardUtils.hideSoftInput(this);
            // Paying requires a selected tier; the first step looks up goods info by the tier's
            // buy code, and its reply arrives in showGoodsOrderInfo.
            if (selectedPrice != null) {
                showLoading("", true);
                orderPresenter.loadGoodsInfo("", selectedPrice.getBuyCode(), 0, 0);
            } else {
                Toast.makeText(this, "请选择权益后再支付！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{rightPriceListPresenter, orderPresenter};
    }


    @Override
    public <M> void onDataUpdated(String tag, M data) {
    }

    @Override
    public void showLoading(String title, boolean loading) {
        if (loading) {
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(this, title);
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
    public void showError(String action, int error, String message) {
        showLoading("", false);
        if (error == 102) {
            Toast.makeText(getApplication(), InfoConst.getErrorMessage(error, message), Toast.LENGTH_SHORT).show();
            loadPriceList();
        } else if (error == 501) {
            String string = String.format(getResources().getString(R.string.str_limit_tips), selectedPrice.getName(), selectedPrice.getLimitTimes());
            showLimitTips(string);
        } else {
            Toast.makeText(getApplication(), InfoConst.getErrorMessage(error, message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRightPriceList(boolean status, List<RightPriceBean> data) {
        adapter.setList(data);
        if (!EmptyUtil.isEmpty(data)) {
            selectItem(0);//默认选择第一项
        }
    }

    @Override
    public void showGoodsOrderInfo(boolean success, GoodsInfoBean result, int resultCode, String error) {
        if (success) {
            if (result != null) {
                orderPresenter.createPayOrder(payAmount, result.getId(), 0, quantity, selectedPrice.getBuyCode(), selectedPrice.getId());
            } else {
                showLoading("", false);
            }
        } else {
            showLoading("", false);
            Toast.makeText(getApplication(), "项目咨询费未查询到！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showOrderCancelResult(boolean status, String error) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showPage(List list, PageableBean pageable) {

    }

    @Override
    public void showPayGoodsOrder(final PayGoodsOrderBean order, boolean status) {
        showLoading("", false);
        this.orderNo = order.getOrderNo();
        if (payPicDialog != null) {
            payPicDialog.dismiss();
            payPicDialog = null;
        }
        payPicDialog = new BelowPayPicDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any state changes.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                int i = v.getId();
                if (i == R.id.ll_wechat_type) {
                    payType = 1;
                    showLoading("", true);
                    // This first status query (first argument 0, last -1) returns the string for
                    // the payment SDK in showOrderActionResult.
                    orderPresenter.queryPayStatus(0, order.getOrderNo(), payType, -1);
                } else if (i == R.id.ll_alipay_type) {
                    payType = 2;
                    showLoading("", true);
                    orderPresenter.queryPayStatus(0, order.getOrderNo(), payType, -1);
                }
                // The dialog closes after any tap that passes the fast-click check, not only after
                // the two payment options.
                payPicDialog.dismiss();
                payPicDialog = null;
            }
        });
        payPicDialog.show();
    }

    @Override
    public void showOrderActionResult(int error, String data, boolean status) {
        showLoading("", false);
        if (status) {
            if (!StringUtils.isEmpty(data)) {
                payWithSdk(data);
            } else {
                LogUtils.e(new Object[]{"订单信息为null"});
            }
        } else {
            Toast.makeText(activity, "获取订单失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts the SDK payment that matches payType. WeChat reports its result later as an Integer
     * on RxBus, while Alipay returns it from a blocking call run off the main thread.
     */
    private void payWithSdk(final String data) {

        if (payType == 1) {
            WeChatPayBean payBean = (WeChatPayBean) CommandFactory.fromJson(data, WeChatPayBean.class);
            PayReq request = new PayReq();
            request.appId = payBean.getAppid();
            // This fixed package value is the one the WeChat SDK expects for app payments; the
            // other fields come from the server JSON.
            request.packageValue = "Sign=WXPay";
            request.partnerId = payBean.getPartnerid();
            request.prepayId = payBean.getPrepayid();
            request.nonceStr = payBean.getNoncestr();
            request.timeStamp = payBean.getTimestamp();
            request.sign = payBean.getSign();

            boolean flag = wxApi.sendReq(request);
            LogUtils.e("Pay", "  " + flag + "  " + request.checkArgs());

            // The bus is reset before subscribing, and the Integer events published on it are the
            // WeChat result codes this observer reacts to.
            RxBus.getInstance().reset();
            RxBus.getInstance().toObservable(Integer.class).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Disposes any earlier subscription from a previous attempt, so only one
                    // observer reacts to a result.
                    if (wxPayDisposable != null) {
                        wxPayDisposable.dispose();
                    }
                    wxPayDisposable = d;
                }

                @Override
                public void onNext(Integer i) {
                    // 0 triggers the confirming status query (first argument 1), whose success
                    // reaches setOrderLoading; -2 shows the cancel toast, and any other value
                    // shows the failure toast.
                    if (i == 0) {
                        showLoading("", true);
                        orderPresenter.queryPayStatus(1, orderNo, payType, 1);
                    } else if (i == -2) {
                        Toast.makeText(getApplication(), "取消支付！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplication(), "支付失败！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    finish();
                }
            });

        } else if (payType == 2) {
            // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler, and the
            // result map is handled on the main thread.
            Observable<Map<String, String>> observable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                    PayTask alipay = new PayTask(BuyRightTicketListActivity.this);
                    Map<String, String> result = alipay.payV2(data, true);
                    e.onNext(result);
                }
            });
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Map<String, String> payResult) {

                            PayResult payResult1 = new PayResult(payResult);
                            String resultStatus = payResult1.getResultStatus();
                            // Status 9000 leads to the confirming status query, 6001 shows the
                            // cancel toast, and anything else shows the failure toast.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                showLoading("", true);
                                orderPresenter.queryPayStatus(1, orderNo, payType, 1);
                            } else if (TextUtils.equals("6001", resultStatus)) {
                                Toast.makeText(getApplication(), "取消支付！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplication(), "支付失败!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            finish();
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        if (wxPayDisposable != null) {
            wxPayDisposable.dispose();
            wxPayDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void setOrderLoading(boolean loading) {
        showLoading("", false);
        if (!ClickUtils.isFastClick()) {
            MyOrderPaySuccessActivity.start(activity, orderNo, payAmount);
            finish();
        }
    }

    /**
     * Shows the purchase-limit popup, dismissing any one already showing. The tier name and the
     * limit text, such as "3次" for a limit of 3, are colored orange at their first occurrence in
     * the tips string, and both the OK and close buttons only dismiss the popup.
     */
    private void showLimitTips(final String tips) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = PopupWindowUtils.inflateView(activity, R.layout.ppw_limit_tips);
        popupWindow = PopupWindowUtils.builder()
                .activity(activity)
                .contentView(view)
                .focusable(true)
                .outsideTouchable(true)
                .dimAmount(1f)
                .listener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        TextView tvOK = contentView.findViewById(R.id.tv_ok);
                        ImageView ivClose = contentView.findViewById(R.id.iv_close);
                        TextView tvTips = contentView.findViewById(R.id.tv_tips);
                        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                        String name = selectedPrice.getName();
                        String limitTime = selectedPrice.getLimitTimes() + "次";
                        // indexOf finds the first match, so a name that appears twice in the tips
                        // string is colored only once.
                        int index = builder.toString().indexOf(name);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_orange_text));
                        builder.setSpan(foregroundColorSpan, index, index + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index2 = builder.toString().indexOf(limitTime);
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_orange_text)), index2, index2 + limitTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTips.setText(builder);
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                    }
                }).build();

        popupWindow.show();
    }
}
