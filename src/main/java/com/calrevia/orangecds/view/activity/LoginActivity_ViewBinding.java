/*
 * Binds LoginActivity's layout views to the activity's fields and routes clicks on eleven of them
 * to its onWidgetClick method. The constructor looks up each id under a root view, casts the view
 * to the field's type and stores it on the activity. Views that take clicks are also kept in this
 * object's own fields. unbind reverses this: it nulls the activity's view fields, removes each
 * stored click listener and drops the activity reference, and it may run only once per binding.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the constructor sets it and unbind nulls it, and unbind uses that null to
   * detect a second call.
   */
  private LoginActivity target;

  /**
   * Each view field of this kind holds a view that was given a click listener, so unbind can later
   * detach that listener; there is one per click-bound id.
   */
  private View ivCloseView;

  private View llStaffModeView;

  private View btnLoginView;

  private View llPublishModeView;

  private View tvPrivacyAg1View;

  private View tvSendView;

  private View tvPrivacyAg2View;

  private View tvPasswordTypeView;

  private View tvWeChatTypeView;

  private View tvPrivacyMyMessageView;

  private View tvForgetPasswordView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole content
   * hierarchy can be found; the activity's layout must already be set when this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view: the view is found once, cast into the activity field,
    // remembered in this object, then given its listener.
    View view;
    target.mLlActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mLlActionBar'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onWidgetClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession. Every click
    // view here forwards to the same target.onWidgetClick with the clicked view, so the handler
    // can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLlCodeMode = Utils.findRequiredViewAsType(source, R.id.ll_code_mode, "field 'mLlCodeMode'", LinearLayoutCompat.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onWidgetClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlPasswordMode = Utils.findRequiredViewAsType(source, R.id.ll_password_mode, "field 'mLlPasswordMode'", LinearLayoutCompat.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onWidgetClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword, "field 'mTvForgetPassword' and method 'onWidgetClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forgetpassword, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The id tv_password_type fills the field mTvLoginType, so ids and field names differ here;
    // search by id when editing the layout.
    view = Utils.findRequiredView(source, R.id.tv_password_type, "field 'mTvLoginType' and method 'onWidgetClick'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_password_type, "field 'mTvLoginType'", TextView.class);
    tvPasswordTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weichat_type, "field 'mTvWeChatType' and method 'onWidgetClick'");
    target.mTvWeChatType = Utils.castView(view, R.id.tv_weichat_type, "field 'mTvWeChatType'", TextView.class);
    tvWeChatTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // tv_privacy_ag1 fills mTvPrivacyAg and tv_privacy_ag2 fills mTvPrivacyAg1, so the numeric
    // suffixes of ids and fields are offset by one.
    view = Utils.findRequiredView(source, R.id.tv_privacy_ag1, "field 'mTvPrivacyAg' and method 'onWidgetClick'");
    target.mTvPrivacyAg = Utils.castView(view, R.id.tv_privacy_ag1, "field 'mTvPrivacyAg'", TextView.class);
    tvPrivacyAg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_ag2, "field 'mTvPrivacyAg1' and method 'onWidgetClick'");
    target.mTvPrivacyAg1 = Utils.castView(view, R.id.tv_privacy_ag2, "field 'mTvPrivacyAg1'", TextView.class);
    tvPrivacyAg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_my_message, "field 'mTvMessage' and method 'onWidgetClick'");
    target.mTvMessage = Utils.castView(view, R.id.tv_privacy_my_message, "field 'mTvMessage'", TextView.class);
    tvPrivacyMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mLlRegPasswordMode = Utils.findRequiredViewAsType(source, R.id.ll_reg_password_mode, "field 'mLlRegPasswordMode'", LinearLayoutCompat.class);
    target.mEtRegPassword = Utils.findRequiredViewAsType(source, R.id.et_reg_password, "field 'mEtRegPassword'", EditText.class);
    target.mLlPickIdentityMode = Utils.findRequiredViewAsType(source, R.id.ll_pick_identity_mode, "field 'mLlPickIdentityMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_mode, "field 'mLlPublishMode' and method 'onWidgetClick'");
    target.mLlPublishMode = Utils.castView(view, R.id.ll_publish_mode, "field 'mLlPublishMode'", LinearLayoutCompat.class);
    llPublishModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mIvPublishId = Utils.findRequiredViewAsType(source, R.id.iv_publish_id, "field 'mIvPublishId'", ImageView.class);
    target.mTvPublishId = Utils.findRequiredViewAsType(source, R.id.tv_publish_id, "field 'mTvPublishId'", TextView.class);
    target.mTvPublishId1 = Utils.findRequiredViewAsType(source, R.id.tv_publish_id_1, "field 'mTvPublishId1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_staff_mode, "field 'mLlStaffMode' and method 'onWidgetClick'");
    target.mLlStaffMode = Utils.castView(view, R.id.ll_staff_mode, "field 'mLlStaffMode'", LinearLayoutCompat.class);
    llStaffModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mIvStaffId = Utils.findRequiredViewAsType(source, R.id.iv_staff_id, "field 'mIvStaffId'", ImageView.class);
    target.mTvStaffId = Utils.findRequiredViewAsType(source, R.id.tv_staff_id, "field 'mTvStaffId'", TextView.class);
    target.mTvStaffId1 = Utils.findRequiredViewAsType(source, R.id.tv_staff_id_1, "field 'mTvStaffId1'", TextView.class);
    // The error text view takes no click listener, like the other fields bound by type alone.
    target.mTvLoginErrorTxt = Utils.findRequiredViewAsType(source, R.id.login_error_text_tip, "field 'mTvLoginErrorTxt'", TextView.class);
  }

  /**
   * May be called at most once: a second call finds target null and throws IllegalStateException.
   * The reference is cleared before anything else, so the binding is marked released even if a
   * later step fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be released while the activity object
    // lives on.
    target.mLlActionBar = null;
    target.mIvClose = null;
    target.mEtPhone = null;
    target.mLlCodeMode = null;
    target.mEtCode = null;
    target.mTvSend = null;
    target.mLlPasswordMode = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvForgetPassword = null;
    target.mTvLoginType = null;
    target.mTvWeChatType = null;
    target.mTvPrivacyAg = null;
    target.mTvPrivacyAg1 = null;
    target.mTvMessage = null;
    target.mLlRegPasswordMode = null;
    target.mEtRegPassword = null;
    target.mLlPickIdentityMode = null;
    target.mLlPublishMode = null;
    target.mIvPublishId = null;
    target.mTvPublishId = null;
    target.mTvPublishId1 = null;
    target.mLlStaffMode = null;
    target.mIvStaffId = null;
    target.mTvStaffId = null;
    target.mTvStaffId1 = null;
    target.mTvLoginErrorTxt = null;

    // Each listener's anonymous class holds the activity, so removing it breaks the
    // view-to-activity reference; the view field is then dropped.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvPasswordTypeView.setOnClickListener(null);
    tvPasswordTypeView = null;
    tvWeChatTypeView.setOnClickListener(null);
    tvWeChatTypeView = null;
    tvPrivacyAg1View.setOnClickListener(null);
    tvPrivacyAg1View = null;
    tvPrivacyAg2View.setOnClickListener(null);
    tvPrivacyAg2View = null;
    tvPrivacyMyMessageView.setOnClickListener(null);
    tvPrivacyMyMessageView = null;
    llPublishModeView.setOnClickListener(null);
    llPublishModeView = null;
    llStaffModeView.setOnClickListener(null);
    llStaffModeView = null;
  }
}
