/*
 * Binds ReleaseRuleActivity's toolbar, back button, title and WebView fields to views under a root
 * view, and forwards back-button clicks to onWidgetClick through a debouncing listener. Missing or
 * mistyped views throw during construction. unbind nulls the fields and the stored back button's
 * listener, and throws if the binding was already cleared.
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

public class ReleaseRuleActivity_ViewBinding implements Unbinder {
  private ReleaseRuleActivity target;

  /**
   * Kept after binding so unbind can remove the listener from the back button.
   */
  private View viewIbLeft;

  @UiThread
  public ReleaseRuleActivity_ViewBinding(ReleaseRuleActivity target) {
    // Searches from the window's decor view, so the lookup covers the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRuleActivity_ViewBinding(final ReleaseRuleActivity target, View source) {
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
    ReleaseRuleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
  }
}
