/*
 * Binds the protocol screen's toolbar, back button, title, WebView and commit button into
 * ChatGroupProtocolActivity fields. Taps on the back and commit buttons go to the activity's
 * onWidgetClick, which sets the activity result. unbind may run only once; it clears the five
 * fields, including the WebView reference, and detaches both listeners.
 */
package com.calrevia.orangecds.view.activity;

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
  private ChatGroupProtocolActivity target;

  private View ibLeftView;

  private View btnCommitView;

  @UiThread
  public ChatGroupProtocolActivity_ViewBinding(ChatGroupProtocolActivity target) {
    // Looks up ids from the window's decor view, so the content layout must be set before this
    // constructor runs.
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
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Throws if btn_commit is missing or is not a Button; the listener then debounces rapid repeat
    // taps before calling onWidgetClick.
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
    ChatGroupProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    // After this the activity's mWebView is null, so its null-checked lifecycle overrides skip the
    // WebView from then on.
    target.mWebView = null;
    target.mBtnCommit = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
