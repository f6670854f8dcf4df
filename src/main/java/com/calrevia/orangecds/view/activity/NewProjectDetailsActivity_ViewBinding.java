/*
 * Connects NewProjectDetailsActivity's web view, error view, loading view and progress bar fields
 * to its layout, searching the decor view when no source view is given. It installs no click
 * listeners, so unbind only throws on a repeat call and nulls the four fields.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.X5WebView;

public class NewProjectDetailsActivity_ViewBinding implements Unbinder {
  private NewProjectDetailsActivity target;

  @UiThread
  public NewProjectDetailsActivity_ViewBinding(NewProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProjectDetailsActivity_ViewBinding(NewProjectDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view is not of the
    // stated type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayoutCompat.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayoutCompat.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProjectDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a later unbind call hits the exception above.
    this.target = null;

    target.mWebView = null;
    target.llErrorView = null;
    target.llLoadingView = null;
    target.mProgressBar = null;
  }
}
