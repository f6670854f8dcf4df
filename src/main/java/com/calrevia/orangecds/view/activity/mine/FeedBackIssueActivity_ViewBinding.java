/*
 * ButterKnife-style binder that looks up every annotated view of FeedBackIssueActivity by id in a
 * source view and stores it in the activity's fields. The back and submit buttons get debouncing
 * click listeners that call onWidgetClick. unbind reverses this: it nulls the fields and listeners
 * and can run only once.
 */
package com.calrevia.orangecds.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class FeedBackIssueActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private FeedBackIssueActivity target;

  /**
   * The back button is kept so unbind can remove its click listener.
   */
  private View ibLeftView;

  /**
   * The submit button is kept for the same listener removal in unbind.
   */
  private View btnSubmitView;

  @UiThread
  public FeedBackIssueActivity_ViewBinding(FeedBackIssueActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackIssueActivity_ViewBinding(final FeedBackIssueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The back button is both a field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a double tap runs onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mCbAbnormalFunction = Utils.findRequiredViewAsType(source, R.id.cb_abnormalfunction, "field 'mCbAbnormalFunction'", RadioButton.class);
    target.mCbExperienceProblem = Utils.findRequiredViewAsType(source, R.id.cb_experienceProblem, "field 'mCbExperienceProblem'", RadioButton.class);
    target.mCbNewFunction = Utils.findRequiredViewAsType(source, R.id.cb_newfunction, "field 'mCbNewFunction'", RadioButton.class);
    target.mCbOnther = Utils.findRequiredViewAsType(source, R.id.cb_onther, "field 'mCbOnther'", RadioButton.class);
    target.mRvUploadImages = Utils.findRequiredViewAsType(source, R.id.rv_uploadimages, "field 'mRvUploadImages'", RecyclerView.class);
    target.mEtContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'mEtContext'", EditText.class);
    target.mTvNumberCount = Utils.findRequiredViewAsType(source, R.id.tv_number_count, "field 'mTvNumberCount'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The submit button follows the same find, cast and listener steps as the back button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_submit, "field 'mBtnCommit'", Button.class);
    btnSubmitView = view;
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
    FeedBackIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mRgGroup = null;
    target.mCbAbnormalFunction = null;
    target.mCbExperienceProblem = null;
    target.mCbNewFunction = null;
    target.mCbOnther = null;
    target.mRvUploadImages = null;
    target.mEtContext = null;
    target.mTvNumberCount = null;
    target.mEtPhone = null;
    target.mBtnCommit = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
