/*
 * Links EditBusinessScopeActivity to its layout. It looks up each required view by id and stores
 * it in the activity's fields, and routes clicks on the back and save views to onWidgetClick.
 * unbind undoes all of this once.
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

/**
 * Holds the activity and the two clickable views so that unbind can detach their listeners later.
 */
public class EditBusinessScopeActivity_ViewBinding implements Unbinder {
  private EditBusinessScopeActivity target;

  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public EditBusinessScopeActivity_ViewBinding(EditBusinessScopeActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBusinessScopeActivity_ViewBinding(final EditBusinessScopeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops a view fails here and not later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on save does not
    // reach onWidgetClick twice at once.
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
    target.mEtAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_addressinfo, "field 'mEtAddressInfo'", EditText.class);
    target.mTvAddressChatCount = Utils.findRequiredViewAsType(source, R.id.tv_address_chatcount, "field 'mTvAddressChatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBusinessScopeActivity target = this.target;
    if (target == null) {
      // A second unbind call throws here, because target was cleared to null by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtAddressInfo = null;
    target.mTvAddressChatCount = null;

    // Detaching the listeners stops them from keeping a reference to the finished activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
