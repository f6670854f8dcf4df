/*
 * Connects BusinessDetailsActivity's annotated view fields to views found under a root view, and
 * forwards clicks on the back, share, follow and call views to onWidgetClick. The one-argument
 * constructor uses the window's decor view as that root. Each clickable view is kept in its own
 * field so that unbind can remove its listener. unbind also clears the activity's view fields and
 * drops the target, and it may run only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a second unbind call.
   */
  private BusinessDetailsActivity target;

  /**
   * These four click views are held apart from the activity's fields so that unbind can still
   * clear their listeners after those fields are nulled.
   */
  private View leftBackView;

  private View rightView;

  private View followView;

  private View callView;

  @UiThread
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field (and method) in the quoted text, when the id
    // is missing or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    leftBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, then passes the
    // clicked view to onWidgetClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onWidgetClick'");
    target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBusinessClick = Utils.findRequiredViewAsType(source, R.id.tv_businessclick, "field 'mTvBusinessClick'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBiz = Utils.findRequiredViewAsType(source, R.id.tv_biz, "field 'mTvBiz'", TextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onWidgetClick'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onWidgetClick'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", Button.class);
    callView = view;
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
    BusinessDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mIbRight = null;
    target.mTvName = null;
    target.mTvMoney = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvBusinessClick = null;
    target.mTvAddress = null;
    target.mTvBiz = null;
    target.mTvDetails = null;
    target.mBtnFollow = null;
    target.mBtnCall = null;

    // Each listener captures the activity, so it is removed so that the views no longer reach the
    // activity through it.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    followView.setOnClickListener(null);
    followView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
