/*
 * Binds the result activity's views by id. The back icon and btn_commit get debounced listeners
 * that forward to onWidgetClick. btn_commit is looked up only for its click and is stored in no
 * activity field. unbind clears the twelve fields, removes both listeners and drops the target, so
 * a second call throws.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class EnterpriseVerifiedResultActivity_ViewBinding implements Unbinder {
  private EnterpriseVerifiedResultActivity target;

  private View viewCommit;

  private View viewIbLeft;

  @UiThread
  public EnterpriseVerifiedResultActivity_ViewBinding(EnterpriseVerifiedResultActivity target) {
    // Looks up views from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseVerifiedResultActivity_ViewBinding(
      final EnterpriseVerifiedResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the layout lacks the id or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVerifiedStatus = Utils.findRequiredViewAsType(source, R.id.tv_verified_status, "field 'mTvVerifiedStatus'", TextView.class);
    target.mFlResultFailureReason = Utils.findRequiredViewAsType(source, R.id.fl_company_verified_result_failure_reason, "field 'mFlResultFailureReason'", FrameLayout.class);
    target.mLlResultFailureButtons = Utils.findRequiredViewAsType(source, R.id.ll_company_verified_result_failure_buttons, "field 'mLlResultFailureButtons'", LinearLayoutCompat.class);
    target.mTvResultFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_failure_reason, "field 'mTvResultFailureReason'", TextView.class);
    target.mTvResultName = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_name, "field 'mTvResultName'", TextView.class);
    target.mTvResultBusinessNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_businessnumber, "field 'mTvResultBusinessNumber'", TextView.class);
    target.mTvResultLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_legalperson, "field 'mTvResultLegalPerson'", TextView.class);
    target.mBtnUpdateInfos = Utils.findRequiredViewAsType(source, R.id.btn_update_infos, "field 'mBtnUpdateInfos'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    // No field receives this view; it is kept only in viewCommit so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onWidgetClick'");
    viewCommit = view;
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
    EnterpriseVerifiedResultActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvVerifiedStatus = null;
    target.mFlResultFailureReason = null;
    target.mLlResultFailureButtons = null;
    target.mTvResultFailureReason = null;
    target.mTvResultName = null;
    target.mTvResultBusinessNumber = null;
    target.mTvResultLegalPerson = null;
    target.mBtnUpdateInfos = null;
    target.mBtnCancel = null;

    // Both listeners are removed so the views no longer reference the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
