/*
 * Shows the outcome of publishing a project: reply time, service name, choice ratio, description
 * and price, with a buy button. Below it, a two-column grid shows recommended programs. start
 * passes a ReleaseProjectResult that initView reads along with an optional IsHome flag. initData
 * fills the views, and initListener checks the result and asks the presenter for programs, which
 * arrive in showPage. Tapping buy calls createOrder, and showReleaseResult closes the screen on
 * success. Back via the key or the toolbar button goes to home first when isHome is set.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.ReleaseProjectResult;
import com.calrevia.orangecds.presenter.ReleaseResultPresenter;
import com.calrevia.orangecds.presenter.iface.IReleaseResultView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.HomeProgramAdpater;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishProjectResultActivity extends BaseActivity implements IReleaseResultView {
    private ReleaseResultPresenter presenter = new ReleaseResultPresenter(this);
    /**
     * Holds the progress dialog now on screen, or null when none is shown, so showLoading(false)
     * and onDestroy can dismiss it.
     */
    private LoginProgressDialog progressDialog;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_contact_time)
    TextView mTvContactTime;
    @BindView(R.id.tv_servername)
    TextView mTvServerName;
    @BindView(R.id.tv_buyhistory)
    TextView mTvBuyHistory;
    @BindView(R.id.tv_serverdetails)
    TextView mTvServerDetails;
    @BindView(R.id.tv_pricediscount)
    TextView mTvPriceDiscount;
    @BindView(R.id.tv_serverprice)
    TextView mTvServerPrice;
    @BindView(R.id.btn_buyserver)
    Button mBtnBuyServer;

    @BindView(R.id.rv_recommend)
    RecyclerView mRvCommend;


    private StaggeredGridLayoutManager layoutManager;
    private HomeProgramAdpater programAdapter;

    private ReleaseProjectResult releaseResult = null;
    /**
     * Shared with programAdapter and changed in place by showPage, so the adapter always sees the
     * current rows.
     */
    private List<ProgramBean> programs = new ArrayList<>();

    /**
     * Read only from an "IsHome" extra. start does not put one, so a screen opened through start
     * keeps it false.
     */
    private boolean isHome = false;

    public static void start(Context context, ReleaseProjectResult orderResult) {
        Intent intent = new Intent(context, PublishProjectResultActivity.class);
        intent.putExtra("ReleaseProjectResult", orderResult);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the toolbar back button. Returning true
        // means the event is not passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHome) {
                InfoConst.navigateToHome();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ReleaseProjectResult")) {
            this.releaseResult = (ReleaseProjectResult) getIntent().getExtras().getSerializable("ReleaseProjectResult");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("IsHome")) {
            this.isHome = getIntent().getExtras().getBoolean("IsHome");
        }
    }

    @Override
    protected void initData() {
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.ic_back);

        mTvTitle.setText(getString(R.string.publishproject_result_title));

        mTvContactTime.setText(StringUtils.nullToEmpty(releaseResult.getReplyTime()));

        mTvServerName.setText(StringUtils.nullToEmpty(releaseResult.getGoodsName()));
        mTvBuyHistory.setText(StringUtils.nullToEmpty(releaseResult.getChoiceProportion()));
        mTvServerDetails.setText(StringUtils.nullToEmpty(releaseResult.getCategoryBaseDescription()));

        // A discount of 1 shows the original price (orderYPrice) struck through. Any other value
        // hides that line.
        if (releaseResult.getDiscount() == 1) {
            if (mTvPriceDiscount.getVisibility() != View.VISIBLE) {
                mTvPriceDiscount.setVisibility(View.VISIBLE);
            }

            // 原价加删除线
            TextPaint paint = mTvPriceDiscount.getPaint();
            // setFlags replaces all of the paint's flags with just strike-through and anti-alias.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            mTvPriceDiscount.setText("¥" + InfoConst.formatMoney(releaseResult.getOrderYPrice(), true));

            // A sale price of 0 or less shows the free text and disables buying. Example: 0 gives
            // the free label and a disabled button, while 50 shows "¥" plus the formatted 50 and
            // enables the button.
            if (releaseResult.getOrderSPrice() <= 0) {
                mBtnBuyServer.setText(getString(R.string.publishproject_result_btn_txt));
                mBtnBuyServer.setEnabled(false);

                mTvServerPrice.setText(getString(R.string.publishproject_price_free));
            } else {
                mBtnBuyServer.setText(getString(R.string.publishproject_buy_server));
                mBtnBuyServer.setEnabled(true);

                mTvServerPrice.setText("¥" + InfoConst.formatMoney(releaseResult.getOrderSPrice(), true));
            }
        } else {
            if (mTvPriceDiscount.getVisibility() != View.GONE) {
                mTvPriceDiscount.setVisibility(View.GONE);
            }

            if (releaseResult.getOrderSPrice() <= 0) {
                mBtnBuyServer.setText(getString(R.string.publishproject_result_btn_txt));
                mBtnBuyServer.setEnabled(false);

                mTvServerPrice.setText(getString(R.string.publishproject_price_free));
            } else {
                mBtnBuyServer.setText(getString(R.string.publishproject_buy_server));
                mBtnBuyServer.setEnabled(true);

                mTvServerPrice.setText("¥" + InfoConst.formatMoney(releaseResult.getOrderSPrice(), true));
            }
        }

        // Two columns that scroll vertically, with items of uneven height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvCommend.setLayoutManager(layoutManager);

        programAdapter = new HomeProgramAdpater(R.layout.simple_rv_program, programs, this);
        // Retry reloads programs for the same order and ignores rapid repeated taps.
        programAdapter.setOnRetryLoad(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    PublishProjectResultActivity.this.presenter.loadOrderPrograms(releaseResult.getOrderId());
                }
            }
        });

        programAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores quick repeated taps so one tap opens one details screen.
                if (isFastClick()) return;
                // The ProgramBean travels as the item view's tag, so an untagged view does
                // nothing.
                if (view == null || view.getTag() == null) {
                    return;
                }
                ProgramBean program = (ProgramBean) view.getTag();

                ProgramInfosActivity.launch(PublishProjectResultActivity.this, program, 0);
            }
        });

        mRvCommend.setAdapter(programAdapter);
    }

    @Override
    protected void initListener() {
        // If the result extra is missing, the user is told and the screen closes without loading
        // programs.
        if (releaseResult == null) {
            ToastUtils.showShort("无效的需求简介，请检查！");
            finish();
            return;
        }

        presenter.loadOrderPrograms(releaseResult.getOrderId());
    }

    @Override
    @OnClick({R.id.ib_left, R.id.btn_buyserver})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Hides the keyboard before leaving, then goes home when isHome is set.
                KeyboardUtils.hideSoftInput(this);
                if (isHome) {
                    InfoConst.navigateToHome();
                }
                finish();
                break;
            case R.id.btn_buyserver:
                //购买发布的需求
                presenter.createOrder(releaseResult.getOrderId());
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    public <M> void onDataUpdated(String apiName, M data) {

    }

    @Override
    public void showLoading(String message, boolean isShow) {
        // Showing first calls itself with false to dismiss any open dialog, so at most one dialog
        // exists. The new dialog cannot be cancelled by the user.
        if (isShow) {
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, message);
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
    public void showError(String apiName, int errcode, String errmsg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errcode, errmsg));
    }

    @Override
    public void showPage(List data, PageableBean pageable) {

        // Each response replaces the whole grid. There is no paging here.
        programs.clear();

        if (data != null && data.size() > 0) {
            programs.addAll(data);
            programAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list shows the adapter's empty view instead of rows.
            programAdapter.showEmptyView();
        }
    }

    @Override
    public void showEmpty() {
        // An empty response shows the adapter's error view, whose retry reloads the programs.
        programAdapter.showErrorView();
    }

    @Override
    public void showReleaseResult(boolean isOk, PayGoodsOrderBean payGoodsOrder) {
        // Closes only when the call succeeded and returned an order. On failure the screen stays
        // open.
        if (isOk && payGoodsOrder != null) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishprojectresult;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog before the activity goes away, so it does not outlive the
        // window it belongs to.
        showLoading("", false);
        super.onDestroy();
    }
}
