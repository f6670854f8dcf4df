package com.calrevia.orangecds.view.fragment.home;

import android.view.View;

import androidx.annotation.ay;
import androidx.annotation.i;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;

/**
 * Binds three fields and sends clicks on tv_search and iv_banner to onWidgetClick. unbind undoes
 * both.
 */
public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  private View viewSearch;

  private View viewBanner;

  @ay
  public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = f.b(source, R.id.rv_project, "field 'mRecyclerView'", RecyclerView.class);
    target.mFvFilterView = f.b(source, R.id.real_filterView, "field 'mFvFilterView'", FilterView.class);
    target.mRefreshLayout = f.b(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    viewSearch = f.a(source, R.id.tv_search, "method 'onWidgetClick'");
    viewSearch.setOnClickListener(new b_2() {
      public void a(View v) {
        target.onWidgetClick(v);
      }
    });
    viewBanner = f.a(source, R.id.iv_banner, "method 'onWidgetClick'");
    viewBanner.setOnClickListener(new b_2() {
      public void a(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @i
  public void unbind() {
    ProjectListFragment target = this.target;
    // A second unbind throws instead of clearing the references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFvFilterView = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so released views stop calling into
    // the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
