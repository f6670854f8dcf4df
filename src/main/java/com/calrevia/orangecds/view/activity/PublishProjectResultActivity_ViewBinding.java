/*
 * Connects a PublishProjectResultActivity to the views of a layout tree and releases them again.
 * The constructor looks up each required view by id in the source view and stores it in the
 * activity's fields. Two of those views, the left image button and the buy-server button, get
 * click listeners that call the activity's onWidgetClick. unbind reverses every step and may run
 * only once for each binding.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class PublishProjectResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PublishProjectResultActivity target;

  /**
   * Kept so unbind can remove the click listener again after the activity field has been cleared.
   */
  private View ibLeftView;

  private View buyServerView;

  @UiThread
  public PublishProjectResultActivity_ViewBinding(PublishProjectResultActivity target) {
    // With no source given, the lookup runs over the whole window through its decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProjectResultActivity_ViewBinding(final PublishProjectResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description string is used only to name the field and the method when the required view
    // cannot be found or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    // DebouncingOnClickListener runs doClick for only one click when several arrive at once, so a
    // double tap does not call onWidgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContactTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_time, "field 'mTvContactTime'", TextView.class);
    target.mTvServerName = Utils.findRequiredViewAsType(source, R.id.tv_servername, "field 'mTvServerName'", TextView.class);
    target.mTvBuyHistory = Utils.findRequiredViewAsType(source, R.id.tv_buyhistory, "field 'mTvBuyHistory'", TextView.class);
    target.mTvServerDetails = Utils.findRequiredViewAsType(source, R.id.tv_serverdetails, "field 'mTvServerDetails'", TextView.class);
    target.mTvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pricediscount, "field 'mTvPriceDiscount'", TextView.class);
    target.mTvServerPrice = Utils.findRequiredViewAsType(source, R.id.tv_serverprice, "field 'mTvServerPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buyserver, "field 'mBtnBuyServer' and method 'onWidgetClick'");
    target.mBtnBuyServer = Utils.castView(view, R.id.btn_buyserver, "field 'mBtnBuyServer'", Button.class);
    buyServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mRvCommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvCommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProjectResultActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views, so a failure further down still leaves the binding
    // marked as released.
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mTvContactTime = null;
    target.mTvServerName = null;
    target.mTvBuyHistory = null;
    target.mTvServerDetails = null;
    target.mTvPriceDiscount = null;
    target.mTvServerPrice = null;
    target.mBtnBuyServer = null;
    target.mRvCommend = null;

    // Removing the listeners drops the anonymous instances that hold the activity, so the view
    // tree no longer keeps it reachable.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    buyServerView.setOnClickListener(null);
    buyServerView = null;
  }
}
