/*
 * Binds MyOrderPaySuccessActivity's toolbar, title, divider and four clickable views by id, sends
 * every click on those four to onWidgetClick, and undoes the binding in unbind.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class MyOrderPaySuccessActivity_ViewBinding implements Unbinder {
  private MyOrderPaySuccessActivity target;

  private View viewLeftBack;

  private View viewGoBack;

  private View viewApplyInvoice;

  private View viewCheckOrder;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  @UiThread
  public MyOrderPaySuccessActivity_ViewBinding(MyOrderPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderPaySuccessActivity_ViewBinding(final MyOrderPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or the view
    // cannot be cast to the requested type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // ib_left is both a field and a click target, so the view is also kept in viewLeftBack for
    // unbind; the next three buttons follow the same pattern.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewLeftBack = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // cannot finish the screen and also start another activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_back, "field 'mBackBtn' and method 'onWidgetClick'");
    target.mBackBtn = Utils.castView(view, R.id.btn_go_back, "field 'mBackBtn'", Button.class);
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_invoice, "field 'mTvApplyInvoice' and method 'onWidgetClick'");
    target.mTvApplyInvoice = Utils.castView(view, R.id.btn_apply_invoice, "field 'mTvApplyInvoice'", TextView.class);
    viewApplyInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_order, "field 'mTvCheckOrder' and method 'onWidgetClick'");
    target.mTvCheckOrder = Utils.castView(view, R.id.btn_check_order, "field 'mTvCheckOrder'", TextView.class);
    viewCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // No cast is needed because the field is a plain View; initData hides it when the hide-invoice
    // flag is set.
    target.viewCuttingLine = Utils.findRequiredView(source, R.id.view_cutting_line, "field 'viewCuttingLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPaySuccessActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the bound fields to null keeps the activity from referring to views after unbinding.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mBackBtn = null;
    target.mTvApplyInvoice = null;
    target.mTvCheckOrder = null;
    target.viewCuttingLine = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewApplyInvoice.setOnClickListener(null);
    viewApplyInvoice = null;
    viewCheckOrder.setOnClickListener(null);
    viewCheckOrder = null;
  }
}
