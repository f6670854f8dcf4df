/*
 * Binds ReleaseProjectListActivity's toolbar, back button, title, tab layout and RecyclerView
 * fields to views under a root view, and forwards back-button clicks to onWidgetClick. Every
 * lookup throws if its view is absent or of another type, so the activity's fields are non-null
 * once this constructor returns. unbind nulls them, removes the click listener and throws if it is
 * called a second time.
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

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.R;

public class ReleaseProjectListActivity_ViewBinding implements Unbinder {
  private ReleaseProjectListActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View viewIbLeft;

  @UiThread
  public ReleaseProjectListActivity_ViewBinding(ReleaseProjectListActivity target) {
    // The decor view is the root, covering the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProjectListActivity_ViewBinding(final ReleaseProjectListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener ignores further clicks posted in the same frame, so a double tap
    // reaches onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_release_list, "field 'mRvReleaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseProjectListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means any second unbind hits the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTabLayoutTypes = null;
    target.mRvReleaseList = null;

    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
  }
}
