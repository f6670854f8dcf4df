/*
 * Binds WelcomeActivity's image, context text and skip label from its layout, and sends clicks on
 * the image and on the skip label to onWidgetClick. Both clickable views are kept so unbind can
 * clear their listeners after it nulls the activity's fields. unbind works once and throws if it
 * is called again.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View ivWelcomeView;

  private View tvSkipView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Roots the lookups at the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then cast. A missing id or a view of the wrong
    // class throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_welcome, "field 'mIvWelcome' and method 'onWidgetClick'");
    target.mIvWelcome = Utils.castView(view, R.id.iv_welcome, "field 'mIvWelcome'", ImageView.class);
    ivWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // mTvContext gets no listener, so unbind only has to null it.
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onWidgetClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails at this check rather than
    // part-way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWelcome = null;
    target.mTvContext = null;
    target.mTvSkip = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    ivWelcomeView.setOnClickListener(null);
    ivWelcomeView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
