/*
 * Links each @BindView field of MyInvoiceAddActivity to the view with the matching id and routes
 * clicks on the four clickable views to onWidgetClick. Construction fills the fields and installs
 * debouncing click listeners; unbind clears the fields and removes those listeners. The clickable
 * views are kept in fields only so unbind can reach them.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class MyInvoiceAddActivity_ViewBinding implements Unbinder {
  private MyInvoiceAddActivity target;

  /**
   * Kept so unbind can remove the click listener; the field in the activity is cleared separately.
   */
  private View viewSelectEnterprise;

  private View viewSelectPerson;

  private View viewCheckDefault;

  private View viewSaveTitle;

  @UiThread
  public MyInvoiceAddActivity_ViewBinding(MyInvoiceAddActivity target) {
    // The decor view is used as the root, so ids are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceAddActivity_ViewBinding(final MyInvoiceAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or the view has another type;
    // the quoted description names the field in that message.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Clickable views are fetched untyped first so the same view can both fill the field and carry
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_enterprise, "field 'mTvSelectEnterprise' and method 'onWidgetClick'");
    target.mTvSelectEnterprise = Utils.castView(view, R.id.tv_select_enterprise, "field 'mTvSelectEnterprise'", TextView.class);
    viewSelectEnterprise = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // cannot call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners forward to the same onWidgetClick, which tells them apart by view id.
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_person, "field 'mTvSelectPerson' and method 'onWidgetClick'");
    target.mTvSelectPerson = Utils.castView(view, R.id.tv_select_person, "field 'mTvSelectPerson'", TextView.class);
    viewSelectPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEtTitleName = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_name, "field 'mEtTitleName'", EditText.class);
    target.mTvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_no, "field 'mTvTitleNum'", TextView.class);
    target.mEtTitleNo = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_no, "field 'mEtTitleNo'", EditText.class);
    target.mLlSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'mLlSubject'", LinearLayoutCompat.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayoutCompat.class);
    target.mEtTitleBankName = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_bank_name, "field 'mEtTitleBankName'", EditText.class);
    target.mLlBankNo = Utils.findRequiredViewAsType(source, R.id.ll_bank_no, "field 'mLlBankNo'", LinearLayoutCompat.class);
    target.mEtTitleBankNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_bank_no, "field 'mEtTitleBankNum'", EditText.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayoutCompat.class);
    target.mEtTitleAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_address, "field 'mEtTitleAddress'", EditText.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'mLlPhone'", LinearLayoutCompat.class);
    target.mEtTitlePhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_phone, "field 'mEtTitlePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check_default, "field 'mTvDefault' and method 'onWidgetClick'");
    target.mTvDefault = Utils.castView(view, R.id.tv_check_default, "field 'mTvDefault'", TextView.class);
    viewCheckDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_title_add, "field 'mTvSaveTitle' and method 'onWidgetClick'");
    target.mTvSaveTitle = Utils.castView(view, R.id.tv_invoice_title_add, "field 'mTvSaveTitle'", TextView.class);
    viewSaveTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceAddActivity target = this.target;
    // A second unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above catch repeated calls.
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after unbinding.
    target.mTvToolbarTitle = null;
    target.mTvSelectEnterprise = null;
    target.mTvSelectPerson = null;
    target.mEtTitleName = null;
    target.mTvTitleNum = null;
    target.mEtTitleNo = null;
    target.mLlSubject = null;
    target.mLlBankName = null;
    target.mEtTitleBankName = null;
    target.mLlBankNo = null;
    target.mEtTitleBankNum = null;
    target.mLlAddress = null;
    target.mEtTitleAddress = null;
    target.mLlPhone = null;
    target.mEtTitlePhone = null;
    target.mTvDefault = null;
    target.mTvSaveTitle = null;

    // The listeners capture the activity, so removing them breaks the link from the views back to
    // it.
    viewSelectEnterprise.setOnClickListener(null);
    viewSelectEnterprise = null;
    viewSelectPerson.setOnClickListener(null);
    viewSelectPerson = null;
    viewCheckDefault.setOnClickListener(null);
    viewCheckDefault = null;
    viewSaveTitle.setOnClickListener(null);
    viewSaveTitle = null;
  }
}
