/*
 * Binds the toolbar, back button, title, WebView and commit button of ChatGroupProtocolActivity,
 * and sends clicks on the back and commit buttons to its onWidgetClick. If an id is missing or has
 * the wrong type, the constructor throws and names the field. unbind nulls the fields and removes
 * both listeners.
 */
package com.calrevia.orangecds.view.activity.im;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class ChatGroupProtocolActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws IllegalStateException.
   */
  private ChatGroupProtocolActivity target;

  private View viewIbLeft;

  private View viewBtnCommit;

  @UiThread
  public ChatGroupProtocolActivity_ViewBinding(ChatGroupProtocolActivity target) {
    // The decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupProtocolActivity_ViewBinding(final ChatGroupProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so one tap on commit finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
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
    ChatGroupProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    // The activity's onResume, onPause and onDestroy check mWebView for null, so they skip the
    // WebView once this line has cleared it.
    target.mWebView = null;
    target.mBtnCommit = null;

    // Clearing the listeners removes the views' reference to the activity held through target.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
