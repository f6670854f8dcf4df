/*
 * Links EditAddressInfoActivity's annotated fields to the views with matching ids under a root
 * view, and sends clicks on the back and save buttons to onWidgetClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind()
 * nulls every bound field, removes both listeners and throws if it is called again.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class EditAddressInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private EditAddressInfoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public EditAddressInfoActivity_ViewBinding(EditAddressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressInfoActivity_ViewBinding(final EditAddressInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the quoted field if the id is missing or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The edit field and counter get no click handling here; the activity attaches its own text
    // watcher and filters in initData.
    target.mEtAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_addressinfo, "field 'mEtAddressInfo'", EditText.class);
    target.mTvAddressChatCount = Utils.findRequiredViewAsType(source, R.id.tv_address_chatcount, "field 'mTvAddressChatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressInfoActivity target = this.target;
    // Calling unbind a second time fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtAddressInfo = null;
    target.mTvAddressChatCount = null;

    // Removing the listeners stops the views from holding on to the activity after unbind.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
