/*
 * Binds QuestionFragment's tab strip, pager and search box by id, and sends taps on the search
 * button to onWidgetClick, which runs doSearch. Only the button view is kept here, because its
 * listener must be removed in unbind. The other views are only stored on the fragment and are
 * nulled there.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.EditTextWithDel;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  private View searchView;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View view) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(view, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingMyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    View view2;
    // The button has no field on the fragment; it is looked up only to attach the click handler.
    view2 = Utils.findRequiredView(view, R.id.tv_search, "method 'onWidgetClick'");
    searchView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // Because target is cleared first, any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.mViewPager = null;
    target.etSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
