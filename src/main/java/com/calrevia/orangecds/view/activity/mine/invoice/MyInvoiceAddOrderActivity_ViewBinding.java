/*
 * Connects MyInvoiceAddOrderActivity's views to its fields and sends clicks on five of them to the
 * activity's onWidgetClick, then undoes both in unbind. The constructor looks up each view by
 * resource id under the given root view and casts it to the field's type. ButterKnife's Utils
 * throws if a view is missing or has the wrong type, and the description string names the field
 * involved. The five clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind works once; calling it again throws.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class MyInvoiceAddOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private MyInvoiceAddOrderActivity target;

  /**
   * The clickable views are held here as well as in the activity's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View selectEnterpriseView;

  private View selectPersonView;

  private View moreView;

  private View selectInvoiceView;

  private View saveTitleView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * its window or every required lookup fails.
   */
  @UiThread
  public MyInvoiceAddOrderActivity_ViewBinding(MyInvoiceAddOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceAddOrderActivity_ViewBinding(final MyInvoiceAddOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is first fetched as a plain View, then cast;
    // the same reference is kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_enterprise, "field 'mTvSelectEnterprise' and method 'onWidgetClick'");
    target.mTvSelectEnterprise = Utils.castView(view, R.id.tv_select_enterprise, "field 'mTvSelectEnterprise'", TextView.class);
    selectEnterpriseView = view;
    // The debouncing listener ignores a further tap that arrives right after one it has just
    // handled, so a quick double tap runs onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, and the activity tells them apart by the id of
        // v.
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_person, "field 'mTvSelectPerson' and method 'onWidgetClick'");
    target.mTvSelectPerson = Utils.castView(view, R.id.tv_select_person, "field 'mTvSelectPerson'", TextView.class);
    selectPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'mTvInvoicePrice'", TextView.class);
    target.mEtTitleName = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_name, "field 'mEtTitleName'", EditText.class);
    target.mTvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_no, "field 'mTvTitleNum'", TextView.class);
    target.mEtTitleNo = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_no, "field 'mEtTitleNo'", EditText.class);
    target.mEtTitleBankName = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_bank_name, "field 'mEtTitleBankName'", EditText.class);
    target.mEtTitleBankNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_bank_no, "field 'mEtTitleBankNum'", EditText.class);
    target.mEtTitleAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_address, "field 'mEtTitleAddress'", EditText.class);
    target.mEtTitlePhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_title_phone, "field 'mEtTitlePhone'", EditText.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayoutCompat.class);
    target.mLlBankNo = Utils.findRequiredViewAsType(source, R.id.ll_bank_no, "field 'mLlBankNo'", LinearLayoutCompat.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayoutCompat.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'mLlPhone'", LinearLayoutCompat.class);
    target.mEtInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'mEtInvoiceEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onWidgetClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayoutCompat.class);
    // This binding is cast to ImageButton rather than TextView; a layout that changes the widget
    // type here fails in castView.
    view = Utils.findRequiredView(source, R.id.ib_select_invoice, "field 'mImageBtn' and method 'onWidgetClick'");
    target.mImageBtn = Utils.castView(view, R.id.ib_select_invoice, "field 'mImageBtn'", ImageButton.class);
    selectInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_title_add, "field 'mTvSaveTitle' and method 'onWidgetClick'");
    target.mTvSaveTitle = Utils.castView(view, R.id.tv_invoice_title_add, "field 'mTvSaveTitle'", TextView.class);
    saveTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The toolbar title is looked up under the same root, so the toolbar must be part of the same
    // view tree.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the instance for clearing its fields after the member has been nulled.
    MyInvoiceAddOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else means that a second call to unbind reaches the
    // exception above instead of the null listeners below.
    this.target = null;

    // Every field that the constructor assigned is nulled, so the activity no longer refers to
    // views after unbinding.
    target.mTvSelectEnterprise = null;
    target.mTvSelectPerson = null;
    target.mTvInvoiceType = null;
    target.mTvInvoicePrice = null;
    target.mEtTitleName = null;
    target.mTvTitleNum = null;
    target.mEtTitleNo = null;
    target.mEtTitleBankName = null;
    target.mEtTitleBankNum = null;
    target.mEtTitleAddress = null;
    target.mEtTitlePhone = null;
    target.mLlBankName = null;
    target.mLlBankNo = null;
    target.mLlAddress = null;
    target.mLlPhone = null;
    target.mEtInvoiceEmail = null;
    target.mTvMore = null;
    target.mLlMore = null;
    target.mImageBtn = null;
    target.mTvSaveTitle = null;
    target.mTvToolbarTitle = null;

    // Each listener is removed before its view reference is dropped; the anonymous listeners refer
    // to target, so views that outlive this call would otherwise keep the activity reachable.
    selectEnterpriseView.setOnClickListener(null);
    selectEnterpriseView = null;
    selectPersonView.setOnClickListener(null);
    selectPersonView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    selectInvoiceView.setOnClickListener(null);
    selectInvoiceView = null;
    saveTitleView.setOnClickListener(null);
    saveTitleView = null;
  }
}
