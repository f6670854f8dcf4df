/*
 * Binds ReleaseProjectAgreementActivity's toolbar, back button, title and WebView fields to views
 * found under a root view, and sends back-button clicks to the activity's onWidgetClick. The
 * constructor must run before the activity touches those fields, because each lookup throws when a
 * view is missing or has the wrong type. unbind clears the fields and the click listener, and it
 * may run only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class ReleaseProjectAgreementActivity_ViewBinding implements Unbinder {
  private ReleaseProjectAgreementActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button after the target's fields
   * are cleared.
   */
  private View viewIbLeft;

  @UiThread
  public ReleaseProjectAgreementActivity_ViewBinding(
      ReleaseProjectAgreementActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProjectAgreementActivity_ViewBinding(
      final ReleaseProjectAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    viewIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseProjectAgreementActivity target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
  }
}
