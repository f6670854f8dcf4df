/*
 * Binds the views of UserInfoShowActivity's layout into its fields, and sends clicks on the back
 * button and the edit button to its onWidgetClick. The constructor looks up each view by id under
 * a source view, and Butter Knife's Utils fails if a view is missing or has the wrong type. The
 * two clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field and may run only once per binding.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoShowActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private UserInfoShowActivity target;

  /**
   * Held only so unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View ibLeftBackView;

  private View btnEditView;

  @UiThread
  public UserInfoShowActivity_ViewBinding(UserInfoShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoShowActivity_ViewBinding(final UserInfoShowActivity target, View source) {
    this.target = target;

    View view;
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayoutCompat.class);
    // Fetched as a plain View first, so the same reference can be cast into the typed field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ib_left_back, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left_back, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftBackView = view;
    // The debouncing listener filters rapid repeat clicks before doClick, which passes the clicked
    // view on so onWidgetClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mCivUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_usericon, "field 'mCivUserIcon'", CircleImageView.class);
    target.mIvUserTypeHide = Utils.findRequiredViewAsType(source, R.id.iv_user_type_hide, "field 'mIvUserTypeHide'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mTvUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_usercompany, "field 'mTvUserCompany'", TextView.class);
    target.mLlUserCompany = Utils.findRequiredViewAsType(source, R.id.ll_usercompany, "field 'mLlUserCompany'", LinearLayoutCompat.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_useraddress, "field 'mTvUserAddress'", TextView.class);
    target.mTvFieldStr = Utils.findRequiredViewAsType(source, R.id.tv_fieldstr, "field 'mTvFieldStr'", TextView.class);
    target.mTvSpecialtStr = Utils.findRequiredViewAsType(source, R.id.tv_specialtystr, "field 'mTvSpecialtStr'", TextView.class);
    target.mLlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'mLlCompanyInfo'", LinearLayoutCompat.class);
    target.mTvEnterpriseProfiles = Utils.findRequiredViewAsType(source, R.id.tv_enterpriseProfiles, "field 'mTvEnterpriseProfiles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onWidgetClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    btnEditView = view;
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
    UserInfoShowActivity target = this.target;
    // A second unbind throws here rather than calling setOnClickListener on the already cleared
    // views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLlToolbar = null;
    target.mIbLeftBack = null;
    target.mCivUserIcon = null;
    target.mIvUserTypeHide = null;
    target.mTvUserName = null;
    target.mTvUserCompany = null;
    target.mLlUserCompany = null;
    target.mTvUserAddress = null;
    target.mTvFieldStr = null;
    target.mTvSpecialtStr = null;
    target.mLlCompanyInfo = null;
    target.mTvEnterpriseProfiles = null;
    target.mBtnEdit = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer hold the activity.
    ibLeftBackView.setOnClickListener(null);
    ibLeftBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
