/*
 * Links DeleteMemberListActivity's annotated fields to the views with matching ids under a root
 * view, and routes clicks on the back and delete buttons to onWidgetClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind()
 * clears every field and listener once; a second call throws.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class DeleteMemberListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private DeleteMemberListActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public DeleteMemberListActivity_ViewBinding(DeleteMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteMemberListActivity_ViewBinding(final DeleteMemberListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the quoted field if the id is missing or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling onWidgetClick.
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
    target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRvMembers = null;

    // Removing the listeners stops the views from holding on to the activity after unbind.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
