/*
 * Wires the points-history activity to its layout: it finds each required view in the source view,
 * assigns it to the activity's fields, and sends clicks on the back button, the month label and
 * the three tab areas to onWidgetClick. The three tab areas are bound only for clicks and have no
 * field in the activity. unbind clears all twelve view fields and detaches all five listeners, and
 * throws if called a second time.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class SearchIntegralActivity_ViewBinding implements Unbinder {
  private SearchIntegralActivity target;

  /**
   * These five views are kept only so that unbind can detach their click listeners.
   */
  private View viewIntegralTime;

  private View viewReceiveClick;

  private View viewAllClick;

  private View viewUseClick;

  private View viewIbLeft;

  @UiThread
  public SearchIntegralActivity_ViewBinding(SearchIntegralActivity target) {
    // The window's decor view is used as root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchIntegralActivity_ViewBinding(final SearchIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description string ends up in the exception message when the id is missing or the view
    // isn't an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIntegralSum = Utils.findRequiredViewAsType(source, R.id.tv_integralsum, "field 'mTvIntegralSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integraltime, "field 'mTvIntegralTime' and method 'onWidgetClick'");
    target.mTvIntegralTime = Utils.castView(view, R.id.tv_integraltime, "field 'mTvIntegralTime'", TextView.class);
    viewIntegralTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    // Plain findRequiredView with no cast, since these underline fields are typed as View.
    target.mViewAll = Utils.findRequiredView(source, R.id.view_all, "field 'mViewAll'");
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mViewReceive = Utils.findRequiredView(source, R.id.view_receive, "field 'mViewReceive'");
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
    target.mViewUse = Utils.findRequiredView(source, R.id.view_use, "field 'mViewUse'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // Bound only as a click target, so the error message for a missing id names onWidgetClick and
    // no field.
    view = Utils.findRequiredView(source, R.id.ll_all_click, "method 'onWidgetClick'");
    viewAllClick = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap on a tab reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_click, "method 'onWidgetClick'");
    viewReceiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_click, "method 'onWidgetClick'");
    viewUseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIntegralActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor, so none of the activity's fields keep
    // pointing at views after unbind.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvIntegralSum = null;
    target.mTvIntegralTime = null;
    target.mTvAll = null;
    target.mViewAll = null;
    target.mTvReceive = null;
    target.mViewReceive = null;
    target.mTvUse = null;
    target.mViewUse = null;
    target.mRvList = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewIntegralTime.setOnClickListener(null);
    viewIntegralTime = null;
    viewAllClick.setOnClickListener(null);
    viewAllClick = null;
    viewReceiveClick.setOnClickListener(null);
    viewReceiveClick = null;
    viewUseClick.setOnClickListener(null);
    viewUseClick = null;
  }
}
