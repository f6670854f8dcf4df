/*
 * Runs a checkout screen that pays for one order through either WeChat or Alipay and then opens a
 * success screen. The OrderBean arrives in the launching intent and fills the labels. Tapping pay
 * sets payType from the selected method and calls queryPayStatus. A non-empty message reaching
 * showOrderActionResult is treated as the payment parameters and handed to startPay, which hands
 * them to the chosen SDK. The SDK result handlers call queryPayStatus again with a first argument
 * of 1, and setOrderLoading opens MyOrderPaySuccessActivity and closes this screen.
 */
package com.calrevia.orangecds.view.activity.mine.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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
import com.blankj.utilcode.util.ActivityUtils;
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
import com.calrevia.orangecds.model.OrderBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.WeChatPayBean;
import com.calrevia.orangecds.presenter.OrderPresenter;
import com.calrevia.orangecds.presenter.PayPresenter;
import com.calrevia.orangecds.presenter.iface.IOrderView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RxBus;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.mine.invoice.MyOrderPaySuccessActivity;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.Map;

/**
 * 通用订单支付结算界面
 */
public class CommonPayActivity extends BaseActivity implements IOrderView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    private LoadingProgressDialog loadingDialog;

    /**
     * Both presenters are built with this activity as their view and handed to the base class
     * through getPresenters.
     */
    private OrderPresenter orderPresenter = new OrderPresenter(this);
    private PayPresenter payPresenter = new PayPresenter(this);

    private OrderBean orderBean;
    private IWXAPI wxApi;
    /**
     * Holds the current RxBus subscription for WeChat results; it is replaced on each new
     * subscription and disposed in onDestroy.
     */
    private Disposable wechatDisposable;
    //支付类型：1-微信，2-支付宝
    private int payType;

    /**
     * The order is stored under the "data_bean" extra, the same key initView reads back, so the
     * two must stay in step.
     */
    public static void start(Activity activity, OrderBean orderBean) {
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("data_bean", orderBean);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{orderPresenter, payPresenter};
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.color_white).statusBarDarkFont(true)
                .autoDarkModeEnable(true).init();
    }

    @Override
    protected void initView() {
        // initData reads this field directly, so it must be set before the labels are filled.
        orderBean = (OrderBean) getIntent().getSerializableExtra("data_bean");
    }

    @Override
    protected void initData() {
        // WeChat starts selected, and the pay button reads only this selected state to choose the
        // method.
        tvWechat.setSelected(true);
        tvAlipay.setSelected(false);

        tvName.setText(orderBean.getGoodsName());
        tvUnitPrice.setText("¥" + InfoConst.formatMoney(orderBean.getUnitPrice(), true));
        // The unit price is struck through and shown only for discounted orders; INVISIBLE rather
        // than GONE keeps its space in the layout.
        if (orderBean.isDiscount()) {
            // OR-ing the flag keeps the paint's existing flags, such as anti-aliasing.
            tvUnitPrice.getPaint().setFlags(tvUnitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvUnitPrice.setVisibility(View.VISIBLE);
        } else {
            tvUnitPrice.setVisibility(View.INVISIBLE);
        }

        tvTotalPrice.setText("¥" + InfoConst.formatMoney(orderBean.getPayment(), true));
        tvPrice.setText("¥" + InfoConst.formatMoney(orderBean.getPayment(), true));

        // The rights description is filled in only when there is a docking count; otherwise the
        // layout's own text stays.
        if (!EmptyUtil.isEmpty(orderBean.getDockingTimes()))
            tvGoodsDesc.setText(orderBean.getDockingTimes() + "次对接权益");
    }

    @Override
    protected void initListener() {
        // The app is registered with the WeChat API here so that wxApi.sendReq in startPay can be
        // used later.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    @OnClick({R.id.tv_wechat, R.id.tv_alipay, R.id.tv_pay})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                tvWechat.setSelected(true);
                tvAlipay.setSelected(false);
                break;
            case R.id.tv_alipay:
                tvWechat.setSelected(false);
                tvAlipay.setSelected(true);
                break;
            case R.id.tv_pay:
                // The two click cases keep exactly one method selected, so WeChat selected gives
                // payType 1 and anything else gives 2.
                if (tvWechat.isSelected()) {
                    payType = 1;
                } else {
                    payType = 2;
                }
                // The dialog is closed again by showError, showOrderActionResult or
                // setOrderLoading.
                showLoading("", true);
                orderPresenter.queryPayStatus(0, orderBean.getOrderNo(), payType, -1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String hint, boolean isShow) {
        if (isShow) {
            // Any dialog already showing is dismissed first, so at most one loading dialog is held
            // at a time.
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(this, hint);
            loadingDialog.disableCancel();
            loadingDialog.show();
        } else {
            if (loadingDialog != null) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * 请求失败
     */
    @Override
    public void showError(String errorMsg, int code, String methodCode) {
        showLoading("", false);
    }

    @Override
    public void showOrderActionResult(int action, String message, boolean success) {
        // Success with a non-empty message starts payment; success with an empty message is only
        // logged; failure shows a network toast.
        showLoading("", false);
        if (success) {
            if (!StringUtils.isEmpty(message)) {
                startPay(message);
            } else {
                LogUtils.e("订单信息为null");
            }
        } else {
            Toast.makeText(activity, "获取订单失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付上报成功
     */
    @Override
    public void setOrderLoading(boolean success) {
        showLoading("", false);
        // When isFastClick reports true, the success screen is not opened and this activity stays
        // open.
        if (!ClickUtils.isFastClick()) {
            MyOrderPaySuccessActivity.startWithInvoiceFlag(activity, orderBean.getOrderNo(), orderBean.getPayment(), orderBean.isInvoice());
            finish();
        }
    }

    /**
     * 开始支付
     */
    private void startPay(String json) {
        if (payType == 1) {//微信
            // The message is parsed as the WeChat prepay fields, which are copied one by one into
            // the PayReq; packageValue is always the fixed "Sign=WXPay".
            WeChatPayBean weChatPayBean = (WeChatPayBean) CommandFactory.fromJson(json, WeChatPayBean.class);

            PayReq payReq = new PayReq();
            payReq.appId = weChatPayBean.getAppid();
            payReq.packageValue = "Sign=WXPay";
            payReq.partnerId = weChatPayBean.getPartnerid();
            payReq.prepayId = weChatPayBean.getPrepayid();
            payReq.nonceStr = weChatPayBean.getNoncestr();
            payReq.timeStamp = weChatPayBean.getTimestamp();
            payReq.sign = weChatPayBean.getSign();

            // The results of sendReq and checkArgs are only logged and do not change what happens
            // next.
            LogUtils.e("Pay", "  " + wxApi.sendReq(payReq) + "  " + payReq.checkArgs());

            // After the bus is reset, every Integer posted on it is treated as a WeChat payment
            // result code.
            RxBus.getInstance().reset();
            RxBus.getInstance().toObservable(Integer.class).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Disposing the previous subscription means that repeated pay taps leave only
                    // one listener on the bus.
                    if (wechatDisposable != null) wechatDisposable.dispose();
                    wechatDisposable = d;
                }

                @Override
                public void onNext(Object result) {
                    handleWechatResult((Integer) result);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else if (payType == 2) {//支付宝
            // payV2 blocks, so it runs on an io thread, and its result map is delivered back on
            // the main thread where the UI can be updated.
            Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(json, true);
                    emitter.onNext(result);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object result) {
                            //noinspection unchecked
                            handleAlipayResult((Map<String, String>) result);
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

    /**
     * 处理支付宝支付返回
     */
    public void handleAlipayResult(Map<String, String> result) {
        // The status is compared as a string, so a null status falls into the failure toast.
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            showLoading("", true);
            // The follow-up query passes 2 as the method; its reply ends in setOrderLoading or
            // showError, and either one closes the dialog.
            orderPresenter.queryPayStatus(1, orderBean.getOrderNo(), 2, 1);
        } else {
            // A status of "6001" shows the cancel toast, and any other status, including null,
            // shows the failure toast.
            if (TextUtils.equals("6001", resultStatus)) {
                Toast.makeText(getApplication(), "取消支付！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), "支付失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 处理微信支付返回
     */
    public void handleWechatResult(Integer code) {
        // For example, code 0 runs the follow-up query with method 1, -2 shows the cancel toast,
        // and any other code such as -1 shows the failure toast.
        if (code == 0) {
            showLoading("", true);
            orderPresenter.queryPayStatus(1, orderBean.getOrderNo(), 1, 1);
        } else if (code == -2) {
            Toast.makeText(getApplication(), "取消支付！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplication(), "支付失败！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The IOrderView callbacks from here down are left empty because this screen does not use
     * them.
     */
    @Override
    public void showPayGoodsOrder(PayGoodsOrderBean result, boolean success) {

    }

    @Override
    public <M> void onDataUpdated(String action, M obj) {

    }

    @Override
    public void showGoodsOrderInfo(boolean success, GoodsInfoBean goodsInfo, int price, String ossProduceNo) {

    }

    @Override
    public void showOrderCancelResult(boolean success, String orderNo) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pay;
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed before the base class tears down, so no later result
        // calls into this destroyed activity.
        if (wechatDisposable != null) wechatDisposable.dispose();
        super.onDestroy();
    }

}
