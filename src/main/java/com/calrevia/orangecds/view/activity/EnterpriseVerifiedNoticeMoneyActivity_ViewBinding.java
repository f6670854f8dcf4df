/*
 * Binds this notice activity's views by id and wires clicks. The back icon, the paying-account
 * label and the commit button each get a DebouncingOnClickListener that forwards to onWidgetClick,
 * which drops rapid repeat taps. The other views are only looked up and assigned to the activity's
 * fields. unbind reverses all of this: it clears the fields, removes the listeners and drops the
 * target so a second unbind throws.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

/**
 * Holds the target and the three clickable views so unbind can detach exactly the listeners it
 * set.
 */
public class EnterpriseVerifiedNoticeMoneyActivity_ViewBinding implements Unbinder {
  private EnterpriseVerifiedNoticeMoneyActivity target;

  private View viewCommit;

  private View viewSendAccount;

  private View viewIbLeft;

  @UiThread
  public EnterpriseVerifiedNoticeMoneyActivity_ViewBinding(
      EnterpriseVerifiedNoticeMoneyActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseVerifiedNoticeMoneyActivity_ViewBinding(
      final EnterpriseVerifiedNoticeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description in its message if the id is absent
    // or of another type, so layout mismatches fail at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Clickable views are found and cast in two steps because the same view is needed both as the
    // field value and as the listener host.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // Debouncing means one tap among several fast ones reaches onWidgetClick, so a double tap on
    // back does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCompanySendMoney = Utils.findRequiredViewAsType(source, R.id.tv_company_send_money, "field 'mTvCompanySendMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_send_account, "field 'mTvCompanySendAccount' and method 'onWidgetClick'");
    target.mTvCompanySendAccount = Utils.castView(view, R.id.tv_company_send_account, "field 'mTvCompanySendAccount'", TextView.class);
    viewSendAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvCompanySendBankName = Utils.findRequiredViewAsType(source, R.id.tv_company_send_bank_name, "field 'mTvCompanySendBankName'", TextView.class);
    target.mTvCompanySendCBankName = Utils.findRequiredViewAsType(source, R.id.tv_company_send_cbankname, "field 'mTvCompanySendCBankName'", TextView.class);
    target.mTvCompanySendBackUp = Utils.findRequiredViewAsType(source, R.id.tv_company_send_backup, "field 'mTvCompanySendBackUp'", TextView.class);
    target.mTvCompanyUseName = Utils.findRequiredViewAsType(source, R.id.tv_company_use_name, "field 'mTvCompanyUseName'", TextView.class);
    target.mTvCompanyUseAccount = Utils.findRequiredViewAsType(source, R.id.tv_company_use_account, "field 'mTvCompanyUseAccount'", TextView.class);
    target.mTvCompanyUseAccountLast = Utils.findRequiredViewAsType(source, R.id.tv_company_use_account_last, "field 'mTvCompanyUseAccountLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewCommit = view;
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
    EnterpriseVerifiedNoticeMoneyActivity target = this.target;
    // target is cleared before the fields, so a second call hits this check and throws instead of
    // touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvCompanySendMoney = null;
    target.mTvCompanySendAccount = null;
    target.mTvCompanySendBankName = null;
    target.mTvCompanySendCBankName = null;
    target.mTvCompanySendBackUp = null;
    target.mTvCompanyUseName = null;
    target.mTvCompanyUseAccount = null;
    target.mTvCompanyUseAccountLast = null;
    target.mBtnCommit = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewSendAccount.setOnClickListener(null);
    viewSendAccount = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
