/*
 * Binds PayActivity's views by id under a root view and routes clicks on the back button, the two
 * pay-option rows and the commit button to onWidgetClick, each through a
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can remove
 * their listeners after nulling every bound activity field. Because unbind clears target, it can
 * succeed only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private PayActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity fields are nulled.
   */
  private View viewLlWechatType;

  private View viewLlAliPayType;

  private View viewBtnCommit;

  private View viewIbLeft;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The back button is both a bound field and a click source, so its lookup text names both.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener drops rapid repeated clicks before passing the view to
    // onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", TextView.class);
    target.mTvCategoryBaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_categoryBaseDescription, "field 'mTvCategoryBaseDescription'", TextView.class);
    target.mTvPaySumMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum_money, "field 'mTvPaySumMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_type, "field 'mLlWechatType' and method 'onWidgetClick'");
    target.mLlWechatType = Utils.castView(view, R.id.ll_wechat_type, "field 'mLlWechatType'", LinearLayoutCompat.class);
    viewLlWechatType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_type, "field 'mLlAliPayType' and method 'onWidgetClick'");
    target.mLlAliPayType = Utils.castView(view, R.id.ll_alipay_type, "field 'mLlAliPayType'", LinearLayoutCompat.class);
    viewLlAliPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mCbtvWechatPay = Utils.findRequiredViewAsType(source, R.id.cbtv_wechat, "field 'mCbtvWechatPay'", CheckedTextView.class);
    target.mCbtvAliPay = Utils.findRequiredViewAsType(source, R.id.cbtv_alipay, "field 'mCbtvAliPay'", CheckedTextView.class);
    target.mTvCountMoney = Utils.findRequiredViewAsType(source, R.id.tv_countmoney, "field 'mTvCountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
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
    PayActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvPayName = null;
    target.mTvPayMoney = null;
    target.mTvPayInfo = null;
    target.mTvCategoryBaseDescription = null;
    target.mTvPaySumMoney = null;
    target.mLlWechatType = null;
    target.mLlAliPayType = null;
    target.mCbtvWechatPay = null;
    target.mCbtvAliPay = null;
    target.mTvCountMoney = null;
    target.mBtnCommit = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewLlWechatType.setOnClickListener(null);
    viewLlWechatType = null;
    viewLlAliPayType.setOnClickListener(null);
    viewLlAliPayType = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
