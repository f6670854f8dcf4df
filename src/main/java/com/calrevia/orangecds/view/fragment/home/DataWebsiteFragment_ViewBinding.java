/*
 * Connects DataWebsiteFragment to its layout. Five views are looked up by id and stored in its
 * fields, and the ll_search view gets a click listener that calls onWidgetClick. unbind reverses
 * this by clearing the fields and removing the listener.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

public class DataWebsiteFragment_ViewBinding implements Unbinder {
  private DataWebsiteFragment target;

  /**
   * Kept so that unbind can remove the click listener from the search view.
   */
  private View viewSearch;

  @UiThread
  public DataWebsiteFragment_ViewBinding(final DataWebsiteFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingMyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onWidgetClick'");
    viewSearch = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the switch on getId in onWidgetClick reaches the
        // ll_search case.
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataWebsiteFragment target = this.target;
    // Throws on a second call, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvHotSearch = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
    target.ivBanner = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
