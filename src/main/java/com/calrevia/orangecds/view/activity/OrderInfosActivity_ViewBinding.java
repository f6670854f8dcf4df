/*
 * Connects OrderInfosActivity's order-detail fields to its layout and sends clicks from four views
 * to the activity's single onWidgetClick, which must tell them apart by view id. The four views
 * are the back button, the open-by-order row, the copy text and the call text. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. Each
 * clickable view is kept in its own field so unbind can detach its listener after nulling the
 * activity's fields, and a second unbind throws.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class OrderInfosActivity_ViewBinding implements Unbinder {
  private OrderInfosActivity target;

  /**
   * This field and the next three hold the clickable views only for unbind; the activity reaches
   * them through its own fields.
   */
  private View ibLeftView;

  private View llOpenByOrderView;

  private View tvOrderCopyView;

  private View tvCallPhoneView;

  @UiThread
  public OrderInfosActivity_ViewBinding(OrderInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Declared final so the anonymous listeners below can call back into target.
   */
  @UiThread
  public OrderInfosActivity_ViewBinding(final OrderInfosActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A view that is both a field and a click source is fetched once, cast for the field and then
    // given a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // Debounced so rapid repeat taps are dropped before onWidgetClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    // Same pattern as ib_left; the activity's handler receives this view and must branch on
    // R.id.ll_open_byorder.
    view = Utils.findRequiredView(source, R.id.ll_open_byorder, "field 'mLlOpenByOrder' and method 'onWidgetClick'");
    target.mLlOpenByOrder = Utils.castView(view, R.id.ll_open_byorder, "field 'mLlOpenByOrder'", LinearLayoutCompat.class);
    llOpenByOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mIvDefaultImg = Utils.findRequiredViewAsType(source, R.id.iv_default_img, "field 'mIvDefaultImg'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    // Routed to onWidgetClick like the other clickable views, so only the id tells it apart.
    view = Utils.findRequiredView(source, R.id.tv_order_copy, "field 'mTvOrderCopy' and method 'onWidgetClick'");
    target.mTvOrderCopy = Utils.castView(view, R.id.tv_order_copy, "field 'mTvOrderCopy'", TextView.class);
    tvOrderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    // Plain lookups like this one throw, naming the field, if the layout lacks the id or holds a
    // different view type.
    target.mLlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_time, "field 'mLlOrderPayTime'", LinearLayoutCompat.class);
    target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'", TextView.class);
    target.mllGoodsName = Utils.findRequiredViewAsType(source, R.id.ll_goods_name, "field 'mllGoodsName'", LinearLayoutCompat.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mLLGoodsPhone = Utils.findRequiredViewAsType(source, R.id.ll_goods_phone, "field 'mLLGoodsPhone'", LinearLayoutCompat.class);
    target.mTvGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_goods_phone, "field 'mTvGoodsPhone'", TextView.class);
    // The last of the four clickable views, again sharing onWidgetClick.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onWidgetClick'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mLlGoodsProPrigram = Utils.findRequiredViewAsType(source, R.id.ll_goods_proprogram, "field 'mLlGoodsProPrigram'", LinearLayoutCompat.class);
    target.mTvProProgramDetails = Utils.findRequiredViewAsType(source, R.id.tv_proprogram_details, "field 'mTvProProgramDetails'", TextView.class);
    // Only the reference is bound here; no adapter or listener is attached.
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfosActivity target = this.target;
    // Rejects a second call, since target is set to null just below on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvOrderStatus = null;
    target.mIvOrderStatus = null;
    target.mLlOpenByOrder = null;
    target.mIvDefaultImg = null;
    target.mTvOrderName = null;
    target.mTvOrderPrice = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCopy = null;
    target.mTvOrderCreateTime = null;
    target.mLlOrderPayTime = null;
    target.mTvOrderPayTime = null;
    target.mllGoodsName = null;
    target.mTvGoodsName = null;
    target.mLLGoodsPhone = null;
    target.mTvGoodsPhone = null;
    target.mTvCallPhone = null;
    target.mLlGoodsProPrigram = null;
    target.mTvProProgramDetails = null;
    target.mRvFiles = null;

    // Listeners are removed only after the fields are cleared, and each stored view is then
    // dropped so the binding holds no views.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    llOpenByOrderView.setOnClickListener(null);
    llOpenByOrderView = null;
    tvOrderCopyView.setOnClickListener(null);
    tvOrderCopyView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
  }
}
