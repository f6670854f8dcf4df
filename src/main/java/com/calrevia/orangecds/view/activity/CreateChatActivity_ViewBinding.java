/*
 * Butter Knife binding for CreateChatActivity. The constructor looks up every annotated view by ID
 * under a root view and writes it into the activity's package-visible fields, failing fast if a
 * view is missing or of the wrong type. The back button, submit button and protocol text also get
 * debouncing click listeners that all forward to onWidgetClick, and those views are kept here so
 * unbind can detach them. unbind clears the fields and listeners and may run only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.nicespinner.NiceSpinner;

public class CreateChatActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  private CreateChatActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewIbLeft;

  private View viewBtnSubmit;

  private View viewTvAgmentShow;

  @UiThread
  public CreateChatActivity_ViewBinding(CreateChatActivity target) {
    // Uses the window's decor view as root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChatActivity_ViewBinding(final CreateChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view is not a Toolbar; the quoted text names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Found and cast in two steps because the raw view is also needed for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener drops further clicks until a re-enable it posts to the view has run,
    // so a fast double tap calls onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners pass the clicked view, and onWidgetClick tells them apart by ID.
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCreateNameHint = Utils.findRequiredViewAsType(source, R.id.tv_create_name_hint, "field 'mTvCreateNameHint'", TextView.class);
    target.mEtCreateNameInput = Utils.findRequiredViewAsType(source, R.id.et_create_name_input, "field 'mEtCreateNameInput'", EditText.class);
    target.mTvCreateTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_create_type_hint, "field 'mTvCreateTypeHint'", TextView.class);
    target.mSpCreateType = Utils.findRequiredViewAsType(source, R.id.sp_create_type_1, "field 'mSpCreateType'", NiceSpinner.class);
    target.mSpCreateTypeChild = Utils.findRequiredViewAsType(source, R.id.sp_create_type_2, "field 'mSpCreateTypeChild'", NiceSpinner.class);
    target.mLlSpCreateType2 = Utils.findRequiredViewAsType(source, R.id.ll_sp_create_type_2, "field 'mLlSpCreateType2'", LinearLayoutCompat.class);
    target.mTvCreateRangeHint = Utils.findRequiredViewAsType(source, R.id.tv_create_range_hint, "field 'mTvCreateRangeHint'", TextView.class);
    target.mEtCreateRangeInput = Utils.findRequiredViewAsType(source, R.id.et_create_range_input, "field 'mEtCreateRangeInput'", EditText.class);
    target.mTvCreateHideHint = Utils.findRequiredViewAsType(source, R.id.tv_create_hide_hint, "field 'mTvCreateHideHint'", TextView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mAccbAgreementStatus = Utils.findRequiredViewAsType(source, R.id.accb_agreement_status, "field 'mAccbAgreementStatus'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agment_show, "field 'mTvAgmentShow' and method 'onWidgetClick'");
    target.mTvAgmentShow = Utils.castView(view, R.id.tv_agment_show, "field 'mTvAgmentShow'", TextView.class);
    viewTvAgmentShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    CreateChatActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer counts as bound.
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvCreateNameHint = null;
    target.mEtCreateNameInput = null;
    target.mTvCreateTypeHint = null;
    target.mSpCreateType = null;
    target.mSpCreateTypeChild = null;
    target.mLlSpCreateType2 = null;
    target.mTvCreateRangeHint = null;
    target.mEtCreateRangeInput = null;
    target.mTvCreateHideHint = null;
    target.mRgGroup = null;
    target.mAccbAgreementStatus = null;
    target.mTvAgmentShow = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops these views holding anonymous listeners that still reference
    // the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvAgmentShow.setOnClickListener(null);
    viewTvAgmentShow = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
