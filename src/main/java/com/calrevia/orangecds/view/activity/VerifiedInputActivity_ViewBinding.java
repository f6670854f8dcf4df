/*
 * Connects VerifiedInputActivity's annotated fields to views in its layout and routes clicks on
 * six views to the activity's onWidgetClick. The constructor looks up each view by id under a
 * source view and casts it to the field's type. For clickable views it also keeps the raw View in
 * a private field and attaches a debouncing listener. unbind reverses this: it drops the target,
 * nulls every bound field on the activity and detaches each stored listener. Every lookup is
 * required, so construction must happen after the activity's content view exists, and unbind may
 * run only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class VerifiedInputActivity_ViewBinding implements Unbinder {
   private VerifiedInputActivity target;

   /**
    * Raw views that received click listeners, kept so unbind can detach them. The last one,
    * tvOpenAgView, has no matching activity field and exists only for its click handler.
    */
   private View ibLeftView;
   private View tvRightView;
   private View llPhoneDoubtView;
   private View tvSendCodeView;
   private View btnCommitView;
   private View tvOpenAgView;

   @UiThread
   public VerifiedInputActivity_ViewBinding(VerifiedInputActivity target) {
      // Uses the window's decor view as the search root, so any view in the activity's whole
      // window hierarchy can be found.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public VerifiedInputActivity_ViewBinding(
           final VerifiedInputActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
      // the view has another type, so a layout change shows up here at bind time rather than as a
      // later null.
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      // For clickable views the lookup and the cast are split, so the same uncast View can both
      // fill the field and be stored for unbind.
      view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
      target.mIbLeftBack =
              Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
      ibLeftView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive before the first is handled, so
      // one tap reaches onWidgetClick once. Every clickable view here shares that one handler,
      // which must tell them apart by id.
      view.setOnClickListener(
              new DebouncingOnClickListener() {
                 @Override
                 public void doClick(View v) {
                    target.onWidgetClick(v);
                 }
              });
      view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
      target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
      tvRightView = view;
      view.setOnClickListener(
              new DebouncingOnClickListener() {
                 @Override
                 public void doClick(View v) {
                    target.onWidgetClick(v);
                 }
              });
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtVerifiedName =
              Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
      target.mEtVerifieIdentityNumber =
              Utils.findRequiredViewAsType(source, R.id.et_verified_identitynumber, "field 'mEtVerifieIdentityNumber'", EditText.class);
      target.mEtVerifiePhone =
              Utils.findRequiredViewAsType(source, R.id.et_verified_phone, "field 'mEtVerifiePhone'", EditText.class);
      target.mAccbVerified =
              Utils.findRequiredViewAsType(source, R.id.accb_verified_agreement, "field 'mAccbVerified'", AppCompatCheckBox.class);
      view = Utils.findRequiredView(source, R.id.ll_phone_doubt, "field 'mLlPhoneDoubt' and method 'onWidgetClick'");
      target.mLlPhoneDoubt =
              Utils.castView(view, R.id.ll_phone_doubt, "field 'mLlPhoneDoubt'", LinearLayoutCompat.class);
      llPhoneDoubtView = view;
      view.setOnClickListener(
              new DebouncingOnClickListener() {
                 @Override
                 public void doClick(View v) {
                    target.onWidgetClick(v);
                 }
              });
      target.mLlMessageMode =
              Utils.findRequiredViewAsType(source, R.id.ll_message_mode, "field 'mLlMessageMode'", LinearLayoutCompat.class);
      target.mTvToastMessage =
              Utils.findRequiredViewAsType(source, R.id.tv_toastmessage, "field 'mTvToastMessage'", TextView.class);
      target.mFlBankMode =
              Utils.findRequiredViewAsType(source, R.id.fl_bankmode, "field 'mFlBankMode'", FrameLayout.class);
      target.mEtVerifiedBankNumber =
              Utils.findRequiredViewAsType(source, R.id.et_verified_bank, "field 'mEtVerifiedBankNumber'", EditText.class);
      target.mEtCode =
              Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
      view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'mTvSendCode' and method 'onWidgetClick'");
      target.mTvSendCode =
              Utils.castView(view, R.id.tv_sendcode, "field 'mTvSendCode'", TextView.class);
      tvSendCodeView = view;
      view.setOnClickListener(
              new DebouncingOnClickListener() {
                 @Override
                 public void doClick(View v) {
                    target.onWidgetClick(v);
                 }
              });
      view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
      target.mBtnCommit =
              Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
      btnCommitView = view;
      view.setOnClickListener(
              new DebouncingOnClickListener() {
                 @Override
                 public void doClick(View v) {
                    target.onWidgetClick(v);
                 }
              });
      // Only a click handler is bound here: the view is required to exist but is never assigned to
      // an activity field.
      view = Utils.findRequiredView(source, R.id.tv_open_ag, "method 'onWidgetClick'");
      tvOpenAgView = view;
      view.setOnClickListener(
              new DebouncingOnClickListener() {
                 @Override
                 public void doClick(View v) {
                    target.onWidgetClick(v);
                 }
              });
   }

   @Override
   @CallSuper
   public void unbind() {
      VerifiedInputActivity target = this.target;
      // A second unbind finds target already null and throws instead of silently passing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Cleared before the fields are nulled, so the guard above trips on any later call.
      this.target = null;

      // Nulling the activity's fields lets the views be collected with the window even if the
      // activity object outlives it; code reading these fields afterwards sees null.
      target.mToolbar = null;
      target.mIbLeftBack = null;
      target.mTvRight = null;
      target.mTvTitle = null;
      target.mEtVerifiedName = null;
      target.mEtVerifieIdentityNumber = null;
      target.mEtVerifiePhone = null;
      target.mAccbVerified = null;
      target.mLlPhoneDoubt = null;
      target.mLlMessageMode = null;
      target.mTvToastMessage = null;
      target.mFlBankMode = null;
      target.mEtVerifiedBankNumber = null;
      target.mEtCode = null;
      target.mTvSendCode = null;
      target.mBtnCommit = null;

      // Each stored view's listener is removed, so no anonymous listener keeps a reference to the
      // activity through the view.
      ibLeftView.setOnClickListener(null);
      ibLeftView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      llPhoneDoubtView.setOnClickListener(null);
      llPhoneDoubtView = null;
      tvSendCodeView.setOnClickListener(null);
      tvSendCodeView = null;
      btnCommitView.setOnClickListener(null);
      btnCommitView = null;
      tvOpenAgView.setOnClickListener(null);
      tvOpenAgView = null;
   }
}
