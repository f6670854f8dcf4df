/*
 * Wires VerifiedResultActivity's fields to views in its layout and routes clicks on the back
 * button and the commit button to its onWidgetClick method. The constructor looks up each view by
 * id and casts it to the field's type. It also keeps the two clickable views so unbind can later
 * detach their listeners. unbind then nulls every field, and it can run only once because it
 * clears target first.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class VerifiedResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private VerifiedResultActivity target;

  /**
   * Kept only so unbind can remove the click listener; mIbLeftBack on the activity holds the same
   * view.
   */
  private View ibLeftView;

  private View btnCommitView;

  @UiThread
  public VerifiedResultActivity_ViewBinding(VerifiedResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // and every bound id must exist somewhere inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedResultActivity_ViewBinding(final VerifiedResultActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source or the view is of the wrong
    // class, and the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // A debounced listener drops a repeat click that arrives before the main thread has handled
    // the first, so a double tap does not run onWidgetClick twice. Both buttons share
    // onWidgetClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvResultName = Utils.findRequiredViewAsType(source, R.id.tv_cerified_result_name, "field 'mTvResultName'", TextView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_cerified_result_identitynumber, "field 'mTvIdentityNumber'", TextView.class);
    target.mTvResultBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_cerified_result_banknumber, "field 'mTvResultBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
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
    VerifiedResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvResultName = null;
    target.mTvIdentityNumber = null;
    target.mTvResultBankNumber = null;
    target.mBtnCommit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
