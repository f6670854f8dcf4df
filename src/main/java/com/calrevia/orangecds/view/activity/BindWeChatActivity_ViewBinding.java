/*
 * Connects BindWeChatActivity's annotated view fields and its onWidgetClick handler to the
 * inflated layout. The constructor looks up every view under source (the window's decor view in
 * the one-argument form) and writes it into the target's fields. For the five clickable views it
 * also keeps a private reference and installs a DebouncingOnClickListener that forwards to
 * onWidgetClick. unbind reverses all of this, and a second call throws.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class BindWeChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null serves as the "already cleared" marker.
   */
  private BindWeChatActivity target;

  /**
   * This field and the four below hold the clickable views so that unbind can detach their
   * listeners without looking them up again.
   */
  private View view2131296771;

  private View view2131296454;

  private View view2131298001;

  private View view2131297038;

  private View view2131297059;

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatActivity_ViewBinding(final BindWeChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type; the quoted text names the field
    // in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up and cast in two steps because the same view is also kept and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    this.view2131296771 = view;
    // The debouncing listener drops a repeat click that arrives before a pending one has been
    // handled; every branch forwards to the same onWidgetClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCivUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_usericon, "field 'mCivUserIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLlCodeMode = Utils.findRequiredViewAsType(source, R.id.ll_code_mode, "field 'mLlCodeMode'", LinearLayoutCompat.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'mTvSendCode' and method 'onWidgetClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_sendcode, "field 'mTvSendCode'", TextView.class);
    this.view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mLlRegPassWordMode = Utils.findRequiredViewAsType(source, R.id.ll_reg_password_mode, "field 'mLlRegPassWordMode'", LinearLayoutCompat.class);
    target.mEtRegPassword = Utils.findRequiredViewAsType(source, R.id.et_reg_password, "field 'mEtRegPassword'", EditText.class);
    target.mLlPickIdentityMode = Utils.findRequiredViewAsType(source, R.id.ll_pick_identity_mode, "field 'mLlPickIdentityMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_mode, "field 'mLlPublishMode' and method 'onWidgetClick'");
    target.mLlPublishMode = Utils.castView(view, R.id.ll_publish_mode, "field 'mLlPublishMode'", LinearLayoutCompat.class);
    this.view2131298001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mIvPublishId = Utils.findRequiredViewAsType(source, R.id.iv_publish_id, "field 'mIvPublishId'", ImageView.class);
    target.mTvPublishId = Utils.findRequiredViewAsType(source, R.id.tv_publish_id, "field 'mTvPublishId'", TextView.class);
    target.mTvPublishId1 = Utils.findRequiredViewAsType(source, R.id.tv_publish_id_1, "field 'mTvPublishId1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_staff_mode, "field 'mLlStaffMode' and method 'onWidgetClick'");
    target.mLlStaffMode = Utils.castView(view, R.id.ll_staff_mode, "field 'mLlStaffMode'", LinearLayoutCompat.class);
    this.view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mIvStaffId = Utils.findRequiredViewAsType(source, R.id.iv_staff_id, "field 'mIvStaffId'", ImageView.class);
    target.mTvStaffId = Utils.findRequiredViewAsType(source, R.id.tv_staff_id, "field 'mTvStaffId'", TextView.class);
    target.mTvStaffId1 = Utils.findRequiredViewAsType(source, R.id.tv_staff_id_1, "field 'mTvStaffId1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    this.view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWeChatActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field wipe, so a failure below still leaves this binding marked as
    // unbound.
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mEtPhone = null;
    target.mLlCodeMode = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mLlRegPassWordMode = null;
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
    target.mBtnSubmit = null;

    // Each anonymous listener captures target, so removing it drops the views' references back to
    // the activity.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131298001.setOnClickListener(null);
    view2131298001 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
