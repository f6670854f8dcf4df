/*
 * Links MyInvoiceActivity's annotated fields to views in its layout and sends clicks on the
 * toolbar title and the invoice button to onWidgetClick. The constructor looks up each required
 * view by id, checks its type and assigns it to the matching field. unbind reverses this by
 * clearing the fields and click listeners, and it may be called only once.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
  private MyInvoiceActivity target;

  private View viewToolbarRight;

  private View viewInvoiceAdd;

  @UiThread
  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRightTv' and method 'onWidgetClick'");
    target.mToolbarRightTv = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRightTv'", TextView.class);
    viewToolbarRight = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_invoice_type, "field 'mTabLayoutTypes'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_add_new, "field 'mTvInvoiceAdd' and method 'onWidgetClick'");
    target.mTvInvoiceAdd = Utils.castView(view, R.id.tv_invoice_add_new, "field 'mTvInvoiceAdd'", Button.class);
    viewInvoiceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mRvInvoiceList = Utils.findRequiredViewAsType(source, R.id.rv_invoice_list, "field 'mRvInvoiceList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRightTv = null;
    target.mTabLayoutTypes = null;
    target.mTvInvoiceAdd = null;
    target.mRvInvoiceList = null;
    target.mRefreshLayout = null;

    // The two saved views drop their listeners so they no longer hold a reference to the activity.
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewInvoiceAdd.setOnClickListener(null);
    viewInvoiceAdd = null;
  }
}
