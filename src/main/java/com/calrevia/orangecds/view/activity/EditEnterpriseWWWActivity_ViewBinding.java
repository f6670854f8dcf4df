/*
 * Connects the annotated fields of EditEnterpriseWWWActivity to views found in a source view and
 * sends clicks on the back button and the save text to onWidgetClick. The one-argument constructor
 * uses the window's decor view as the source. Every lookup is required, so a missing id or a wrong
 * view type fails when binding runs. unbind clears the fields and listeners, and it may run only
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

public class EditEnterpriseWWWActivity_ViewBinding implements Unbinder {
  private EditEnterpriseWWWActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View viewIbLeft;

  private View viewTvRight;

  @UiThread
  public EditEnterpriseWWWActivity_ViewBinding(EditEnterpriseWWWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseWWWActivity_ViewBinding(final EditEnterpriseWWWActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar, the title and the input field are bound for display or typing only; just the
    // back and save views get listeners.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, which limits double submits of save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEnterpriseWWWActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mAcetEditName = null;

    // Each listener is removed before the reference is dropped, so the views stop holding the
    // listener and, through it, the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
