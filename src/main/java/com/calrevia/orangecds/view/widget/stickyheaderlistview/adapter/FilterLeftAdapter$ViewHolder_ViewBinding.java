/*
 * Fills the title text and root layout fields of a FilterLeftAdapter row holder with views looked
 * up by id in the row, and clears those fields again on unbind.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class FilterLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterLeftAdapter.ViewHolder target;

  @UiThread
  public FilterLeftAdapter$ViewHolder_ViewBinding(FilterLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or is not of the
    // expected type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {{
    FilterLeftAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.llRootView = null;
  }

  }
}
