/*
 * Links BuyProgramFragment's RecyclerView field to the view with id rv_release_list inside the
 * given root view, and clears that field again on unbind.
 */
package com.calrevia.orangecds.view.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BuyProgramFragment_ViewBinding implements Unbinder {
  private BuyProgramFragment target;

  @UiThread
  public BuyProgramFragment_ViewBinding(BuyProgramFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or is not a RecyclerView. The quoted field name labels
    // that failure.
    target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_release_list, "field 'mRvReleaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProgramFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReleaseList = null;
  }
}
