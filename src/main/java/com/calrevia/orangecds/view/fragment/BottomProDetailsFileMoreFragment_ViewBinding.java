/*
 * Binds the attachment dialog fragment's toolbar, title, close button and list by id, and sends
 * close-button clicks to the fragment's onClick through a debouncing listener. unbind clears those
 * fields and the listener, and throws if called a second time.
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

public class BottomProDetailsFileMoreFragment_ViewBinding implements Unbinder {
  private BottomProDetailsFileMoreFragment target;

  /**
   * Held so that unbind can remove the listener. The title and list get no listener, so only this
   * view is kept.
   */
  private View ibRightView;

  @UiThread
  public BottomProDetailsFileMoreFragment_ViewBinding(final BottomProDetailsFileMoreFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");
    target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row action clicks are not wired here; the fragment hands itself to ProjectInfoFileAdapter as
    // listener in initData.
    target.mRvAnnexs = Utils.findRequiredViewAsType(source, R.id.rv_annexs, "field 'mRvAnnexs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomProDetailsFileMoreFragment target = this.target;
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
