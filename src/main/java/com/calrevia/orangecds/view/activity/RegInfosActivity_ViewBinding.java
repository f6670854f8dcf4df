/*
 * Fills RegInfosActivity's view fields from its layout and wires five of them to one click method.
 * The constructor looks up every id under one root view and fails at once if an id is missing or
 * of the wrong type. The clickable views are also kept here so unbind can detach their listeners
 * after the activity's fields are cleared.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the activity's views by id and routes the back, avatar, field, commit and skip views to
 * onWidgetClick. unbind undoes this and may run only once.
 */
public class RegInfosActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how a second unbind is detected.
   */
  private RegInfosActivity target;

  /**
   * These five hold the views that get click listeners, and exist only so unbind can remove those
   * listeners.
   */
  private View ibLeftView;

  private View civUsericonView;

  private View etFieldView;

  private View btnCommitView;

  private View tvRightView;

  /**
   * Uses the decor view as root, so ids anywhere in the window are found; setContentView must have
   * run first.
   */
  @UiThread
  public RegInfosActivity_ViewBinding(RegInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegInfosActivity_ViewBinding(final RegInfosActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    // castView checks that the view is an ImageButton and throws a described exception if it is
    // not.
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its reset is posted
    // to the main thread. That switch is shared by every such listener, so a quick second tap on
    // any of these five views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets one method tell the five apart.
        target.onWidgetClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_usericon, "field 'mCivUserIcon' and method 'onWidgetClick'");
    target.mCivUserIcon = Utils.castView(view, R.id.civ_usericon, "field 'mCivUserIcon'", CircleImageView.class);
    civUsericonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The field input is a click target as well as an EditText.
    view = Utils.findRequiredView(source, R.id.et_field, "field 'mEtFields' and method 'onWidgetClick'");
    target.mEtFields = Utils.castView(view, R.id.et_field, "field 'mEtFields'", EditText.class);
    etFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", EditText.class);
    target.mEtMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // The toolbar and the hint texts are bound only as fields, with no listeners.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_contact_hint, "field 'mTvNameHint'", TextView.class);
    target.mTvFieldHint = Utils.findRequiredViewAsType(source, R.id.tv_field_hint, "field 'mTvFieldHint'", TextView.class);
    target.mTvCompanyNameHint = Utils.findRequiredViewAsType(source, R.id.tv_company_name_hint, "field 'mTvCompanyNameHint'", TextView.class);
    target.mTvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_description_title, "field 'mTvDescriptionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below can still
    // reach the activity.
    RegInfosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbind.
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mCivUserIcon = null;
    target.mEtName = null;
    target.mEtFields = null;
    target.mEtCompanyName = null;
    target.mEtPosition = null;
    target.mEtMail = null;
    target.mBtnCommit = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mTvNameHint = null;
    target.mTvFieldHint = null;
    target.mTvCompanyNameHint = null;
    target.mTvDescriptionTitle = null;

    // Each listener is detached before its view reference is dropped. These fields are non-null
    // here because a second unbind has already thrown above.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    civUsericonView.setOnClickListener(null);
    civUsericonView = null;
    etFieldView.setOnClickListener(null);
    etFieldView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
