/*
 * Binds ManagerEditProjectActivity's toolbar, title, status texts and order list to its fields,
 * and routes clicks on the back button and the update text to its onWidgetClick. The constructor
 * finds each id under the root view and casts it into the activity field, keeping the two
 * clickable views here. unbind nulls those fields, removes both listeners and drops the activity
 * reference, and it throws if run a second time.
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

public class ManagerEditProjectActivity_ViewBinding implements Unbinder {
  private ManagerEditProjectActivity target;

  private View ibLeftView;

  private View tvEditProjectUpdateView;

  @UiThread
  public ManagerEditProjectActivity_ViewBinding(ManagerEditProjectActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerEditProjectActivity_ViewBinding(final ManagerEditProjectActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // Both debounced listeners forward to onWidgetClick, which picks its action by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_project_update, "field 'mTvEditProjectDocking' and method 'onWidgetClick'");
    target.mTvEditProjectDocking = Utils.castView(view, R.id.tv_edit_project_update, "field 'mTvEditProjectDocking'", TextView.class);
    tvEditProjectUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvManagerProjectEditProStatus = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_status, "field 'mTvManagerProjectEditProStatus'", TextView.class);
    target.mTvManagerProjectEditProNumber = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_number, "field 'mTvManagerProjectEditProNumber'", TextView.class);
    target.mTvManagerProjectEditProBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_managerproject_edit_pro_buynumber, "field 'mTvManagerProjectEditProBuyNumber'", TextView.class);
    target.mRvProjectDockingOrderList = Utils.findRequiredViewAsType(source, R.id.rv_projectdocking_order_list, "field 'mRvProjectDockingOrderList'", RecyclerView.class);
  }

  /**
   * The activity reference is cleared first, so a second call throws IllegalStateException.
   * Removing the listeners also drops each view's reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManagerEditProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvEditProjectDocking = null;
    target.mTvManagerProjectEditProStatus = null;
    target.mTvManagerProjectEditProNumber = null;
    target.mTvManagerProjectEditProBuyNumber = null;
    target.mRvProjectDockingOrderList = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvEditProjectUpdateView.setOnClickListener(null);
    tvEditProjectUpdateView = null;
  }
}
