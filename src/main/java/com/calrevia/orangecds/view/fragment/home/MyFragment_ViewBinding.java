/*
 * Binds the views of a fragment's layout to fields of a MyFragment and routes the clicks of 25
 * views to its onWidgetClick method. The constructor looks up each view by resource id inside the
 * given root view. It stores typed references in 18 fields of the fragment, or in some cases only
 * in this object, and attaches a click listener that forwards to the fragment. unbind undoes that
 * work once: it clears the fragment's fields and removes every listener it attached. Adding a
 * bound view means touching the field list, the constructor and unbind together, or the view will
 * be left with a listener or a stale reference.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose onWidgetClick receives clicks. unbind sets it to
   * null, so a null value marks this binding as already cleared.
   */
  private MyFragment target;

  /**
   * Each view field from here on holds a view that got a click listener. The reference is kept
   * only so unbind can detach that listener, because many of these views have no matching field on
   * the fragment.
   */
  private View viewIvMyHead;

  private View viewIvToolbarHead;

  private View viewTvMyUsername;

  private View viewTvOrderUnpaid;

  private View viewTvVerifiedPersonStatus;

  private View viewTvVerifiedCompanyStatus;

  private View viewLlMyIntegral;

  private View viewTvAboutUs;

  private View viewTvMyProject;

  private View viewTvMyDataStation;

  private View viewTvContactCustomer;

  private View viewIvMyWallet;

  private View viewIvMySetting;

  private View viewTvMyRelease;

  private View viewTvMyTender;

  private View viewTvOrderAll;

  private View viewTvOrderComplete;

  private View viewTvMyProjectTeam;

  private View viewTvHelpCenter;

  private View viewLlSignIntegral;

  private View viewTvMyRights;

  private View viewLlInviteGift;

  private View viewTvMyInvoice;

  private View viewRlBusinessCar;

  private View viewTvMyCoupon;

  /**
   * Must run on the main thread, after the layout holding source has been inflated. Each lookup
   * throws IllegalStateException if its id is missing from source or the view has the wrong type,
   * so a layout change that drops one of these ids fails here rather than on a later click.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the view is absent or not
    // a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view both fills a field and takes a click, so it is looked up untyped first. The same
    // View object is then cast for the fragment field and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onWidgetClick'");
    target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
    this.viewIvMyHead = view;
    // The anonymous listener captures target. Every listener in this constructor calls the same
    // onWidgetClick, so that method has to tell the clicked view apart, for example by its id. The
    // debouncing base class from the library filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_head, "field 'ivToolbarHead' and method 'onWidgetClick'");
    target.ivToolbarHead = Utils.castView(view, R.id.iv_toolbar_head, "field 'ivToolbarHead'", CircleImageView.class);
    this.viewIvToolbarHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // These views only fill fields and get no listener, so no extra reference is kept for them.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_flag, "field 'ivUserFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_username, "field 'mTvMyUserName' and method 'onWidgetClick'");
    target.mTvMyUserName = Utils.castView(view, R.id.tv_my_username, "field 'mTvMyUserName'", TextView.class);
    this.viewTvMyUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.flName = Utils.findRequiredViewAsType(source, R.id.fl_name, "field 'flName'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_unpaid, "field 'mTvOrderUnpaid' and method 'onWidgetClick'");
    target.mTvOrderUnpaid = Utils.castView(view, R.id.tv_order_unpaid, "field 'mTvOrderUnpaid'", TextView.class);
    this.viewTvOrderUnpaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_person_status, "field 'tvVerifiedPersonStatus' and method 'onWidgetClick'");
    target.tvVerifiedPersonStatus = Utils.castView(view, R.id.tv_verified_person_status, "field 'tvVerifiedPersonStatus'", TextView.class);
    this.viewTvVerifiedPersonStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_company_status, "field 'tvVerifiedCompanyStatus' and method 'onWidgetClick'");
    target.tvVerifiedCompanyStatus = Utils.castView(view, R.id.tv_verified_company_status, "field 'tvVerifiedCompanyStatus'", TextView.class);
    this.viewTvVerifiedCompanyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBuyOrRenew = Utils.findRequiredViewAsType(source, R.id.iv_buy_or_renew, "field 'ivBuyOrRenew'", ImageView.class);
    target.appBarTopic = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarTopic'", AppBarLayout.class);
    target.tvToolbarName = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tvToolbarName'", TextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.mGroupReadPoint = Utils.findRequiredView(source, R.id.group_read_point, "field 'mGroupReadPoint'");
    // From here on the views only take clicks and have no fragment field. This binding's own field
    // is the only reference that lets unbind reach them again.
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "method 'onWidgetClick'");
    this.viewLlMyIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onWidgetClick'");
    this.viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_project, "method 'onWidgetClick'");
    this.viewTvMyProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_data_station, "method 'onWidgetClick'");
    this.viewTvMyDataStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "method 'onWidgetClick'");
    this.viewTvContactCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_wallet, "method 'onWidgetClick'");
    this.viewIvMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_setting, "method 'onWidgetClick'");
    this.viewIvMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_release, "method 'onWidgetClick'");
    this.viewTvMyRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_tender, "method 'onWidgetClick'");
    this.viewTvMyTender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onWidgetClick'");
    this.viewTvOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_complete, "method 'onWidgetClick'");
    this.viewTvOrderComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_project_team, "method 'onWidgetClick'");
    this.viewTvMyProjectTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onWidgetClick'");
    this.viewTvHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_integral, "method 'onWidgetClick'");
    this.viewLlSignIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_rights, "method 'onWidgetClick'");
    this.viewTvMyRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_gift, "method 'onWidgetClick'");
    this.viewLlInviteGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invoice, "method 'onWidgetClick'");
    this.viewTvMyInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Bound like the other click-only views, though this one is looked up by an id naming a
    // RelativeLayout container rather than a text or image view.
    view = Utils.findRequiredView(source, R.id.rl_business_car, "method 'onWidgetClick'");
    this.viewRlBusinessCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Last bound view; any view added after it also needs a matching field above and a matching
    // clearing pair at the end of unbind.
    view = Utils.findRequiredView(source, R.id.tv_my_coupon, "method 'onWidgetClick'");
    this.viewTvMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  /**
   * Must be called at most once. A second call finds target null and throws. Overriding code must
   * call this method too, as the CallSuper annotation asks, or the fields and listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before any clearing, so the binding is marked
    // cleared even though the fragment's fields are reset afterwards.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each of the 18 fields the constructor filled, so the fragment holds no references
    // into the bound view hierarchy. Code in the fragment that reads these fields after unbinding
    // will see null.
    target.mToolbar = null;
    target.ivMyHead = null;
    target.ivToolbarHead = null;
    target.rlHead = null;
    target.ivUserFlag = null;
    target.mTvMyUserName = null;
    target.flName = null;
    target.mTvOrderUnpaid = null;
    target.tvVerifiedPersonStatus = null;
    target.tvVerifiedCompanyStatus = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivBuyOrRenew = null;
    target.appBarTopic = null;
    target.tvToolbarName = null;
    target.llUserName = null;
    target.tvIntegralNum = null;
    target.mGroupReadPoint = null;

    // Each listener captured the fragment, so a view that outlived the binding would keep the
    // fragment reachable through it. The listener is removed first, then the reference is dropped,
    // for every one of the 25 click views.
    this.viewIvMyHead.setOnClickListener(null);
    this.viewIvMyHead = null;
    this.viewIvToolbarHead.setOnClickListener(null);
    this.viewIvToolbarHead = null;
    this.viewTvMyUsername.setOnClickListener(null);
    this.viewTvMyUsername = null;
    this.viewTvOrderUnpaid.setOnClickListener(null);
    this.viewTvOrderUnpaid = null;
    this.viewTvVerifiedPersonStatus.setOnClickListener(null);
    this.viewTvVerifiedPersonStatus = null;
    this.viewTvVerifiedCompanyStatus.setOnClickListener(null);
    this.viewTvVerifiedCompanyStatus = null;
    this.viewLlMyIntegral.setOnClickListener(null);
    this.viewLlMyIntegral = null;
    this.viewTvAboutUs.setOnClickListener(null);
    this.viewTvAboutUs = null;
    this.viewTvMyProject.setOnClickListener(null);
    this.viewTvMyProject = null;
    this.viewTvMyDataStation.setOnClickListener(null);
    this.viewTvMyDataStation = null;
    this.viewTvContactCustomer.setOnClickListener(null);
    this.viewTvContactCustomer = null;
    this.viewIvMyWallet.setOnClickListener(null);
    this.viewIvMyWallet = null;
    this.viewIvMySetting.setOnClickListener(null);
    this.viewIvMySetting = null;
    this.viewTvMyRelease.setOnClickListener(null);
    this.viewTvMyRelease = null;
    this.viewTvMyTender.setOnClickListener(null);
    this.viewTvMyTender = null;
    this.viewTvOrderAll.setOnClickListener(null);
    this.viewTvOrderAll = null;
    this.viewTvOrderComplete.setOnClickListener(null);
    this.viewTvOrderComplete = null;
    this.viewTvMyProjectTeam.setOnClickListener(null);
    this.viewTvMyProjectTeam = null;
    this.viewTvHelpCenter.setOnClickListener(null);
    this.viewTvHelpCenter = null;
    this.viewLlSignIntegral.setOnClickListener(null);
    this.viewLlSignIntegral = null;
    this.viewTvMyRights.setOnClickListener(null);
    this.viewTvMyRights = null;
    this.viewLlInviteGift.setOnClickListener(null);
    this.viewLlInviteGift = null;
    this.viewTvMyInvoice.setOnClickListener(null);
    this.viewTvMyInvoice = null;
    this.viewRlBusinessCar.setOnClickListener(null);
    this.viewRlBusinessCar = null;
    // Last pair, matching the last listener attached in the constructor; a click view left out of
    // this list keeps forwarding clicks to the fragment after unbinding.
    this.viewTvMyCoupon.setOnClickListener(null);
    this.viewTvMyCoupon = null;
  }
}
