/*
 * Connects BottomNewProDetailsFileMoreFragment's annotated fields to the views in its layout by id
 * and routes taps on the close image button to the fragment's onClick. Lookups fail if a view is
 * missing or has the wrong type. The close button is kept so unbind can remove its listener;
 * unbind clears the fragment's view fields and throws if called a second time.
 */
package com.calrevia.orangecds.view.fragment;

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

public class BottomNewProDetailsFileMoreFragment_ViewBinding implements Unbinder {
  private BottomNewProDetailsFileMoreFragment target;

  private View ibRightView;

  @UiThread
  public BottomNewProDetailsFileMoreFragment_ViewBinding(
      final BottomNewProDetailsFileMoreFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");
    target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);
    ibRightView = view;
    // Taps pass through this debouncing listener before reaching onClick, which applies its own
    // fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvAnnexs = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvAnnexs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNewProDetailsFileMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbRight = null;
    target.mRvAnnexs = null;

    ibRightView.setOnClickListener(null);
    ibRightView = null;
  }
}
