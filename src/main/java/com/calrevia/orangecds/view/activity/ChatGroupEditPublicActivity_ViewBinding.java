/*
 * Wires the edit-public screen's views into fields of ChatGroupEditPublicActivity and routes taps
 * on the back button and the right-hand title text to its onWidgetClick. The constructor looks up
 * each id under the given root view and assigns the typed field. unbind must then run once to null
 * those fields and detach both listeners; a second call throws.
 */
package com.calrevia.orangecds.view.activity;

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
  private ChatGroupEditPublicActivity target;

  /**
   * Holds the back button apart from the activity's field so unbind can still detach its listener
   * after the target's fields are cleared.
   */
  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public ChatGroupEditPublicActivity_ViewBinding(ChatGroupEditPublicActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set by
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupEditPublicActivity_ViewBinding(final ChatGroupEditPublicActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent, naming the field and method in the message;
    // castView then throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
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

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
