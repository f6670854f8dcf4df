/*
 * Binds the activity's view fields and its back-button click to views found under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing id fails at bind time with a message naming the
 * field. The back button's click listener is debounced and forwards to onWidgetClick.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  private View ibLeftView;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    // Kept so unbind can remove the click listener it was given.
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_message_type, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mRvGroupRecordList = Utils.findRequiredViewAsType(source, R.id.rv_grouprecordlist, "field 'mRvGroupRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordActivity target = this.target;
    // A second unbind throws; the target is cleared before its fields so the bindings count as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mMagicIndicator = null;
    target.mRvGroupRecordList = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}
