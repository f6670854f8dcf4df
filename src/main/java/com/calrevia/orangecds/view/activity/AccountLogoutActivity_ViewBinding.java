/*
 * Wires AccountLogoutActivity's toolbar, back button, title and WebView fields to views found
 * under a source view. Clicks on the back button are routed to onWidgetClick through a debouncing
 * listener. unbind nulls those fields and removes the listener, and it may run only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.X5WebView;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
  private AccountLogoutActivity targetActivity;

  private View leftBackView;

  @UiThread
  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity activity) {
    // Searches the whole window's decor view for the bound ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AccountLogoutActivity_ViewBinding(final AccountLogoutActivity targetActivity,
      View source) {
    this.targetActivity = targetActivity;

    View view;
    targetActivity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Required lookups throw if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    targetActivity.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    // The view is kept here so unbind can detach the click listener after the activity's field is
    // nulled.
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onWidgetClick(clickedView);
      }
    });
    targetActivity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    targetActivity.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLogoutActivity target = targetActivity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    targetActivity = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
