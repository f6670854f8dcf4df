/*
 * Binds the views of FastPublishProjectActivity by id and routes clicks on four of them to its
 * onWidgetClick. The constructor fills each field, failing if a required view is missing or has
 * the wrong type. It keeps each clicked view so that unbind can detach its listener. unbind nulls
 * every field and listener and may run only once.
 */
package com.calrevia.orangecds.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class FastPublishProjectActivity_ViewBinding implements Unbinder {
  private FastPublishProjectActivity target;

  private View ibLeftView;

  private View sendCodeView;

  private View commitView;

  private View switchView;

  @UiThread
  public FastPublishProjectActivity_ViewBinding(FastPublishProjectActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastPublishProjectActivity_ViewBinding(final FastPublishProjectActivity target,
      View source) {
    this.target = target;

    // Each field lookup goes through findRequiredView calls that throw with the quoted field name
    // if the id is not found.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    // Every clickable view gets a DebouncingOnClickListener that forwards to onWidgetClick, so
    // rapid repeat clicks are dropped before they reach the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtProjectBody = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_body, "field 'mEtProjectBody'", EditText.class);
    target.mEtProjectContactPhone = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_perphone, "field 'mEtProjectContactPhone'", EditText.class);
    target.mFlCodeMode = Utils.findRequiredViewAsType(source, R.id.fl_verification_code_mode, "field 'mFlCodeMode'", FrameLayout.class);
    target.mEtProjectVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_verification_code, "field 'mEtProjectVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_projectrelease_sendcode, "field 'mTvProjectSendCode' and method 'onWidgetClick'");
    target.mTvProjectSendCode = Utils.castView(view, R.id.tv_projectrelease_sendcode, "field 'mTvProjectSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mAcbPublishAgreement = Utils.findRequiredViewAsType(source, R.id.accb_publish_agreement, "field 'mAcbPublishAgreement'", AppCompatCheckBox.class);
    target.mTvOpenAg = Utils.findRequiredViewAsType(source, R.id.tv_open_ag, "field 'mTvOpenAg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_projectrelease_commit, "field 'mBtnProjectCommit' and method 'onWidgetClick'");
    target.mBtnProjectCommit = Utils.castView(view, R.id.btn_projectrelease_commit, "field 'mBtnProjectCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_projectrelease_swich, "field 'mBtnProjectLeaseSwich' and method 'onWidgetClick'");
    target.mBtnProjectLeaseSwich = Utils.castView(view, R.id.btn_projectrelease_swich, "field 'mBtnProjectLeaseSwich'", Button.class);
    switchView = view;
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
    FastPublishProjectActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mEtProjectBody = null;
    target.mEtProjectContactPhone = null;
    target.mFlCodeMode = null;
    target.mEtProjectVerificationCode = null;
    target.mTvProjectSendCode = null;
    target.mAcbPublishAgreement = null;
    target.mTvOpenAg = null;
    target.mBtnProjectCommit = null;
    target.mBtnProjectLeaseSwich = null;

    // Listeners are removed from the kept views, so they no longer call into the released
    // activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
