package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.ay;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;

/**
 * Binds the two tag layouts and the two buttons. Both buttons' clicks go to target.onClick, which
 * tells them apart by view id.
 */
public class BusinessRightFilterFragment_ViewBinding implements Unbinder {
  private BusinessRightFilterFragment target;

  private View clearView;

  private View submitView;

  @ay
  public BusinessRightFilterFragment_ViewBinding(BusinessRightFilterFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBusinessAddressLayout = f.b(source, R.id.tfl_businessaddress, "field 'mBusinessAddressLayout'", TagFlowLayout.class);
    target.mBusinessIndustryLayout = f.b(source, R.id.tfl_businessindustry, "field 'mBusinessIndustryLayout'", TagFlowLayout.class);
    view = f.a(source, R.id.btn_project_filter_clear, "field 'mBtnFilterClear' and method 'onClick'");
    target.mBtnFilterClear = f.c(view, R.id.btn_project_filter_clear, "field 'mBtnFilterClear'", Button.class);
    // The button views are kept so unbind can detach their click listeners.
    clearView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(
        View v) {
        target.onClick(v);
      }
    });
    view = f.a(source, R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit' and method 'onClick'");
    target.mBtnFilterSubmit = f.c(view, R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i
  public void unbind() {
    BusinessRightFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessAddressLayout = null;
    target.mBusinessIndustryLayout = null;
    target.mBtnFilterClear = null;
    target.mBtnFilterSubmit = null;

    // Clearing the listeners means the buttons no longer reach the fragment after unbind.
    clearView.setOnClickListener(null);
    clearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
