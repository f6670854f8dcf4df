/*
 * Binds GuideActivity's pager, caption, indicator and two buttons from its layout, and routes
 * clicks on both buttons to onWidgetClick. The two button views are kept so unbind can clear their
 * listeners after nulling the activity's fields. The one-argument constructor uses the window's
 * decor view as the root to search.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.viewpagerindicator.ViewPagerIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View jumpOverView;

  private View submitView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_bezier, "field 'mIndicator'", ViewPagerIndicator.class);
    // The required lookup fails if the id is missing from the layout, and the message names both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.btn_jump_over, "field 'mBtnJumpOver' and method 'onWidgetClick'");
    target.mBtnJumpOver = Utils.castView(view, R.id.btn_jump_over, "field 'mBtnJumpOver'", Button.class);
    jumpOverView = view;
    // Both buttons share onWidgetClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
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
    GuideActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvContext = null;
    target.mIndicator = null;
    target.mBtnJumpOver = null;
    target.mBtnSubmit = null;

    // Listeners are cleared so neither button keeps a reference to the activity.
    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
