/*
 * Shows a payment-success screen with three actions: go back, apply for an invoice for the
 * just-paid order, or view all orders, and each of them finishes this screen. Callers start it
 * through start or startWithInvoiceFlag, which put the order number, the amount and, in the second
 * case, a hide flag into the intent. initView reads these extras back, and initData hides the
 * invoice button and its divider when the flag is true.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.view.activity.AllOrderActivity;

/** 支付成功后的页面 */
public class MyOrderPaySuccessActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_apply_invoice)
    TextView mTvApplyInvoice;
    @BindView(R.id.btn_check_order)
    TextView mTvCheckOrder;
    @BindView(R.id.btn_go_back)
    Button mBackBtn;
    @BindView(R.id.view_cutting_line)
    View viewCuttingLine;

    /**
     * Read from the intent in initView and handed to MyInvoiceAddOrderActivity when the user
     * applies for an invoice; it stays null if the amount extra is absent.
     */
    private String orderNo;
    /**
     * Stays 0 when the intent has no amount extra.
     */
    private long amountPaid;
    /** 是否隐藏 申请发票按钮 */
    private boolean hideInvoiceActions;

    /**
     * Leaves data_bln unset, so initView's default of false keeps the invoice button visible.
     */
    public static void start(@NonNull Activity from, String serialNo, long amount) {
        Intent intent = new Intent(from, MyOrderPaySuccessActivity.class);
        intent.putExtra("orderNo", serialNo);
        intent.putExtra("amountPaid", amount);
        from.startActivity(intent);
    }

    public static void startWithInvoiceFlag(@NonNull Activity from,
                                            String serialNo,
                                            long amount,
                                            boolean hideInvoice) {
        Intent intent = new Intent(from, MyOrderPaySuccessActivity.class);
        intent.putExtra("orderNo", serialNo);
        intent.putExtra("amountPaid", amount);
        intent.putExtra("data_bln", hideInvoice);
        from.startActivity(intent);
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_pay_success;
    }

    @Override
    protected void initView() {
        // The amount extra controls all three reads, so an intent without it leaves orderNo null,
        // amountPaid 0 and the flag false. The amount was put as a long and comes back boxed as a
        // Long, which the cast relies on.
        if (!EmptyUtil.isEmpty(getIntent().getSerializableExtra("amountPaid"))) {
            orderNo = (String) getIntent().getSerializableExtra("orderNo");
            amountPaid = (Long) getIntent().getSerializableExtra("amountPaid");
            hideInvoiceActions = getIntent().getBooleanExtra("data_bln", false);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("订单支付");
        mIbLeftBack.setVisibility(View.VISIBLE);//显示左侧
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        if (this.hideInvoiceActions) {
            mTvApplyInvoice.setVisibility(View.GONE);
            viewCuttingLine.setVisibility(View.GONE);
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

    @OnClick({R.id.ib_left,
            R.id.btn_go_back,
            R.id.btn_apply_invoice,
            R.id.btn_check_order
    })
    @Override
    protected void onWidgetClick(View view) {
        // ib_left and btn_go_back share one case, so both just close the screen.
        switch (view.getId()) {
            case R.id.ib_left:
            case R.id.btn_go_back: {
                finish();
                break;
            }
            // Passes the stored order number and amount; the finish call then takes this screen
            // off the back stack, so Back does not return to it.
            case R.id.btn_apply_invoice: {
                //申请开票
                MyInvoiceAddOrderActivity.startWithOrder(activity, orderNo, amountPaid);
                finish();
                break;
            }
            // Opens the order list and then closes this screen in the same way.
            case R.id.btn_check_order: {
                // 查看订单
                AllOrderActivity.start(activity, 0);
                finish();
                break;
            }
        }
    }

}
