/*
 * Binds GuideImageFragment's single ImageView from the root view and nulls it on unbind. A second
 * unbind throws IllegalStateException, because target is cleared on the first.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class GuideImageFragment_ViewBinding implements Unbinder {
  private GuideImageFragment target;

  @UiThread
  public GuideImageFragment_ViewBinding(GuideImageFragment target, View source) {
    this.target = target;

    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGuide = null;
  }
}
