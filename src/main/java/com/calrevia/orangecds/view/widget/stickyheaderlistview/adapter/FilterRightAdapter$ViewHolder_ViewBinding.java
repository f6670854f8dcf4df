/*
 * Fills the check image and title text fields of a FilterRightAdapter row holder with views looked
 * up by id, and sets both to null on unbind.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class FilterRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterRightAdapter.ViewHolder target;

  @UiThread
  public FilterRightAdapter$ViewHolder_ViewBinding(FilterRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw an exception naming the
    // field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {{
    FilterRightAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was dropped by the first.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivImage = null;
    target.tvTitle = null;
  }

  }
}
