/*
 * Shows one invoice application that is passed in the intent, then refreshes it from the presenter
 * and can show the record it was derived from. start puts the bean in the intent under
 * "data_bean", initView reads it back, initData fills the views, and initListener asks the
 * presenter for the same id with request type 0. The presenter answers through showInvoiceDetail:
 * type 0 replaces invoiceBean and refills the views, and type 1 (from the history link, using the
 * parent id) opens a popup instead. The reissue button opens MyInvoiceAddOrderActivity with the
 * current bean. An event tagged "refresh_invoice_list_tag" closes this screen.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.presenter.MyInvoiceDetailPresenter;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceDetailView;
import com.calrevia.orangecds.utils.DateUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.PopupWindowUtils;
import com.calrevia.orangecds.view.widget.stepview.HorizontalStepView;
import com.calrevia.orangecds.view.widget.stepview.StepBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyInvoiceDetailActivity extends BaseActivity implements IMyInvoiceDetailView {


  /**
   * These fields are assigned and nulled directly by MyInvoiceDetailActivity_ViewBinding, so they
   * must stay non-private and keep these names.
   */
  @BindView(R.id.tv_invoice_status)
  TextView tvInvoiceStatus;
  @BindView(R.id.step_view)
  HorizontalStepView stepView;
  @BindView(R.id.tv_money_desc)
  TextView tvMoneyDesc;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_subject)
  TextView tvSubject;
  @BindView(R.id.tv_company)
  TextView tvCompany;
  @BindView(R.id.tv_taxpayer_type)
  TextView tvTaxpayerType;
  @BindView(R.id.tv_taxpayer_number)
  TextView tvTaxpayerNumber;
  @BindView(R.id.tv_back_name)
  TextView tvBackName;
  @BindView(R.id.tv_back_number)
  TextView tvBackNumber;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_email)
  TextView tvEmail;
  @BindView(R.id.tv_time)
  TextView tvTime;
  /**
   * The four bank, address and phone rows are shown only for enterprise subjects; see
   * fillInvoiceDetail.
   */
  @BindView(R.id.ll_back_name)
  LinearLayout llBackName;
  @BindView(R.id.ll_back_number)
  LinearLayout llBackNumber;
  @BindView(R.id.ll_company_address)
  LinearLayout llCompanyAddress;
  @BindView(R.id.ll_company_phone)
  LinearLayout llCompanyPhone;
  @BindView(R.id.ll_history)
  LinearLayout llHistory;
  @BindView(R.id.tv_invoicing)
  TextView tvInvoicing;
  @BindView(R.id.ll_invoicing)
  LinearLayout llInvoicing;

  /**
   * Created together with the activity, with this activity as its view; getPresenters hands it to
   * the base class.
   */
  private MyInvoiceDetailPresenter presenter = new MyInvoiceDetailPresenter(this);
  private PopupWindowUtils popupWindow;

  /**
   * Null when the intent has no "data_bean" extra; otherwise replaced by each request-type-0
   * reply, so later clicks use the server's copy.
   */
  private MyInvoiceHistoryBean invoiceBean;

  /**
   * The bean travels as a Serializable extra and is read back with getSerializableExtra; activity
   * is used only as the Intent's context.
   */
  public static void start(Activity activity, MyInvoiceHistoryBean bean) {
    Intent intent = new Intent(activity, MyInvoiceDetailActivity.class);
    intent.putExtra("data_bean", bean);
    ActivityUtils.startActivity(intent);
  }

  @Override
  protected Presenter[] getPresenters() {
    return new Presenter[]{presenter};
  }

  @Override
  protected void initView() {
    // A missing extra leaves invoiceBean null, and initData and initListener then do nothing.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data_bean")) {
      invoiceBean = (MyInvoiceHistoryBean) getIntent().getSerializableExtra("data_bean");
    }

  }

  @Override
  protected void initData() {
    if (!EmptyUtil.isEmpty(invoiceBean)) {
      fillInvoiceDetail();
    }
  }

  /**
   * Runs for the intent's bean and again after each type-0 reply. Every visibility it touches is
   * set on every path, so a refill fully replaces the state left by an earlier bean.
   */
  private void fillInvoiceDetail() {
    tvInvoiceStatus.setText(invoiceBean.getInvoiceStatusStr());

    // setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
    // size first; with empty bounds the icon would not show.
    Drawable drawable = getResources().getDrawable(invoiceBean.getInvoiceStatusIcon());
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvInvoiceStatus.setCompoundDrawables(drawable, null, null, null);

    tvMoneyDesc.setText(invoiceBean.getMoneyDesc());
    // Prefixes the yen sign to the amount formatted by InfoConst.formatMoney.
    tvMoney.setText("￥" + InfoConst.formatMoney(invoiceBean.getAmount(), true));
    fillSteps();
    //纳税人信息
    if (invoiceBean.getSubjectType() == 1) {
      tvSubject.setText("企业");
      tvTaxpayerType.setText("纳税人识别号：");
      llBackName.setVisibility(View.VISIBLE);
      llBackNumber.setVisibility(View.VISIBLE);
      llCompanyAddress.setVisibility(View.VISIBLE);
      llCompanyPhone.setVisibility(View.VISIBLE);
    } else {
      tvSubject.setText("个人");
      tvTaxpayerType.setText("身份证号：");
      llBackName.setVisibility(View.GONE);
      llBackNumber.setVisibility(View.GONE);
      llCompanyAddress.setVisibility(View.GONE);
      llCompanyPhone.setVisibility(View.GONE);
    }
    // The text is set even for rows that were just hidden, so switching subject type on a refill
    // needs no extra step.
    tvTaxpayerNumber.setText(invoiceBean.getTaxpayerNumber());
    tvCompany.setText(invoiceBean.getCorporateName());
    tvBackName.setText(invoiceBean.getOpeningBank());
    tvBackNumber.setText(invoiceBean.getBankAccount());
    tvAddress.setText(invoiceBean.getEnterpriseRegistrationAddress());
    tvPhone.setText(invoiceBean.getEnterpriseTel());
    tvEmail.setText(invoiceBean.getReceivingEmail());
    tvTime.setText(DateUtils.formatDateTime(invoiceBean.getApplicationTime()));
    // The history row appears only when a parent id exists; the history link sends that id to the
    // presenter.
    llHistory.setVisibility(EmptyUtil.isEmpty(invoiceBean.getParentId()) ? View.GONE : View.VISIBLE);
    //按钮显示
    if (!invoiceBean.isExpire()) {
      if (invoiceBean.getStatus() == 2 || invoiceBean.getStatus() == 3 || invoiceBean.getStatus() == 6
              || invoiceBean.getStatus() == 7) {
        llInvoicing.setVisibility(View.VISIBLE);
        if (invoiceBean.getStatus() == 3) {
          tvInvoicing.setText("重新开票");
        } else {
          tvInvoicing.setText("换开发票");
        }
      } else {
        llInvoicing.setVisibility(View.GONE);
      }
    } else {
      llInvoicing.setVisibility(View.GONE);
    }
  }

  /**
   * Builds three steps, the first always with state 1. Status 1 or 5 gives the second step state 0
   * and a "开票完成" step with -1. Any other status gives the second step state 1. Its third step is
   * "开票完成" with 1 for status 2 or 6, and "开票失败" with 1 and false for any other status, such as 3
   * or 7.
   */
  private void fillSteps() {
    List<StepBean> list = new ArrayList<>();
    StepBean stepBean0 = new StepBean("申请提交", 1);
    StepBean stepBean1;
    StepBean stepBean2;
    if (invoiceBean.getStatus() == 1 || invoiceBean.getStatus() == 5) {
      stepBean1 = new StepBean("财务处理", 0);
      stepBean2 = new StepBean("开票完成", -1);

    } else {
      stepBean1 = new StepBean("财务处理", 1);
      if (invoiceBean.getStatus() == 2 || invoiceBean.getStatus() == 6) {
        stepBean2 = new StepBean("开票完成", 1);
      } else {
        stepBean2 = new StepBean("开票失败", 1, false);
      }
    }

    list.add(stepBean0);
    list.add(stepBean1);
    list.add(stepBean2);
    stepView
        .setSteps(list)
        .setTextSize(14)
        .setCompletedLineColor(ContextCompat.getColor(this, R.color.color_orange_text))
        .setUncompletedLineColor(ContextCompat.getColor(this, R.color.color_gray_dcdee0))
        .setCompletedTextColor(ContextCompat.getColor(this, R.color.color_323233))
        .setUncompletedTextColor(ContextCompat.getColor(this, R.color.color_323233))
        .setCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_check_orange_circle))
        .setDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_step_3))
        .setAttentionIcon(ContextCompat.getDrawable(this, R.drawable.ic_step_2));
  }

  @Override
  protected void initListener() {
    // The reload uses request type 0, so its reply refills the main views through
    // showInvoiceDetail rather than opening the popup.
    if (!EmptyUtil.isEmpty(invoiceBean)) {
      presenter.loadInvoiceDetail(invoiceBean.getId(), 0);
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

  /**
   * The companion binding class attaches the listeners for these two ids; the annotation only
   * lists them.
   */
  @OnClick({R.id.tv_check_history, R.id.tv_invoicing})
  @Override
  protected void onWidgetClick(View view) {
    switch (view.getId()) {
      case R.id.tv_invoicing:
        // Passes invoiceBean as it is now, which after a reload is the presenter's copy rather
        // than the intent's.
        MyInvoiceAddOrderActivity.startWithBean(activity, invoiceBean);
        break;
      case R.id.tv_check_history:
        // Request type 1 routes the reply to showHistoryPopup and leaves invoiceBean and the main
        // views unchanged.
        presenter.loadInvoiceDetail(invoiceBean.getParentId(), 1);
        break;
      default:
        break;
    }
  }

  @Override
  public void showInvoiceDetail(MyInvoiceHistoryBean bean, int requestType) {
    if (requestType == 0) {
      invoiceBean = bean;
      fillInvoiceDetail();
    } else {
      showHistoryPopup(bean);
    }
  }

  private void showHistoryPopup(MyInvoiceHistoryBean bean) {
    // A popup that is still showing is dismissed before popupWindow is reassigned; otherwise it
    // would stay on screen with no reference left to close it.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    View mView = PopupWindowUtils.inflateView(activity, R.layout.dialog_invoice_history_layout);
    popupWindow = PopupWindowUtils.builder()
        .activity(activity)
        .contentView(mView)
        .focusable(true)
        .outsideTouchable(true)
        .listener(new PopupWindowUtils.PopupWindowListener() {
          @Override
          public void onContentReady(View mView) {

            TextView tvSubject = mView.findViewById(R.id.tv_subject);
            TextView tvCompany = mView.findViewById(R.id.tv_company);
            TextView tvTaxpayerType = mView.findViewById(R.id.tv_taxpayer_type);
            TextView tvTaxpayerNumber = mView.findViewById(R.id.tv_taxpayer_number);
            TextView tvBackName = mView.findViewById(R.id.tv_back_name);
            TextView tvBackNumber = mView.findViewById(R.id.tv_back_number);
            TextView tvAddress = mView.findViewById(R.id.tv_address);
            TextView tvPhone = mView.findViewById(R.id.tv_phone);
            TextView tvEmail = mView.findViewById(R.id.tv_email);
            LinearLayout llBackName = mView.findViewById(R.id.ll_back_name);
            LinearLayout llBackNumber = mView.findViewById(R.id.ll_back_number);
            LinearLayout llCompanyAddress = mView.findViewById(R.id.ll_company_address);
            LinearLayout llCompanyPhone = mView.findViewById(R.id.ll_company_phone);


            //纳税人信息
            if (bean.getSubjectType() == 1) {
              tvSubject.setText("企业");
              tvTaxpayerType.setText("纳税人识别号：");
              llBackName.setVisibility(View.VISIBLE);
              llBackNumber.setVisibility(View.VISIBLE);
              llCompanyAddress.setVisibility(View.VISIBLE);
              llCompanyPhone.setVisibility(View.VISIBLE);
            } else {
              tvSubject.setText("个人");
              tvTaxpayerType.setText("身份证号：");
              llBackName.setVisibility(View.GONE);
              llBackNumber.setVisibility(View.GONE);
              llCompanyAddress.setVisibility(View.GONE);
              llCompanyPhone.setVisibility(View.GONE);
            }

            tvTaxpayerNumber.setText(bean.getTaxpayerNumber());
            tvCompany.setText(bean.getCorporateName());
            tvBackName.setText(bean.getOpeningBank());
            tvBackNumber.setText(bean.getBankAccount());
            tvAddress.setText(bean.getEnterpriseRegistrationAddress());
            tvPhone.setText(bean.getEnterpriseTel());
            tvEmail.setText(bean.getReceivingEmail());

            // Both buttons only dismiss the popup through the popupWindow field, which still
            // points to this popup unless a newer one has replaced it.
            mView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                popupWindow.dismiss();
              }
            });
            mView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                popupWindow.dismiss();
              }
            });
          }
        })
        .build();

    popupWindow.show();
  }

  /**
   * Finishes this screen whenever an event with this tag is posted; the bean's contents are
   * ignored.
   */
  @Subscriber(tag = "refresh_invoice_list_tag")
  private void closeActivity(EventBusBean bean) {
    finish();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_invoice_detail;
  }

  @Override
  public void showError(String tag, int requestType, String message) {

  }

  @Override
  public <M> void onDataUpdated(String tag, M data) {

  }

  @Override
  public void showLoading(String tag, boolean state) {

  }
}
