package com.calrevia.orangecds.view.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;

public class DataWebsiteGraphicListFragment_ViewBinding implements Unbinder {
  private DataWebsiteGraphicListFragment target;

  @UiThread
  public DataWebsiteGraphicListFragment_ViewBinding(DataWebsiteGraphicListFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataWebsiteGraphicListFragment target = this.target;
    // unbind works only once and a second call throws; nulling the fields stops the fragment from
    // holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
