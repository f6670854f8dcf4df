/*
 * Binds the operation header's FixedGridView into HeaderOperationView.gvOperation and clears it on
 * unbind.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class HeaderOperationView_ViewBinding implements Unbinder {
  private HeaderOperationView target;

  @UiThread
  public HeaderOperationView_ViewBinding(HeaderOperationView target, View source) {
    this.target = target;

    // Throws if gv_operation is missing or is not a FixedGridView.
    target.gvOperation = Utils.findRequiredViewAsType(source, R.id.gv_operation, "field 'gvOperation'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOperationView target = this.target;
    // A second unbind throws, since target is nulled before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvOperation = null;
  }
}
