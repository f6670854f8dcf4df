/*
 * Finds every view that EnterpriseInfoEditActivity uses within a source view and stores each one
 * directly in the activity's fields. A debounced click listener goes on the back button and on
 * fifteen editable rows, and every one of them calls the activity's single onWidgetClick with the
 * clicked view. The name row and the value views (one CircleImageView and fifteen TextViews) are
 * bound without listeners, so they only display. Each clickable view is also kept in a private
 * field so that unbind can detach its listener. unbind clears all bound fields, removes every
 * listener and refuses a second call.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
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

/**
 * One instance serves one activity; target is its only link back, and unbind clears it.
 */
public class EnterpriseInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where it also serves as the flag that shows
   * whether the bindings are still live.
   */
  private EnterpriseInfoEditActivity target;

  /**
   * These view fields match, one for one, the sixteen views that get click listeners in the
   * constructor. Nothing else reads them; unbind uses them to detach each listener.
   */
  private View viewIbLeft;

  private View viewEnterpriseIcon;

  private View viewEnterpriseCreateTime;

  private View viewEnterpriseContact;

  private View viewEnterpriseContactPosition;

  private View viewEnterpriseCity;

  private View viewEnterpriseCapital;

  private View viewEnterpriseBrief;

  private View viewBusinessscope;

  private View viewEnterpriseLabel;

  private View viewEnterpriseScale;

  private View viewEnterpriseWWW;

  private View viewEnterpriseField;

  private View viewResearchDirection;

  private View viewEnterpriseAddress;

  private View viewProfession;

  /**
   * Binds against the window's decor view, so the content view must already be set. Otherwise the
   * required lookups find nothing and throw.
   */
  @UiThread
  public EnterpriseInfoEditActivity_ViewBinding(EnterpriseInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit source view, so the same binding works on any view tree that contains these
   * ids.
   */
  @UiThread
  public EnterpriseInfoEditActivity_ViewBinding(final EnterpriseInfoEditActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found untyped, cast to the field type,
    // kept in its listener field, then given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description string names both the field and the method, so a failure message points at
    // whatever needed the missing view.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The anonymous listener captures the final target, so clicks keep reaching the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The icon row gets the listener; the CircleImageView bound further down gets none.
    view = Utils.findRequiredView(source, R.id.ll_edit_enterpriseicon, "field 'mLlEnterpriseIcon' and method 'onWidgetClick'");
    target.mLlEnterpriseIcon = Utils.castView(view, R.id.ll_edit_enterpriseicon, "field 'mLlEnterpriseIcon'", LinearLayoutCompat.class);
    viewEnterpriseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecontact, "field 'mLlEnterpriseContact' and method 'onWidgetClick'");
    target.mLlEnterpriseContact = Utils.castView(view, R.id.ll_edit_enterprisecontact, "field 'mLlEnterpriseContact'", LinearLayoutCompat.class);
    viewEnterpriseContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecontactposition, "field 'mLlEnterpriseContactPosition' and method 'onWidgetClick'");
    target.mLlEnterpriseContactPosition = Utils.castView(view, R.id.ll_edit_enterprisecontactposition, "field 'mLlEnterpriseContactPosition'", LinearLayoutCompat.class);
    viewEnterpriseContactPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Rows are bound in layout-independent order; each lookup uses its own id, so reordering these
    // blocks changes nothing except which one fails first.
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecreate_time, "field 'mLlEnterpriseCreateTime' and method 'onWidgetClick'");
    target.mLlEnterpriseCreateTime = Utils.castView(view, R.id.ll_edit_enterprisecreate_time, "field 'mLlEnterpriseCreateTime'", LinearLayoutCompat.class);
    viewEnterpriseCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisewww, "field 'mLlEnterpriseWWW' and method 'onWidgetClick'");
    target.mLlEnterpriseWWW = Utils.castView(view, R.id.ll_edit_enterprisewww, "field 'mLlEnterpriseWWW'", LinearLayoutCompat.class);
    viewEnterpriseWWW = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The name row is bound without a listener, so, unlike the rows around it, tapping it never
    // reaches onWidgetClick.
    target.mLlEnterpriseName = Utils.findRequiredViewAsType(source, R.id.ll_edit_enterprisename, "field 'mLlEnterpriseName'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecity, "field 'mLlEnterpriseCity' and method 'onWidgetClick'");
    target.mLlEnterpriseCity = Utils.castView(view, R.id.ll_edit_enterprisecity, "field 'mLlEnterpriseCity'", LinearLayoutCompat.class);
    viewEnterpriseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The id ends in addressinfo while the field is mLlEnterpriseAddress; the id, not the field
    // name, decides which view is found.
    view = Utils.findRequiredView(source, R.id.ll_edit_enterpriseaddressinfo, "field 'mLlEnterpriseAddress' and method 'onWidgetClick'");
    target.mLlEnterpriseAddress = Utils.castView(view, R.id.ll_edit_enterpriseaddressinfo, "field 'mLlEnterpriseAddress'", LinearLayoutCompat.class);
    viewEnterpriseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisescale, "field 'mLlEnterpriseScale' and method 'onWidgetClick'");
    target.mLlEnterpriseScale = Utils.castView(view, R.id.ll_edit_enterprisescale, "field 'mLlEnterpriseScale'", LinearLayoutCompat.class);
    viewEnterpriseScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecapital, "field 'mLlEnterpriseCapital' and method 'onWidgetClick'");
    target.mLlEnterpriseCapital = Utils.castView(view, R.id.ll_edit_enterprisecapital, "field 'mLlEnterpriseCapital'", LinearLayoutCompat.class);
    viewEnterpriseCapital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The assignments go straight to the activity's fields, so renaming a field in the activity
    // means changing it here as well.
    view = Utils.findRequiredView(source, R.id.ll_edit_businessscope, "field 'mLlEditBusinessscope' and method 'onWidgetClick'");
    target.mLlEditBusinessscope = Utils.castView(view, R.id.ll_edit_businessscope, "field 'mLlEditBusinessscope'", LinearLayoutCompat.class);
    viewBusinessscope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterpriselabel, "field 'mLlEditEnterpriseLabel' and method 'onWidgetClick'");
    target.mLlEditEnterpriseLabel = Utils.castView(view, R.id.ll_edit_enterpriselabel, "field 'mLlEditEnterpriseLabel'", LinearLayoutCompat.class);
    viewEnterpriseLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisebrief, "field 'mLlEditEnterpriseBrief' and method 'onWidgetClick'");
    target.mLlEditEnterpriseBrief = Utils.castView(view, R.id.ll_edit_enterprisebrief, "field 'mLlEditEnterpriseBrief'", LinearLayoutCompat.class);
    viewEnterpriseBrief = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_researchdirection, "field 'mLlEditResearchDirection' and method 'onWidgetClick'");
    target.mLlEditResearchDirection = Utils.castView(view, R.id.ll_edit_researchdirection, "field 'mLlEditResearchDirection'", LinearLayoutCompat.class);
    viewResearchDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisefield, "field 'mLlEditEnterpriseField' and method 'onWidgetClick'");
    target.mLlEditEnterpriseField = Utils.castView(view, R.id.ll_edit_enterprisefield, "field 'mLlEditEnterpriseField'", LinearLayoutCompat.class);
    viewEnterpriseField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // This is the last clickable row. All fifteen rows and the back button call the same method,
    // so any per-row behaviour has to come from the clicked view that is passed in.
    view = Utils.findRequiredView(source, R.id.ll_edit_profession, "field 'mLlEditProfession' and method 'onWidgetClick'");
    target.mLlEditProfession = Utils.castView(view, R.id.ll_edit_profession, "field 'mLlEditProfession'", LinearLayoutCompat.class);
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The display-only views start here: the icon image and fifteen TextViews that show the
    // current values, each found and typed in one call.
    target.mIvEditEnterpriseIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_enterpriseicon, "field 'mIvEditEnterpriseIcon'", CircleImageView.class);
    target.mTvEditEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisename, "field 'mTvEditEnterpriseName'", TextView.class);
    target.mTvEditEnterpriseContact = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecontact, "field 'mTvEditEnterpriseContact'", TextView.class);
    target.mTvEditEnterpriseContactPostion = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecontactposition, "field 'mTvEditEnterpriseContactPostion'", TextView.class);
    target.mTvEditEnterpriseCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecreate_time, "field 'mTvEditEnterpriseCreateTime'", TextView.class);
    target.mTvEditEnterpriseWWW = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisewww, "field 'mTvEditEnterpriseWWW'", TextView.class);
    target.mTvEditEnterpriseCity = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecity, "field 'mTvEditEnterpriseCity'", TextView.class);
    target.mTvEditEnterpriseAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterpriseaddressinfo, "field 'mTvEditEnterpriseAddressInfo'", TextView.class);
    target.mTvEditEnterpriseScale = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisescale, "field 'mTvEditEnterpriseScale'", TextView.class);
    target.mTvEditEnterpriseCatipal = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecatipal, "field 'mTvEditEnterpriseCatipal'", TextView.class);
    target.mTvEditBusinessscope = Utils.findRequiredViewAsType(source, R.id.tv_edit_businessscope, "field 'mTvEditBusinessscope'", TextView.class);
    target.mTvEditEnterpriseLabel = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterpriselabel, "field 'mTvEditEnterpriseLabel'", TextView.class);
    target.mTvEditEnterpriseBrief = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisebrief, "field 'mTvEditEnterpriseBrief'", TextView.class);
    target.mTvEditResearchDirection = Utils.findRequiredViewAsType(source, R.id.tv_edit_researchdirection, "field 'mTvEditResearchDirection'", TextView.class);
    target.mTvEditEnterpriseField = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisefield, "field 'mTvEditEnterpriseField'", TextView.class);
    target.mTvEditProfession = Utils.findRequiredViewAsType(source, R.id.tv_edit_profession, "field 'mTvEditProfession'", TextView.class);
  }

  /**
   * May be called at most once. Afterwards the activity's view fields are null, so any code in the
   * activity that touches them would hit null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInfoEditActivity target = this.target;
    // A second call throws IllegalStateException instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so the instance already counts as unbound even if
    // a later step fails.
    this.target = null;

    // Clears all thirty-five activity fields bound above, including the display-only ones and the
    // name row.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mLlEnterpriseIcon = null;
    target.mLlEnterpriseContact = null;
    target.mLlEnterpriseContactPosition = null;
    target.mLlEnterpriseCreateTime = null;
    target.mLlEnterpriseWWW = null;
    target.mLlEnterpriseName = null;
    target.mLlEnterpriseCity = null;
    target.mLlEnterpriseAddress = null;
    target.mLlEnterpriseScale = null;
    target.mLlEnterpriseCapital = null;
    target.mLlEditBusinessscope = null;
    target.mLlEditEnterpriseLabel = null;
    target.mLlEditEnterpriseBrief = null;
    target.mLlEditResearchDirection = null;
    target.mLlEditEnterpriseField = null;
    target.mLlEditProfession = null;
    target.mIvEditEnterpriseIcon = null;
    target.mTvEditEnterpriseName = null;
    target.mTvEditEnterpriseContact = null;
    target.mTvEditEnterpriseContactPostion = null;
    target.mTvEditEnterpriseCreateTime = null;
    target.mTvEditEnterpriseWWW = null;
    target.mTvEditEnterpriseCity = null;
    target.mTvEditEnterpriseAddressInfo = null;
    target.mTvEditEnterpriseScale = null;
    target.mTvEditEnterpriseCatipal = null;
    target.mTvEditBusinessscope = null;
    target.mTvEditEnterpriseLabel = null;
    target.mTvEditEnterpriseBrief = null;
    target.mTvEditResearchDirection = null;
    target.mTvEditEnterpriseField = null;
    target.mTvEditProfession = null;

    // Each listener is removed before the reference is dropped, so the row views stop holding the
    // anonymous listeners and, through them, the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewEnterpriseIcon.setOnClickListener(null);
    viewEnterpriseIcon = null;
    viewEnterpriseContact.setOnClickListener(null);
    viewEnterpriseContact = null;
    viewEnterpriseContactPosition.setOnClickListener(null);
    viewEnterpriseContactPosition = null;
    viewEnterpriseCreateTime.setOnClickListener(null);
    viewEnterpriseCreateTime = null;
    viewEnterpriseWWW.setOnClickListener(null);
    viewEnterpriseWWW = null;
    viewEnterpriseCity.setOnClickListener(null);
    viewEnterpriseCity = null;
    viewEnterpriseAddress.setOnClickListener(null);
    viewEnterpriseAddress = null;
    viewEnterpriseScale.setOnClickListener(null);
    viewEnterpriseScale = null;
    viewEnterpriseCapital.setOnClickListener(null);
    viewEnterpriseCapital = null;
    viewBusinessscope.setOnClickListener(null);
    viewBusinessscope = null;
    viewEnterpriseLabel.setOnClickListener(null);
    viewEnterpriseLabel = null;
    viewEnterpriseBrief.setOnClickListener(null);
    viewEnterpriseBrief = null;
    viewResearchDirection.setOnClickListener(null);
    viewResearchDirection = null;
    viewEnterpriseField.setOnClickListener(null);
    viewEnterpriseField = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
  }
}
