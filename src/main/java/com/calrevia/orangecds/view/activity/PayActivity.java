/*
 * Shows an order's goods name, description and amount, lets the user pick WeChat Pay or Alipay,
 * and drives the payment through OrderPresenter callbacks. initView reads payGoodsOrder,
 * orderType, projectId and toOrderActivity from intent extras. initListener then asks the
 * presenter for current goods info, and the commit button asks again with orderChecking set.
 * showGoodsOrderInfo checks the refreshed info and, while checking, requests pay data with
 * queryPayStatus; showOrderActionResult passes that data to launchPay. A WeChat result arrives
 * over RxBus into wechatPayResult and is acted on in onResume, an Alipay result comes back on the
 * main thread, and setOrderLoading(true) closes the page once payment is confirmed.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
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
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.WeChatPayBean;
import com.calrevia.orangecds.presenter.OrderPresenter;
import com.calrevia.orangecds.presenter.iface.IOrderView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RxBus;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.yunchat.uikit.common.util.string.StringUtil;

import java.util.Map;

/**
 * Function: 支付页面
 */
public class PayActivity extends BaseActivity implements IOrderView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pay_name)
    TextView mTvPayName;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_info)
    TextView mTvPayInfo;
    @BindView(R.id.tv_categoryBaseDescription)
    TextView mTvCategoryBaseDescription;
    @BindView(R.id.tv_pay_sum_money)
    TextView mTvPaySumMoney;
    @BindView(R.id.ll_wechat_type)
    LinearLayoutCompat mLlWechatType;
    @BindView(R.id.ll_alipay_type)
    LinearLayoutCompat mLlAliPayType;
    @BindView(R.id.cbtv_wechat)
    CheckedTextView mCbtvWechatPay;
    @BindView(R.id.cbtv_alipay)
    CheckedTextView mCbtvAliPay;
    @BindView(R.id.tv_countmoney)
    TextView mTvCountMoney;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;


    /**
     * The order being paid, taken from the intent; its amounts and description feed
     * fillPayOrderViews, and showGoodsOrderInfo may update its description and payable amount.
     */
    private PayGoodsOrderBean payGoodsOrder;
    /**
     * Read with getLong from the "ProjectId" extra and passed to loadGoodsInfo for order types 1
     * and 2; it stays 0 when the extra is absent.
     */
    private long projectId;
    /**
     * Built at field initialisation with this view, and returned from getPresenters.
     */
    private OrderPresenter orderPresenter = new OrderPresenter(this);
    /**
     * Latest goods info from the server, replaced on each successful showGoodsOrderInfo.
     */
    private GoodsInfoBean goodsInfo;

    /**
     * Created and registered in initListener before any payment, then used by launchPay to send
     * the WeChat pay request.
     */
    private IWXAPI wxApi;

    /**
     * Picks the code string given to loadGoodsInfo: 0 gives "1001", 1 gives "2001", 2 gives
     * "4001"; any other value sends no request.
     */
    private int orderType = 0;
    //利用一个标记主要是判断请求了订单信息是否是支付流程
    private boolean orderChecking = false;
    /**
     * 0 means WeChat Pay and 1 means Alipay; set by the two option rows and read by initData,
     * showGoodsOrderInfo and launchPay.
     */
    private int payChannel = 0;
    /**
     * The single loading dialog; showLoading replaces or dismisses it and sets it to null, so
     * later dismiss calls are skipped.
     */
    private LoginProgressDialog progressDialog;

    /**
     * When true, leaving the page opens an order screen instead of only finishing with a result
     * code.
     */
    private boolean toOrderActivity = false;

    /**
     * -10 means no WeChat result is pending; the RxBus observer stores the code, and onResume
     * handles it (0 success, -2 cancel, anything else failure) and then puts -10 back.
     */
    private int wechatPayResult = -10;

    /**
     * Puts projectId as a long, which initView reads back with getLong.
     */
    public static void startForResult(@NonNull Activity activity, PayGoodsOrderBean payGoodsOrderBean, int orderType, long projectId, int requestCode) {
        Intent payIntent = new Intent(activity, PayActivity.class);
        payIntent.putExtra("PayGoodsOreder", payGoodsOrderBean);
        payIntent.putExtra("ProjectId", projectId);
        payIntent.putExtra("Type", orderType);
        activity.startActivityForResult(payIntent, requestCode);

    }

    /**
     * Sends no ProjectId extra, so projectId stays 0 in the new page.
     */
    public static void startForResultWithProject(@NonNull Activity activity, PayGoodsOrderBean payGoodsOrderBean, int orderType, int requestCode) {
        Intent payIntent = new Intent(activity, PayActivity.class);
        payIntent.putExtra("PayGoodsOreder", payGoodsOrderBean);
        payIntent.putExtra("Type", orderType);
        activity.startActivityForResult(payIntent, requestCode);
    }

    /**
     * Plain start with no result code, project id or order-screen flag.
     */
    public static void start(@NonNull Context context, PayGoodsOrderBean payGoodsOrderBean, int orderType) {
        Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("PayGoodsOreder", payGoodsOrderBean);
        payIntent.putExtra("Type", orderType);
        context.startActivity(payIntent);
    }

    /**
     * Also passes ToOrderActivity, so both leaving and a confirmed payment open order screens.
     */
    public static void startWithOrderFlag(@NonNull Context context, PayGoodsOrderBean payGoodsOrderBean, int orderType, boolean toOrderActivity) {
        Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("PayGoodsOreder", payGoodsOrderBean);
        payIntent.putExtra("Type", orderType);
        payIntent.putExtra("ToOrderActivity", toOrderActivity);
        context.startActivity(payIntent);
    }

    /**
     * Puts projectId as a String under the same "ProjectId" key.
     */
    public static void startWithProject(@NonNull Context context, PayGoodsOrderBean payGoodsOrderBean, String projectId, int orderType) {
        Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("PayGoodsOreder", payGoodsOrderBean);
        payIntent.putExtra("ProjectId", projectId);
        payIntent.putExtra("Type", orderType);
        context.startActivity(payIntent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }


    /**
     * Each extra is read only when present, so a missing key leaves the field default: a null
     * order, projectId 0, orderType 0 and toOrderActivity false.
     */
    @Override
    protected void initView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PayGoodsOreder")) {
            payGoodsOrder = (PayGoodsOrderBean) getIntent().getSerializableExtra("PayGoodsOreder");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectId")) {
            projectId = getIntent().getExtras().getLong("ProjectId");
        }


        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Type")) {
            orderType = getIntent().getIntExtra("Type", 0);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ToOrderActivity")) {
            toOrderActivity = getIntent().getExtras().getBoolean("ToOrderActivity", false);
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("订单支付");


        mCbtvWechatPay.setCheckMarkDrawable(ContextCompat.getDrawable(this, R.drawable.selector_pay_pick_checkbox_drawable));
        mCbtvAliPay.setCheckMarkDrawable(ContextCompat.getDrawable(this, R.drawable.selector_pay_pick_checkbox_drawable));

        // payChannel starts at 0, so WeChat Pay is checked when the page opens.
        if (payChannel == 0) {
            mCbtvWechatPay.setChecked(true);
            mCbtvAliPay.setChecked(false);
        } else {
            mCbtvAliPay.setChecked(true);
            mCbtvWechatPay.setChecked(false);
        }

        // Needs payGoodsOrder to be set, because fillPayOrderViews reads it without a null check.
        fillPayOrderViews();


    }

    /**
     * Called with refreshed goods info. On success it first refreshes the shown order, then runs
     * its checks in order and stops at the first failure. Only when orderChecking is set and the
     * prices match does it go on to request pay data.
     */
    @Override
    public void showGoodsOrderInfo(boolean result, GoodsInfoBean goodOrderInfo, int errorCode, String errorMsg) {
        if (result) { //获取到最新的商品信息
            //做一次检测，查看是更新金额

            goodsInfo = goodOrderInfo;

            // Views are refilled when the local order had no description, which is copied from the
            // server, or when there is no local order.
            boolean changePrice = false;
            if (payGoodsOrder != null) {
                if (payGoodsOrder != null && StringUtils.isEmpty(payGoodsOrder.getCategoryBaseDescription())) {
                    payGoodsOrder.setCategoryBaseDescription(goodOrderInfo.getCategoryBaseDescription());
                    changePrice = true;
                }

            } else {
                changePrice = true;
            }

            if (changePrice) {
                fillPayOrderViews();
            }

            // Any pay status other than "0000" stops here and clears orderChecking, but leaves the
            // page open.
            if (!"0000".equals(goodOrderInfo.getPayStatus())) { //订单状态发生变化
                ToastUtils.showShort("订单状态发生变化,无法支付！");
                orderChecking = false;
                showLoading("", false);
                return;
            }

            // Goods status other than 1 closes the page; a non-empty errorMsg is passed to
            // checkOrderStatus first.
            if (goodOrderInfo.getGoodsStatus() != 1) { //商品不可售
                ToastUtils.showShort("商品未上架或已下架，无法支付！");
                if (!StringUtil.isEmpty(errorMsg)) {
                    orderPresenter.checkOrderStatus(errorMsg);
                }
                showLoading("", false);
                finish(); //当订单信息发生了变化，这里应该直接跳出，终止订单支付
                return;
            }


            // A count of -1 skips the sold-out check: a count of 0 closes the page, while -1 or 3
            // goes on.
            if (goodOrderInfo.getGoodsNum() != -1 && goodOrderInfo.getGoodsNum() < 1) { //商品已经售完
                ToastUtils.showShort("商品已售完，支付取消！");
                if (!StringUtils.isEmpty(errorMsg)) {
                    orderPresenter.checkOrderStatus(errorMsg);
                }
                showLoading("", false);
                finish(); //当订单信息发生了变化，这里应该直接跳出，终止订单支付
                return;
            }


            // A sale price of zero closes the page in the same way.
            if (goodOrderInfo.getOrderSPrice() == 0) {
                showLoading("", false);
                ToastUtils.showShort("订单状态发生变化,无法支付！"); //订单售价为0
                if (!StringUtil.isEmpty(errorMsg)) {
                    orderPresenter.checkOrderStatus(errorMsg);
                }
                finish(); //当订单信息发生了变化，这里应该直接跳出，终止订单支付
                return;
            }


            // Compares the server sale price with the local paid amount. On a mismatch it stops,
            // sets the payable amount from the server price and refills the views, so the user
            // must press commit again.
            if (goodOrderInfo.getOrderSPrice() != payGoodsOrder.getAmountPaid()) {
                //跳出支付
                showLoading("", false);
                ToastUtils.showShort("支付信息发生了变化，请检查后确认是否支付！");
                //商品售价发生变化
                payGoodsOrder.setAmountPayable(goodOrderInfo.getPrice()); //修改本界面的支付价格
                fillPayOrderViews();
            } else {
                //订单正常，发起支付

                if (orderChecking) {

                    //回调后检查无误就下单
                    if (payChannel == 0) { //微信支付
                        // Channel code 1 is passed for WeChat and 2 for Alipay; the first argument
                        // 0 and last -1 differ from the post-payment checks, which pass 1 and 1.
                        orderPresenter.queryPayStatus(0, payGoodsOrder.getOrderNo() + "", 1, -1);
                    } else {
                        orderPresenter.queryPayStatus(0, payGoodsOrder.getOrderNo() + "", 2, -1);
                    }
                }

            }
        } else {
            // The request failed: tell the user and close the loading dialog.
            ToastUtils.showShort("查询订单信息失败，请检查网络设置！");
            showLoading("", false);
        }
    }

    /**
     * Dismisses the dialog in both cases, and starts a payment only while orderChecking is true
     * and orderInfo is non-empty; otherwise it just logs.
     */
    @Override
    public void showOrderActionResult(int requestCode, String orderInfo, boolean result) {
        if (result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (orderChecking && !StringUtils.isEmpty(orderInfo)) { //支付
                //后台已经请求成功，拿到了订单数据之后开始拉起支付界面
                launchPay(orderInfo);
            } else {
                LogUtils.e("订单信息为null");
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtils.showShort("获取订单信息失败，请检查网络！");
        }
    }

    @Override
    public void showOrderCancelResult(boolean result, String orderMsg) {

    }


    @Override
    public void showPayGoodsOrder(PayGoodsOrderBean payGoodsOrderBean, boolean result) {

    }

    /**
     * Registers the WeChat API before any payment can start. It then loads goods info with
     * orderChecking still false, so showGoodsOrderInfo only refreshes and checks the order. Type 0
     * passes the order number as is, and types 1 and 2 turn it into a string.
     */
    @Override
    protected void initListener() {
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        if (orderType == 0) {
            if (payGoodsOrder != null) {
                orderPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo(), "1001", -1, orderType);
            } else {
                ToastUtils.showShort("订单信息错误,请联系客服！");
            }
        } else if (orderType == 1) {
            orderPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "2001", projectId, orderType);
        } else if (orderType == 2) {
            orderPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "4001", projectId, orderType);
        }
    }

    /**
     * Shows the goods name in two places and the paid amount in three, each formatted by
     * InfoConst.formatMoney after a "¥"; null strings show as empty. payGoodsOrder must not be
     * null.
     */
    private void fillPayOrderViews() {
        mTvPayName.setText(StringUtils.nullToEmpty(payGoodsOrder.getGoodsName()));
        mTvPayMoney.setText("¥" + InfoConst.formatMoney(payGoodsOrder.getAmountPaid(), true));
        mTvCategoryBaseDescription.setText(StringUtils.nullToEmpty(payGoodsOrder.getCategoryBaseDescription()));
        mTvPayInfo.setText(StringUtils.nullToEmpty(payGoodsOrder.getGoodsName()));
        mTvPaySumMoney.setText("¥" + InfoConst.formatMoney(payGoodsOrder.getAmountPaid(), true));
        mTvCountMoney.setText("¥" + InfoConst.formatMoney(payGoodsOrder.getAmountPaid(), true));
    }

    /**
     * Handles the four views whose clicks the view binding routes here.
     */
    @Override
    @OnClick({R.id.ib_left, R.id.btn_commit, R.id.ll_wechat_type, R.id.ll_alipay_type})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);

                // With toOrderActivity set, the back button opens OrderInfosActivity for this
                // order's id; otherwise the page returns RESULT_CANCELED.
                if(toOrderActivity){
                    MyOrderBean bean = new MyOrderBean();
                    bean.setPayOrderId(payGoodsOrder.getId());
                    OrderInfosActivity.start(this,bean);
                }else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.btn_commit:
                // Permissions are asked one at a time and the click ends there, so the order check
                // starts only on a later press once both are granted.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                } else if (!hasReadPhoneStatePermission()) {
                    requestReadPhoneStatusTask();
                } else {
                    //请求服务器订单最新信息
                    orderChecking = true;

                    // orderChecking is set before the request so that showGoodsOrderInfo carries
                    // on to payment.
                    if (orderType == 0) {
                        if (payGoodsOrder != null) {
                            orderPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo(), "1001", -1, orderType);
                        } else {
                            // A missing type-0 order clears the flag, which also keeps the dialog
                            // below from opening.
                            orderChecking = false;
                            ToastUtils.showShort("订单发生错误，请检查网络设置！");
                        }
                    } else if (orderType == 1) {
                        orderPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "2001", projectId, orderType);
                    } else if (orderType == 2) {
                        orderPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "4001", projectId, orderType);
                    }

                    // The dialog is skipped when the type-0 branch has cleared the flag.
                    if (orderChecking) {
                        showLoading("检查订单信息中...", true);
                    }
                }
                //发起支付
                break;
            case R.id.ll_wechat_type:
                // The two check marks are kept exclusive, matching payChannel.
                payChannel = 0;
                mCbtvWechatPay.setChecked(true);
                mCbtvAliPay.setChecked(false);
                break;
            case R.id.ll_alipay_type:
                payChannel = 1;
                mCbtvAliPay.setChecked(true);
                mCbtvWechatPay.setChecked(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog and calls the same RxBus reset that launchPay uses before it
        // subscribes.
        showLoading("", false);
        RxBus.getInstance().reset();
    }

    @Override
    public <M> void onDataUpdated(String requestCode, M result) {
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{orderPresenter};
    }

    /**
     * Only true has an effect: it shows a success message, then opens order details for this
     * order's id or sets RESULT_OK, and finishes; false does nothing.
     */
    @Override
    public void setOrderLoading(boolean cancel) {
        if (cancel) {
            showLoading("", false);
            ToastUtils.showShort("已成功付款！");

            if (toOrderActivity) {
                MyOrderBean bean = new MyOrderBean();
                bean.setPayOrderId(payGoodsOrder.getId());
                OrderInfosActivity.start(this, bean);
            } else {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }


    /**
     * When visible, it first calls itself with false to dismiss any current dialog, so at most one
     * dialog is tracked, and then shows a non-cancelable dialog with tag as its text.
     */
    @Override
    public void showLoading(String tag, boolean visibility) {

        if (visibility) {
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, tag);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

    }

    @Override
    public void showError(String requestCode, int errorCode, String errorMsg) {
        // The shown text comes from InfoConst.getErrorMessage for this code and message.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
    }


    /**
     * A WeChat result stored while the app was away is handled on return. For example, 0 calls
     * queryPayStatus(1, order number, 1, 1) and -2 shows the cancel message.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //收到微信支付结果通知，发起服务器查询
        if (wechatPayResult != -10) {
            if (wechatPayResult == 0) {
                LogUtils.e("微信支付", "支付结果反馈时间 = " + System.currentTimeMillis());
                orderPresenter.queryPayStatus(1, payGoodsOrder.getOrderNo() + "", 1, 1);
            } else if (wechatPayResult == -2) {
                ToastUtils.showShort("您已取消支付订单！");
            } else {
                ToastUtils.showShort("微信支付失败，请联系客服获取帮助！");
            }
            showLoading("", false);
            // Putting back -10 stops a later resume from handling the same result again.
            wechatPayResult = -10;
        }
    }

    //支付调用
    private void launchPay(String orderInfo) {
        // Both channels take the server's pay data string; WeChat reads it as JSON and Alipay
        // passes it straight to the Alipay SDK.
        if (payChannel == 0) { //微信支付
            // The JSON is parsed into WeChatPayBean, whose fields are copied one by one into the
            // WeChat PayReq.
            WeChatPayBean weChatPayBean = (WeChatPayBean) CommandFactory.fromJson(orderInfo, WeChatPayBean.class);
            PayReq request = new PayReq();
            request.appId = weChatPayBean.getAppid();
            //原sdk已经把这个固定写死了
            request.packageValue = "Sign=WXPay";
            //微信商户号
            request.partnerId = weChatPayBean.getPartnerid();
            request.prepayId = weChatPayBean.getPrepayid();
            request.nonceStr = weChatPayBean.getNoncestr();
            request.timeStamp = weChatPayBean.getTimestamp();

            request.sign = weChatPayBean.getSign();

            // The boolean from sendReq is only logged; the real outcome arrives later as an
            // Integer on RxBus.
            boolean result = wxApi.sendReq(request);
            LogUtils.e("GoPay", "" + result);
            // RxBus is reset before subscribing, and the new observer just stores the next Integer
            // in wechatPayResult for onResume to handle.
            RxBus.getInstance().reset();
            RxBus.getInstance().toObservable(Integer.class).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object objectorderinfo) {
                    this.onPayResult((Integer) objectorderinfo);
                }

                public void onPayResult(Integer payInfo) {
                    //接收到了数据
                    wechatPayResult = payInfo;
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else if (payChannel == 1) { //支付宝支付
            // payV2 blocks, so requestAliPay runs on an io thread; the result map is delivered on
            // the main thread, and onTerminateDetach drops the observer references when the stream
            // ends.
            Observable.create((ObservableOnSubscribe<Object>) emitter -> requestAliPay(orderInfo, emitter)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object objectPayResult) {
                    this.onAliPayResult((Map<String, String>) objectPayResult);
                }

                public void onAliPayResult(Map<String, String> objMap) {
                    PayResult payResult = new PayResult(objMap);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // "9000" asks the server to confirm with channel code 2. "6001" and any other
                    // status end the attempt: they clear orderChecking and the dialog, with a
                    // cancel or failure message.
                    if (TextUtils.equals("9000", resultStatus)) { //交易成功
                        //回调完成到服务器做最后的查询验证
                        orderPresenter.queryPayStatus(1, payGoodsOrder.getOrderNo() + "", 2, 1);
                    } else if (TextUtils.equals("6001", resultStatus)) { //用户取消
                        ToastUtils.showShort("您已取消支付订单！");
                        orderChecking = false;
                        showLoading("", false);
                    } else {
                        //交易失败
                        ToastUtils.showShort("支付宝支付失败，请联系客服获取帮助!");
                        orderChecking = false;
                        showLoading("", false);
                    }
                }


                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Runs off the main thread and waits for the Alipay SDK to return its result map, then emits
     * it once without calling onComplete.
     */
    private void requestAliPay(String payInfo, ObservableEmitter<Object> e) throws Exception {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(payInfo, true);
        //传回结果
        e.onNext(result);
    }

    /**
     * System back opens AllOrderActivity with 0 when toOrderActivity is set, then always finishes
     * and consumes the key. Unlike the toolbar back button it sets no result code here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (toOrderActivity) {
                AllOrderActivity.start(this, 0);
            }

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        // Sets a white status bar, offsets the toolbar as the title bar, and lets the keyboard
        // resize the layout.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
