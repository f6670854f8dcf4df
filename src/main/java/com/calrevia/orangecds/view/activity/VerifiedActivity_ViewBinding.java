/*
 * Connects VerifiedActivity's annotated fields to views found under a root view and sends clicks
 * on seven of them to onWidgetClick. The constructor looks up every view once, and each lookup
 * fails through ButterKnife's Utils when a required id is missing or has the wrong type. unbind
 * later clears the activity's fields and detaches every listener it set, and it may run only once
 * per binding.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private VerifiedActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener after the
   * activity's own fields have been cleared.
   */
  private View viewIbLeft;

  private View viewPersonalCertification;

  private View viewPersonalNotCertification;

  private View viewMakeMoneyMode;

  private View viewLicenseMode;

  private View viewOpenSupportBanks;

  private View viewReSubmit;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar only needs a reference for ImmersionBar's title bar, so it gets no listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looking up the view first and casting it second lets the same view serve as both the field
    // and the click source. The quoted text names the field and method in the failure message.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // ButterKnife's debouncing listener drops a rapid second tap, on this or any other debounced
    // view, until the main thread re-enables clicks; then it passes the view to onWidgetClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // Display-only views are bound with a typed lookup and no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlPersonalMode = Utils.findRequiredViewAsType(source, R.id.ll_personal_mode, "field 'mLlPersonalMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_certification, "field 'mLlPersonalCertification' and method 'onWidgetClick'");
    target.mLlPersonalCertification = Utils.castView(view, R.id.ll_personal_certification, "field 'mLlPersonalCertification'", LinearLayoutCompat.class);
    viewPersonalCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mTvPersonalIdentity = Utils.findRequiredViewAsType(source, R.id.tv_personal_identity, "field 'mTvPersonalIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_notcertification, "field 'mLlPersonalNotCertification' and method 'onWidgetClick'");
    target.mLlPersonalNotCertification = Utils.castView(view, R.id.ll_personal_notcertification, "field 'mLlPersonalNotCertification'", LinearLayoutCompat.class);
    viewPersonalNotCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.mLlCompanyMode = Utils.findRequiredViewAsType(source, R.id.ll_company_mode, "field 'mLlCompanyMode'", LinearLayoutCompat.class);
    // The supported-banks text is both a click target and the view whose coloured text
    // showVerifiedStatus rebuilds.
    view = Utils.findRequiredView(source, R.id.tv_open_support_banks, "field 'mTvOpenSupportBanks' and method 'onWidgetClick'");
    target.mTvOpenSupportBanks = Utils.castView(view, R.id.tv_open_support_banks, "field 'mTvOpenSupportBanks'", TextView.class);
    viewOpenSupportBanks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_make_money_mode, "field 'mLlMakeMoneyMode' and method 'onWidgetClick'");
    target.mLlMakeMoneyMode = Utils.castView(view, R.id.ll_make_money_mode, "field 'mLlMakeMoneyMode'", LinearLayoutCompat.class);
    viewMakeMoneyMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_license_mode, "field 'mLlLicenseMode' and method 'onWidgetClick'");
    target.mLlLicenseMode = Utils.castView(view, R.id.ll_license_mode, "field 'mLlLicenseMode'", LinearLayoutCompat.class);
    viewLicenseMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // The result panel and its six inner views are written by showVerifiedStatus and have no
    // listeners of their own.
    target.mLlEnterpriseResultMode = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_result_mode, "field 'mLlEnterpriseResultMode'", LinearLayoutCompat.class);
    target.mIvEnterpriseStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_enterprisestatus_icon, "field 'mIvEnterpriseStatusIcon'", ImageView.class);
    target.mTvEnterpriseStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_enterprisestatus_txt, "field 'mTvEnterpriseStatusTxt'", TextView.class);
    target.mTvEnterpriseStatusTxtHint = Utils.findRequiredViewAsType(source, R.id.tv_enterprisestatus_txt_hint, "field 'mTvEnterpriseStatusTxtHint'", TextView.class);
    target.mTvEnterpriseCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_companyname, "field 'mTvEnterpriseCompanyName'", TextView.class);
    target.mTvEnterpriseLicense = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_license, "field 'mTvEnterpriseLicense'", TextView.class);
    target.mTvEnterpriseLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_legalperson, "field 'mTvEnterpriseLegalPerson'", TextView.class);
    // The resubmit button is the last clickable view, and its listener is what lets onWidgetClick
    // toggle the panels back to company choice.
    view = Utils.findRequiredView(source, R.id.btn_resubmit, "field 'mBtnReSubmit' and method 'onWidgetClick'");
    target.mBtnReSubmit = Utils.castView(view, R.id.btn_resubmit, "field 'mBtnReSubmit'", Button.class);
    viewReSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second unbind throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no reference to the activity
    // once unbind starts clearing.
    this.target = null;

    // After this, any activity code that touches these fields, such as showVerifiedStatus, would
    // hit null views.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mLlPersonalMode = null;
    target.mLlPersonalCertification = null;
    target.mTvPersonalName = null;
    target.mTvPersonalIdentity = null;
    target.mLlPersonalNotCertification = null;
    target.mLlCompanyMode = null;
    target.mTvOpenSupportBanks = null;
    target.mLlMakeMoneyMode = null;
    target.mLlLicenseMode = null;
    target.mLlEnterpriseResultMode = null;
    target.mIvEnterpriseStatusIcon = null;
    target.mTvEnterpriseStatusTxt = null;
    target.mTvEnterpriseStatusTxtHint = null;
    target.mTvEnterpriseCompanyName = null;
    target.mTvEnterpriseLicense = null;
    target.mTvEnterpriseLegalPerson = null;
    target.mBtnReSubmit = null;

    // Listeners are detached so the views can no longer call onWidgetClick on an activity whose
    // fields are already null.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewPersonalCertification.setOnClickListener(null);
    viewPersonalCertification = null;
    viewPersonalNotCertification.setOnClickListener(null);
    viewPersonalNotCertification = null;
    viewOpenSupportBanks.setOnClickListener(null);
    viewOpenSupportBanks = null;
    viewMakeMoneyMode.setOnClickListener(null);
    viewMakeMoneyMode = null;
    viewLicenseMode.setOnClickListener(null);
    viewLicenseMode = null;
    viewReSubmit.setOnClickListener(null);
    viewReSubmit = null;
  }
}
