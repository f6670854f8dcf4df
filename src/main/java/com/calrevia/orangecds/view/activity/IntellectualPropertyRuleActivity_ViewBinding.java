/*
 * Binds the agreement activity's toolbar, back button, title and WebView from its layout, and
 * sends back-button clicks to onWidgetClick. The one-argument constructor searches the window's
 * decor view. unbind nulls those four fields on the activity and removes the button's listener,
 * throwing if bindings were already cleared.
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

public class IntellectualPropertyRuleActivity_ViewBinding implements Unbinder {
  private IntellectualPropertyRuleActivity target;

  private View leftView;

  @UiThread
  public IntellectualPropertyRuleActivity_ViewBinding(IntellectualPropertyRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntellectualPropertyRuleActivity_ViewBinding(final IntellectualPropertyRuleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    // The back button view is kept so unbind can detach its listener.
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Required view: binding fails if the layout lacks the webview id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualPropertyRuleActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Clearing the listener drops the button's reference back to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
