/*
 * Wires BusinessRightFilterFragment's two tag layouts and two buttons from the inflated root, and
 * routes both button clicks to the fragment's onClick. The clear and submit views are kept in
 * fields, so that unbind can remove their listeners after nulling the fragment's fields.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;

public class BusinessRightFilterFragment_ViewBinding implements Unbinder {
  private BusinessRightFilterFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View clearView;

  private View submitView;

  @UiThread
  public BusinessRightFilterFragment_ViewBinding(BusinessRightFilterFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBusinessAddressLayout = Utils.findRequiredViewAsType(source, R.id.tfl_businessaddress, "field 'mBusinessAddressLayout'", TagFlowLayout.class);
    target.mBusinessIndustryLayout = Utils.findRequiredViewAsType(source, R.id.tfl_businessindustry, "field 'mBusinessIndustryLayout'", TagFlowLayout.class);
    // A single lookup serves both the field and the click wiring, which is why the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_project_filter_clear, "field 'mBtnFilterClear' and method 'onClick'");
    target.mBtnFilterClear = Utils.castView(view, R.id.btn_project_filter_clear, "field 'mBtnFilterClear'", Button.class);
    clearView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run its
    // re-enable step, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit' and method 'onClick'");
    target.mBtnFilterSubmit = Utils.castView(view, R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRightFilterFragment target = this.target;
    // Throws on a second unbind. target is cleared before the fields, so the check holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessAddressLayout = null;
    target.mBusinessIndustryLayout = null;
    target.mBtnFilterClear = null;
    target.mBtnFilterSubmit = null;

    // Detaching the listeners keeps the anonymous listeners, which capture target, from outliving
    // the binding.
    clearView.setOnClickListener(null);
    clearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
