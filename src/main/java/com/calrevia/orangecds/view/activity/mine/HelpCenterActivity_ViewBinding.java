/*
 * Connects HelpCenterActivity to its layout. It looks up each bound id under a root view, casts
 * it, and stores it in the matching activity field. The five clickable views get a debouncing
 * listener that forwards to onWidgetClick, and they are also kept here so unbind can detach those
 * listeners. Binding runs on the UI thread. unbind may run only once, and it drops every reference
 * to the activity and its views.
 */
package com.calrevia.orangecds.view.activity.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared, which is what unbind checks.
   */
  private HelpCenterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The four view fields below serve
   * the same role for the other clickable views.
   */
  private View viewIbLeft;

  private View viewHelpReleaseType;

  private View viewHelpSolveType;

  private View viewHelpFeedbackType;

  private View viewCallCs;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // With no root given, the window's decor view is searched. The content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first without a type and then cast. The same
    // reference then serves both the activity field and the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is missing or the view is of another type. A layout change therefore shows up at
    // bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The listener captures the final target and passes on the clicked view, so onWidgetClick
    // tells the five views apart by id. The debouncing base class collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onWidgetClick(v);
      }
    });
    // The title is bound without a listener, so it needs no view field for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help_release_type, "field 'mTvHelpReleaseType' and method 'onWidgetClick'");
    target.mTvHelpReleaseType = Utils.castView(view, R.id.tv_help_release_type, "field 'mTvHelpReleaseType'", TextView.class);
    viewHelpReleaseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_solve_type, "field 'mTvHelpSolveType' and method 'onWidgetClick'");
    target.mTvHelpSolveType = Utils.castView(view, R.id.tv_help_solve_type, "field 'mTvHelpSolveType'", TextView.class);
    viewHelpSolveType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_feedback_type, "field 'mTvHelpFeedbackType' and method 'onWidgetClick'");
    target.mTvHelpFeedbackType = Utils.castView(view, R.id.tv_help_feedback_type, "field 'mTvHelpFeedbackType'", TextView.class);
    viewHelpFeedbackType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_cs, "field 'mllCallCS' and method 'onWidgetClick'");
    // This row is a LinearLayoutCompat, not a TextView. Casting it to any other type throws at
    // bind time.
    target.mllCallCS = Utils.castView(view, R.id.ll_call_cs, "field 'mllCallCS'", LinearLayoutCompat.class);
    viewCallCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled so the activity no longer holds its views after unbind.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvHelpReleaseType = null;
    target.mTvHelpSolveType = null;
    target.mTvHelpFeedbackType = null;
    target.mllCallCS = null;

    // Each listener captures the activity, so the listeners are removed to stop the views from
    // keeping it reachable.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewHelpReleaseType.setOnClickListener(null);
    viewHelpReleaseType = null;
    viewHelpSolveType.setOnClickListener(null);
    viewHelpSolveType = null;
    viewHelpFeedbackType.setOnClickListener(null);
    viewHelpFeedbackType = null;
    viewCallCs.setOnClickListener(null);
    viewCallCs = null;
  }
}
