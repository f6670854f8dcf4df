/*
 * Connects SettingActivity's views to its fields and click handler, and undoes that wiring. The
 * constructor looks up each view by id under a root, stores eleven of them in the activity's
 * fields, and gives the nine clickable ones a debounced listener that forwards to onWidgetClick.
 * Those nine are also kept here so unbind can detach their listeners. unbind may run only once per
 * instance, after the constructor; a second call throws.
 */
package com.calrevia.orangecds.view.activity.mine.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, whose first step nulls it, so a second unbind can detect the earlier
   * one.
   */
  private SettingActivity target;

  private View viewBtnEsc;

  private View viewIbLeft;

  private View viewLlAbout;

  private View viewLlAgreement;

  private View viewLlAccountSafety;

  private View viewLlRecommendSetting;

  private View viewLlPushSetting;

  private View viewLlUpgrade;

  private View viewLlShare;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout or the view has
    // the wrong type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // Each listener debounces rapid repeat clicks before calling onWidgetClick with the clicked
    // view, whose id picks the switch case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onWidgetClick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayoutCompat.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onWidgetClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayoutCompat.class);
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "field 'mLlUpgrade' and method 'onWidgetClick'");
    target.mLlUpgrade = Utils.castView(view, R.id.ll_upgrade, "field 'mLlUpgrade'", LinearLayoutCompat.class);
    viewLlUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safety, "field 'mLlAccountSafety' and method 'onWidgetClick'");
    target.mLlAccountSafety = Utils.castView(view, R.id.ll_account_safety, "field 'mLlAccountSafety'", LinearLayoutCompat.class);
    viewLlAccountSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvUpgradeMsg = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_msg, "field 'mTvUpgradeMsg'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    target.llEsc = Utils.findRequiredViewAsType(source, R.id.ll_esc, "field 'llEsc'", LinearLayoutCompat.class);
    // The last four clickable ids have no field in the activity, so they are only found, stored
    // here and given listeners.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onWidgetClick'");
    viewLlAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_esc, "method 'onWidgetClick'");
    viewBtnEsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_setting, "method 'onWidgetClick'");
    viewLlPushSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_setting, "method 'onWidgetClick'");
    viewLlRecommendSetting = view;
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
    SettingActivity target = this.target;
    // Nulling target before clearing makes this check fail on any later call, so repeated
    // unbinding is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to views from the layout it is
    // leaving.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mLlShare = null;
    target.mLlAbout = null;
    target.mLlUpgrade = null;
    target.mLlAccountSafety = null;
    target.mTvUpgradeMsg = null;
    target.mTvVersion = null;
    target.mIvPoint = null;
    target.llEsc = null;

    // Removing each listener drops the anonymous classes that hold the final target, so the views
    // no longer refer back to the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewLlUpgrade.setOnClickListener(null);
    viewLlUpgrade = null;
    viewLlAccountSafety.setOnClickListener(null);
    viewLlAccountSafety = null;
    viewLlAgreement.setOnClickListener(null);
    viewLlAgreement = null;
    viewBtnEsc.setOnClickListener(null);
    viewBtnEsc = null;
    viewLlPushSetting.setOnClickListener(null);
    viewLlPushSetting = null;
    viewLlRecommendSetting.setOnClickListener(null);
    viewLlRecommendSetting = null;
  }
}
