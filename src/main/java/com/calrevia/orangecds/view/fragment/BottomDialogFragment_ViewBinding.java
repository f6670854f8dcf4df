/*
 * Connects BottomDialogFragment's annotated view fields to the views in its inflated layout and
 * routes taps on the left and right text views to its onClick. The constructor finds each view by
 * id, failing if one is missing or of the wrong type, and keeps the two clickable views so unbind
 * can detach their listeners. unbind may run once; it clears the fragment's view fields and the
 * listeners, so the fragment no longer holds views after they are gone.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BottomDialogFragment_ViewBinding implements Unbinder {
  private BottomDialogFragment target;

  private View leftView;
  private View rightView;

  @UiThread
  public BottomDialogFragment_ViewBinding(final BottomDialogFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    leftView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvLeftMenu = Utils.findRequiredViewAsType(source, R.id.rv_leftmenu, "field 'mRvLeftMenu'", RecyclerView.class);
    target.mRvRightMenu = Utils.findRequiredViewAsType(source, R.id.rv_rightmenu, "field 'mRvRightMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDialogFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRvLeftMenu = null;
    target.mRvRightMenu = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
