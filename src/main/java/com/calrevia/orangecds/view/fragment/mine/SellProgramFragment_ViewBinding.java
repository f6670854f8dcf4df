/*
 * Links SellProgramFragment's TabLayout and RecyclerView fields to the views with ids tab_layout
 * and rv_release_list inside the given root view, and sets both fields back to null on unbind.
 */
package com.calrevia.orangecds.view.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.R;

public class SellProgramFragment_ViewBinding implements Unbinder {
  private SellProgramFragment target;

  @UiThread
  public SellProgramFragment_ViewBinding(SellProgramFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has the wrong type. The quoted field name
    // labels that failure.
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_release_list, "field 'mRvReleaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellProgramFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutTypes = null;
    target.mRvReleaseList = null;
  }
}
