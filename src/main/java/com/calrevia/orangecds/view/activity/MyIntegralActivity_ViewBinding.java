/*
 * Binds MyIntegralActivity's views by id: sixteen fields, including the toolbar, the sign-in
 * controls, three mode sections and their RecyclerViews, and six clickable views whose clicks all
 * go to the single onWidgetClick method. Three of the clickable views are also stored in activity
 * fields; the download, record and raiders rows are click targets only. Each clickable view is
 * kept in a private field so unbind can remove its listener, and unbind also sets every bound
 * activity field to null.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * These view fields are held only so unbind can remove the click listeners, and unbind sets them
   * to null.
   */
  private View viewIbLeft;

  private View viewIntegralNewUser;

  private View viewSignIn;

  private View viewDownload;

  private View viewRecord;

  private View viewRaiders;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here with the quoted field description, so
    // every id below must exist in the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, and then reach
    // onWidgetClick, which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvDueTips = Utils.findRequiredViewAsType(source, R.id.tv_due_tips, "field 'tvDueTips'", TextView.class);
    target.mTvIntegralMoney = Utils.findRequiredViewAsType(source, R.id.tv_integral_money, "field 'mTvIntegralMoney'", TextView.class);
    // Both a field and a click source: the same view is cast into mIvIntegralNewUser and also kept
    // in viewIntegralNewUser for unbind.
    view = Utils.findRequiredView(source, R.id.iv_integral_newuser, "field 'mIvIntegralNewUser' and method 'onWidgetClick'");
    target.mIvIntegralNewUser = Utils.castView(view, R.id.iv_integral_newuser, "field 'mIvIntegralNewUser'", ImageView.class);
    viewIntegralNewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mSrefreshLayout = Utils.findRequiredViewAsType(source, R.id.srefresh_layout, "field 'mSrefreshLayout'", SwipeRefreshLayout.class);
    target.mLLEveryDayMode = Utils.findRequiredViewAsType(source, R.id.ll_everyday_mode, "field 'mLLEveryDayMode'", LinearLayoutCompat.class);
    target.mLlSignInMode = Utils.findRequiredViewAsType(source, R.id.ll_signin_mode, "field 'mLlSignInMode'", LinearLayoutCompat.class);
    target.mTvSignInNum = Utils.findRequiredViewAsType(source, R.id.tv_signinnum, "field 'mTvSignInNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'mBtnSignIn' and method 'onWidgetClick'");
    target.mBtnSignIn = Utils.castView(view, R.id.btn_signin, "field 'mBtnSignIn'", Button.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mRvEveryDayTask = Utils.findRequiredViewAsType(source, R.id.rv_everydaytask, "field 'mRvEveryDayTask'", RecyclerView.class);
    target.mLlBaseMode = Utils.findRequiredViewAsType(source, R.id.ll_base_mode, "field 'mLlBaseMode'", LinearLayoutCompat.class);
    target.mRvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_baselist, "field 'mRvBaseList'", RecyclerView.class);
    target.mLlRecommendMode = Utils.findRequiredViewAsType(source, R.id.ll_recommend_mode, "field 'mLlRecommendMode'", LinearLayoutCompat.class);
    target.mRvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'mRvRecommendList'", RecyclerView.class);
    // The download, record and raiders rows are looked up only for their clicks and are assigned
    // to no activity field.
    view = Utils.findRequiredView(source, R.id.ll_download_click, "method 'onWidgetClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_click, "method 'onWidgetClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_raiders_click, "method 'onWidgetClick'");
    viewRaiders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.tvDueTips = null;
    target.mTvIntegralMoney = null;
    target.mIvIntegralNewUser = null;
    target.mSrefreshLayout = null;
    target.mLLEveryDayMode = null;
    target.mLlSignInMode = null;
    target.mTvSignInNum = null;
    target.mBtnSignIn = null;
    target.mRvEveryDayTask = null;
    target.mLlBaseMode = null;
    target.mRvBaseList = null;
    target.mLlRecommendMode = null;
    target.mRvRecommendList = null;

    // Listeners are removed through the stored views rather than through the activity's fields,
    // because three of these views have no field and the fields were already set to null above.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewIntegralNewUser.setOnClickListener(null);
    viewIntegralNewUser = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewRaiders.setOnClickListener(null);
    viewRaiders = null;
  }
}
