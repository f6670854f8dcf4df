/*
 * Binds RightFilterFragment's view fields by id and routes taps on the clear and submit buttons to
 * its onClick, then undoes all of it in unbind. The constructor looks up each view with
 * required-view checks that throw if an id is absent or the view has the wrong type. Both button
 * views are kept so their listeners can be removed later, and unbind nulls the fragment's fields
 * so it stops holding the views.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;

public class RightFilterFragment_ViewBinding implements Unbinder {
  private RightFilterFragment target;

  private View viewBtnFilterClear;

  private View viewBtnFilterSubmit;

  @UiThread
  public RightFilterFragment_ViewBinding(final RightFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mProBudgetLayout = Utils.findRequiredViewAsType(source, R.id.tfl_project_budget, "field 'mProBudgetLayout'", TagFlowLayout.class);
    target.mAddressFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_project_address, "field 'mAddressFlowLayout'", TagFlowLayout.class);
    target.mCategoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_project_category, "field 'mCategoryFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_project_filter_clear, "field 'mBtnFilterClear' and method 'onClick'");
    target.mBtnFilterClear = Utils.castView(view, R.id.btn_project_filter_clear, "field 'mBtnFilterClear'", Button.class);
    viewBtnFilterClear = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick burst of clicks reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit' and method 'onClick'");
    target.mBtnFilterSubmit = Utils.castView(view, R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit'", Button.class);
    viewBtnFilterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightFilterFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProBudgetLayout = null;
    target.mAddressFlowLayout = null;
    target.mCategoryFlowLayout = null;
    target.mBtnFilterClear = null;
    target.mBtnFilterSubmit = null;

    // The kept button views have their listeners cleared so they no longer reference the fragment.
    viewBtnFilterClear.setOnClickListener(null);
    viewBtnFilterClear = null;
    viewBtnFilterSubmit.setOnClickListener(null);
    viewBtnFilterSubmit = null;
  }
}
