/*
 * Binds the views of ChatGroupEditPublicActivity and sends clicks on its back button and right
 * title text to onWidgetClick. The constructor looks up each view by id under the given root. If a
 * view is missing or has the wrong type, it throws an exception that names the field. The two
 * clickable views are kept in their own fields so that unbind can remove their listeners after it
 * nulls the activity's fields.
 */
package com.calrevia.orangecds.view.activity.im;

import android.view.View;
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

public class ChatGroupEditPublicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind finds it null and throws.
   */
  private ChatGroupEditPublicActivity target;

  private View viewIbLeft;

  private View viewTvRight;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public ChatGroupEditPublicActivity_ViewBinding(ChatGroupEditPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupEditPublicActivity_ViewBinding(final ChatGroupEditPublicActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap on save reaches onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEtPublicInput = Utils.findRequiredViewAsType(source, R.id.et_chatgroup_public_input, "field 'mEtPublicInput'", EditText.class);
    target.mTvChatCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'mTvChatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupEditPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtPublicInput = null;
    target.mTvChatCount = null;

    // The anonymous listeners capture target, so clearing them removes the views' reference to the
    // activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
