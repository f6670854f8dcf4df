/*
 * Binds the search activity's toolbar, back button, search field and list from its layout, and
 * sends back-button clicks to onWidgetClick; unbind undoes all of it. The one-argument constructor
 * searches the window's decor view, so it needs the content view already set. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

public class FullTextSearchChatGroupActivity_ViewBinding implements Unbinder {
  private FullTextSearchChatGroupActivity target;

  private View leftBackView;

  @UiThread
  public FullTextSearchChatGroupActivity_ViewBinding(FullTextSearchChatGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullTextSearchChatGroupActivity_ViewBinding(final FullTextSearchChatGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left_back, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left_back, "field 'mIbLeftBack'", ImageButton.class);
    // The back button view is kept so unbind can remove its click listener.
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Required views: binding fails with the quoted field name if the layout lacks the id.
    target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchKey'", EditTextWithDel.class);
    target.mRvFullSearchPro = Utils.findRequiredViewAsType(source, R.id.rv_contextsearchpro, "field 'mRvFullSearchPro'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullTextSearchChatGroupActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mEtSearchKey = null;
    target.mRvFullSearchPro = null;

    // Removing the listener drops the button's reference back to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
