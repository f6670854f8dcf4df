/*
 * Connects ComplaintActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id under a root view and stores it in the matching
 * field. It sends clicks on the back button, the right title item and the submit button to
 * onWidgetClick through debouncing listeners. unbind reverses all of this, clearing the fields and
 * listeners, and can run only once.
 */
package com.calrevia.orangecds.view.activity.im;

import android.view.View;
import android.widget.EditText;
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

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View viewIbLeft;

  private View viewTvRight;

  private View viewBtnEnter;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches
    // onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mRvPickReason = Utils.findRequiredViewAsType(source, R.id.rv_pickreason, "field 'mRvPickReason'", RecyclerView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvRemarksLength = Utils.findRequiredViewAsType(source, R.id.tv_remarks_length, "field 'mTvRemarksLength'", TextView.class);
    target.mRvUploadFiles = Utils.findRequiredViewAsType(source, R.id.rv_uploadfiles, "field 'mRvUploadFiles'", RecyclerView.class);
    // tv_right has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onWidgetClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onWidgetClick'");
    viewBtnEnter = view;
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
    ComplaintActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeft = null;
    target.mRvPickReason = null;
    target.mEtRemarks = null;
    target.mTvRemarksLength = null;
    target.mRvUploadFiles = null;

    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
