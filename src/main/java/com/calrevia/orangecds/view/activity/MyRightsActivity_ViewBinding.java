/*
 * Connects MyRightsActivity's annotated fields to the views in its layout and routes the back
 * button's clicks to onWidgetClick. The one-argument constructor binds against the window's decor
 * view, so the layout must already be set. unbind then clears every field and detaches the
 * listener, and it may run only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;

public class MyRightsActivity_ViewBinding implements Unbinder {
  private MyRightsActivity target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View ibLeftView;

  @UiThread
  public MyRightsActivity_ViewBinding(MyRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRightsActivity_ViewBinding(final MyRightsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_release_list, "field 'mRvReleaseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRightsActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTabLayoutTypes = null;
    target.mRvReleaseList = null;
    target.refreshLayout = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}
