/*
 * Wires a comment-list dialog fragment to its inflated layout. The constructor looks up five
 * required views by id, stores them in the target's fields and routes clicks on two of them to the
 * target's onClick. unbind reverses all of it. The constructor must run after the layout exists,
 * and unbind may be called only once.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BottomProCommentMoreFragment_ViewBinding implements Unbinder {
  private BottomProCommentMoreFragment target;

  /**
   * Kept only so unbind can detach the close button's click listener after the target's field has
   * been cleared.
   */
  private View ibRightView;

  /**
   * Holds the message row for the same reason: unbind needs it to remove the listener.
   */
  private View llOpenLeavelMessageView;

  @UiThread
  public BottomProCommentMoreFragment_ViewBinding(final BottomProCommentMoreFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Fetched as a plain View first, so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");
    target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment list field is filled from the rv_annexs id.
    target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_leavel_message, "field 'mLlOpenLeavelMessage' and method 'onClick'");
    target.mLlOpenLeavelMessage = Utils.castView(view, R.id.ll_open_leavel_message, "field 'mLlOpenLeavelMessage'", LinearLayoutCompat.class);
    llOpenLeavelMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomProCommentMoreFragment target = this.target;
    // A second call finds target null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbRight = null;
    target.mRvComments = null;
    target.mLlOpenLeavelMessage = null;

    ibRightView.setOnClickListener(null);
    ibRightView = null;
    llOpenLeavelMessageView.setOnClickListener(null);
    llOpenLeavelMessageView = null;
  }
}
