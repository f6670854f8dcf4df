/*
 * Connects EditUserCustomerNameActivity to its layout. The constructor looks up each bound view by
 * id under source, stores it in the activity's fields, and gives the back and save views click
 * listeners that forward to onWidgetClick. unbind reverses all of this, nulling the fields and
 * detaching both listeners, and may run only once per binding.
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

public class EditUserCustomerNameActivity_ViewBinding implements Unbinder {
  private EditUserCustomerNameActivity target;

  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public EditUserCustomerNameActivity_ViewBinding(EditUserCustomerNameActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserCustomerNameActivity_ViewBinding(final EditUserCustomerNameActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    // Kept so unbind can detach the listener after the activity's field has been nulled.
    ibLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched, which limits rapid double taps on back or Save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserCustomerNameActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mAcetEditName = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
