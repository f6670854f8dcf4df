/*
 * Binds a ProjectFragment's views to its fields by id and sends taps on the search box and on the
 * opportunity image to its onWidgetClick handler. The constructor looks up each view in the given
 * root and casts it to the field's type. It also keeps the two clickable views so that unbind can
 * later detach their listeners. After unbind the fragment's bound fields are null and this binder
 * holds no references.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private ProjectFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's field holds the same view,
   * cast to EditText.
   */
  private View etSearchView;
  private View businessOpportunityView;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View view) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each required lookup fails with a message naming the field if the id is absent from the
    // layout, so a layout change shows up at bind time rather than as a later null.
    View etSearchView = Utils.findRequiredView(view, R.id.et_search, "field 'mEtSearch' and method 'onWidgetClick'");
    target.mEtSearch = Utils.castView(etSearchView, R.id.et_search, "field 'mEtSearch'", EditText.class);
    this.etSearchView = etSearchView;
    // The debouncing listener folds rapid repeat taps into one onWidgetClick call.
    etSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLvSmoothListView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'mLvSmoothListView'", SmoothListView.class);
    target.mFvFilterView = Utils.findRequiredViewAsType(view, R.id.real_filterView, "field 'mFvFilterView'", FilterView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout_project, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View businessOpportunityView = Utils.findRequiredView(view, R.id.iv_business_opportunity, "field 'ivBusinessOpportunity' and method 'onWidgetClick'");
    target.ivBusinessOpportunity = Utils.castView(businessOpportunityView, R.id.iv_business_opportunity, "field 'ivBusinessOpportunity'", ImageView.class);
    this.businessOpportunityView = businessOpportunityView;
    businessOpportunityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mLvSmoothListView = null;
    target.mFvFilterView = null;
    target.mSwipeRefreshLayout = null;
    target.ivBusinessOpportunity = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    businessOpportunityView.setOnClickListener(null);
    businessOpportunityView = null;
  }
}
