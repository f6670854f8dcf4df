/*
 * Binds the pay screen's views for Butter Knife. It finds each view by id in a source view, stores
 * it in the matching field of the activity, and routes taps on the WeChat, Alipay and pay views to
 * onWidgetClick through debouncing listeners. unbind clears these fields and listeners, and it may
 * run only once.
 */
package com.calrevia.orangecds.view.activity.mine.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class CommonPayActivity_ViewBinding implements Unbinder {
  private CommonPayActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View wechatView;

  private View alipayView;

  private View payView;

  @UiThread
  public CommonPayActivity_ViewBinding(CommonPayActivity target) {
    // With no source view given, lookup starts from the window's decor view, which contains the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPayActivity_ViewBinding(final CommonPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and is used in the exception thrown when the view is
    // missing or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onWidgetClick'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view;
    // The debouncing listener drops a tap that arrives while the previous tap is still being
    // handled, and then passes the clicked view on to onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onWidgetClick'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onWidgetClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPayActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvName = null;
    target.tvUnitPrice = null;
    target.tvTotalPrice = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvGoodsDesc = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and the
    // activity they refer to, alive.
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
