/*
 * Binds MyInvoiceTitleActivity's views by id, routes clicks on the add-title button and
 * toolbar_right to onWidgetClick, and undoes all of it in unbind.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;

public class MyInvoiceTitleActivity_ViewBinding implements Unbinder {
  private MyInvoiceTitleActivity target;

  private View viewAddNew;

  private View viewToolbarRight;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public MyInvoiceTitleActivity_ViewBinding(MyInvoiceTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceTitleActivity_ViewBinding(final MyInvoiceTitleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has the wrong
    // type, and the description string names the field in that error.
    target.mToolTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolTitle'", TextView.class);
    target.mRvInvoiceList = Utils.findRequiredViewAsType(source, R.id.rv_invoice_title_list, "field 'mRvInvoiceList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This view is both a field and a click target, so it is also kept in viewAddNew so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_invoice_add_new, "field 'mTvAddInvoiceTitle' and method 'onWidgetClick'");
    target.mTvAddInvoiceTitle = Utils.castView(view, R.id.tv_invoice_add_new, "field 'mTvAddInvoiceTitle'", TextView.class);
    viewAddNew = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // reaches onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onWidgetClick'");
    viewToolbarRight = view;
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
    MyInvoiceTitleActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolTitle = null;
    target.mRvInvoiceList = null;
    target.mRefreshLayout = null;
    target.mTvAddInvoiceTitle = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    viewAddNew.setOnClickListener(null);
    viewAddNew = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}
