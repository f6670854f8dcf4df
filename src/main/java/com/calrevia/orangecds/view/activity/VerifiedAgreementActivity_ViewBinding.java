/*
 * Binds the activity's toolbar, back button, title and WebView from a view tree, and sends
 * back-button clicks to onWidgetClick. unbind undoes both. The one-argument constructor uses the
 * window's decor view as the tree, so it must run after the layout is set. Each lookup throws if
 * the view is missing or has another type.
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

public class VerifiedAgreementActivity_ViewBinding implements Unbinder {
  private VerifiedAgreementActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View leftBackView;

  @UiThread
  public VerifiedAgreementActivity_ViewBinding(VerifiedAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedAgreementActivity_ViewBinding(final VerifiedAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    leftBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedAgreementActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
