/*
 * Links EditEnterpriseContactActivity to its layout. It finds the toolbar, back button, title,
 * save text and the EditTextWithDel name field by id, sets them on the activity, and routes back
 * and save clicks to onWidgetClick. unbind clears these fields and listeners and may only run
 * once.
 */
package com.calrevia.orangecds.view.activity;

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

/**
 * Keeps the activity and the two clickable views so that unbind can reach them.
 */
public class EditEnterpriseContactActivity_ViewBinding implements Unbinder {
  private EditEnterpriseContactActivity target;

  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public EditEnterpriseContactActivity_ViewBinding(EditEnterpriseContactActivity target) {
    // Searches for views from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseContactActivity_ViewBinding(
      final EditEnterpriseContactActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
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
    // Debounced, so rapid repeat taps on save reach onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Fails here with an exception if acet_name is missing or is not an EditTextWithDel.
    target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEnterpriseContactActivity target = this.target;
    if (target == null) {
      // Thrown on a second unbind, since the first one sets target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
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
