/*
 * ButterKnife binding for FilterView. The constructor finds each required child by id under the
 * source view and assigns it to FilterView's package-private fields, failing if a view is missing
 * or has the wrong type. unbind sets those fields back to null so the views can be released.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    // Uses the view itself as the root to search, since FilterView inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.mTvProSort = Utils.findRequiredViewAsType(source, R.id.tv_project_sort, "field 'mTvProSort'", TextView.class);
    target.mTvProIndustry = Utils.findRequiredViewAsType(source, R.id.tv_project_type_industry, "field 'mTvProIndustry'", TextView.class);
    target.mTvProFilter = Utils.findRequiredViewAsType(source, R.id.tv_project_type_filter, "field 'mTvProFilter'", TextView.class);
    target.mLlProSort = Utils.findRequiredViewAsType(source, R.id.ll_project_sort, "field 'mLlProSort'", LinearLayout.class);
    target.mLlProIndustry = Utils.findRequiredViewAsType(source, R.id.ll_project_industry, "field 'mLlProIndustry'", LinearLayout.class);
    target.mLlProFilter = Utils.findRequiredViewAsType(source, R.id.ll_project_type_filter, "field 'mLlProFilter'", LinearLayout.class);
    target.mLlHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mLlHeadLayout'", LinearLayout.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // Bound as a plain View, so no type check applies.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProSort = null;
    target.mTvProIndustry = null;
    target.mTvProFilter = null;
    target.mLlProSort = null;
    target.mLlProIndustry = null;
    target.mLlProFilter = null;
    target.mLlHeadLayout = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
  }
}
