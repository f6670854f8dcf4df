/*
 * Connects CharsGroupActivity's annotated fields and click handler to its inflated layout. The
 * constructor finds each view by id under the source view, casts it to the field's type and stores
 * it in the activity. The four clickable views also get a listener that forwards to onWidgetClick,
 * and they are kept here so unbind can detach them. unbind reverses all of this and works only
 * once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class CharsGroupActivity_ViewBinding implements Unbinder {
  private CharsGroupActivity target;

  private View viewBack;

  private View viewShare;

  private View viewCs;

  private View viewCreateGroup;

  @UiThread
  public CharsGroupActivity_ViewBinding(CharsGroupActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharsGroupActivity_ViewBinding(final CharsGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants fail with the given description when an id is not in
    // the layout, so a missing view fails at bind time instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_chatgroup_back, "field 'mIvChatGroupBack' and method 'onWidgetClick'");
    target.mIvChatGroupBack = Utils.castView(view, R.id.iv_chatgroup_back, "field 'mIvChatGroupBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // then passes the clicked view to onWidgetClick, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chatgroup_share, "field 'mIvChatGroupShare' and method 'onWidgetClick'");
    target.mIvChatGroupShare = Utils.castView(view, R.id.iv_chatgroup_share, "field 'mIvChatGroupShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chatgroup_cs, "field 'mIvChatGroupCS' and method 'onWidgetClick'");
    target.mIvChatGroupCS = Utils.castView(view, R.id.iv_chatgroup_cs, "field 'mIvChatGroupCS'", ImageView.class);
    viewCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvChatGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_title, "field 'mTvChatGroupTitle'", TextView.class);
    target.mRvChatGroup = Utils.findRequiredViewAsType(source, R.id.rv_chatgroup, "field 'mRvChatGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_creategroup, "field 'mLlCreateGroup' and method 'onWidgetClick'");
    target.mLlCreateGroup = Utils.castView(view, R.id.ll_creategroup, "field 'mLlCreateGroup'", LinearLayoutCompat.class);
    viewCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharsGroupActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvChatGroupBack = null;
    target.mIvChatGroupShare = null;
    target.mIvChatGroupCS = null;
    target.mTvChatGroupTitle = null;
    target.mRvChatGroup = null;
    target.mLlCreateGroup = null;

    // Listeners are removed from the kept views so they stop calling into the activity, and then
    // the references are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCs.setOnClickListener(null);
    viewCs = null;
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
  }
}
