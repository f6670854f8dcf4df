/*
 * Fills a HeaderBannerView's banner pager, index-dot container and banner layout fields from a
 * bound view tree, and clears them again on unbind. Each lookup must find a view of the stated
 * type, and unbind may run only once per binding.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class HeaderBannerView_ViewBinding implements Unbinder {
  private HeaderBannerView target;

  @UiThread
  public HeaderBannerView_ViewBinding(HeaderBannerView target, View source) {
    this.target = target;

    target.nvpBanner = Utils.findRequiredViewAsType(source, R.id.nvp_banner, "field 'nvpBanner'", NoScrollViewPager.class);
    target.llIndexContainer = Utils.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBannerView target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvpBanner = null;
    target.llIndexContainer = null;
    target.rlBanner = null;
  }
}
