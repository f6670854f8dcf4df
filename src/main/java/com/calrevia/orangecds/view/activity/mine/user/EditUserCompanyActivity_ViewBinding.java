/*
 * Connects EditUserCompanyActivity's toolbar, title, company input and two buttons to views found
 * under a root view, and sends clicks on the back button and the right-hand button to
 * onWidgetClick. unbind reverses this and throws if called a second time.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

public class EditUserCompanyActivity_ViewBinding implements Unbinder {
  private EditUserCompanyActivity target;

  private View viewIbLeft;

  private View viewTvRight;

  @UiThread
  public EditUserCompanyActivity_ViewBinding(EditUserCompanyActivity target) {
    // The window's decor view is the root for lookups when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserCompanyActivity_ViewBinding(final EditUserCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another view type; the quoted text
    // names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    // Stored so unbind can remove the click listener later.
    viewIbLeft = view;
    // The debouncing listener drops a click that comes too soon after the previous one, which
    // keeps a quick double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onWidgetClick(clickView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onWidgetClick(clickView);
      }
    });
    target.mAcetEditCompany = Utils.findRequiredViewAsType(source, R.id.acet_cpmpany_name, "field 'mAcetEditCompany'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserCompanyActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mAcetEditCompany = null;

    // Removing the listeners lets the views stop holding the activity through their anonymous
    // listeners.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
