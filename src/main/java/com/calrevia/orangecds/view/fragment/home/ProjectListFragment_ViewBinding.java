/*
 * Connects ProjectListFragment to its inflated layout. The constructor stores the list, filter
 * view and refresh layout in the fragment's fields, and attaches debounced click listeners to the
 * search field and the banner, both forwarding to onWidgetClick. Call unbind once after use: it
 * clears those fields and detaches both listeners so they stop holding the fragment, and a second
 * call throws IllegalStateException.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  private View viewSearch;

  private View viewBanner;

  @UiThread
  public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view has another
    // type, so the bound layout must contain all three.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRecyclerView'", RecyclerView.class);
    target.mFvFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'mFvFilterView'", FilterView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    viewSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'onWidgetClick'");
    viewSearch.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewBanner = Utils.findRequiredView(source, R.id.iv_banner, "method 'onWidgetClick'");
    viewBanner.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFvFilterView = null;
    target.mRefreshLayout = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
