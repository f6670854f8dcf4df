/*
 * Connects the cloud-file dialog's fields to views in its inflated layout and routes clicks on
 * tv_left and tv_right to the fragment's onClick. The constructor looks up each required view by
 * id and stores it on the target. unbind clears those fields and detaches both click listeners,
 * and it may run only once per instance.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BottomPickCloudFileDialogFragment_ViewBinding implements Unbinder {
  private BottomPickCloudFileDialogFragment target;

  /**
   * Holds the tv_left view so unbind can remove the listener set on it.
   */
  private View view2131297854;

  /**
   * Holds the tv_right view for the same purpose.
   */
  private View view2131297988;

  @UiThread
  public BottomPickCloudFileDialogFragment_ViewBinding(final BottomPickCloudFileDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131297854 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvLeftMenu = Utils.findRequiredViewAsType(source, R.id.rv_leftmenu, "field 'mRvLeftMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPickCloudFileDialogFragment target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRvLeftMenu = null;

    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
  }
}
