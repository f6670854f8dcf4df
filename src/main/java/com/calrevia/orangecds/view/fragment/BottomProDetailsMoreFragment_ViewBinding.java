/*
 * Connects a BottomProDetailsMoreFragment to the views of its inflated layout and later
 * disconnects it. The constructor looks up the toolbar, the title, the right-hand image button and
 * the project detail text views with their row containers by resource id. It writes each view into
 * the matching fragment field and routes clicks on the image button to the fragment's onClick.
 * unbind reverses this by clearing every field it set and detaching the click listener, and it may
 * run only once per binding.
 */
package com.calrevia.orangecds.view.fragment;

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

public class BottomProDetailsMoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BottomProDetailsMoreFragment target;

  /**
   * Image button kept here only so unbind can remove the click listener installed on it.
   */
  private View ibRightView;

  @UiThread
  public BottomProDetailsMoreFragment_ViewBinding(final BottomProDetailsMoreFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source or the view has another type, so a layout missing any of these ids cannot be bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Fetched as a plain View first because the same view is used twice: it is cast into the field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onClick'");
    target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", ImageButton.class);
    ibRightView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so rapid double taps reach onClick once; the view passed on is the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvProNumber = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_number, "field 'mTvProNumber'", TextView.class);
    target.mTvProMoney = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_money, "field 'mTvProMoney'", TextView.class);
    target.mTvProMargin = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_margin, "field 'mTvProMargin'", TextView.class);
    target.mTvProAddress = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_address, "field 'mTvProAddress'", TextView.class);
    target.mTvProBiz = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_biz, "field 'mTvProBiz'", TextView.class);
    // Rows are bound as LinearLayoutCompat containers next to the TextView inside them; a
    // container of another type in the layout fails the cast.
    target.mLlProLabelsMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_labels_mode, "field 'mLlProLabelsMode'", LinearLayoutCompat.class);
    target.mTvProLabels = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_labels, "field 'mTvProLabels'", TextView.class);
    target.mTvProCooperationMethod = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_cooperationmethod, "field 'mTvProCooperationMethod'", TextView.class);
    target.mLlProProductionQuantityMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_productionquantity_mode, "field 'mLlProProductionQuantityMode'", LinearLayoutCompat.class);
    target.mTvProProductionQuantity = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_productionquantity, "field 'mTvProProductionQuantity'", TextView.class);
    target.mLlProBackgroundMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_productbackground_mode, "field 'mLlProBackgroundMode'", LinearLayoutCompat.class);
    target.mTvProBackground = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_productbackground, "field 'mTvProBackground'", TextView.class);
    target.mLlProAcceptancecriteriaMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_acceptancecriteria_mode, "field 'mLlProAcceptancecriteriaMode'", LinearLayoutCompat.class);
    target.mTvProAcceptancecriteria = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_acceptancecriteria, "field 'mTvProAcceptancecriteria'", TextView.class);
    target.mLlProExclusionSchemeMode = Utils.findRequiredViewAsType(source, R.id.ll_projectdetails_exclusionscheme_mode, "field 'mLlProExclusionSchemeMode'", LinearLayoutCompat.class);
    target.mTvProExclusionScheme = Utils.findRequiredViewAsType(source, R.id.tv_projectdetails_exclusionscheme, "field 'mTvProExclusionScheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the fragment's fields can still be
    // nulled after this binding has let go of it.
    BottomProDetailsMoreFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbRight = null;
    target.mTvProNumber = null;
    target.mTvProMoney = null;
    target.mTvProMargin = null;
    target.mTvProAddress = null;
    target.mTvProBiz = null;
    target.mLlProLabelsMode = null;
    target.mTvProLabels = null;
    target.mTvProCooperationMethod = null;
    target.mLlProProductionQuantityMode = null;
    target.mTvProProductionQuantity = null;
    target.mLlProBackgroundMode = null;
    target.mTvProBackground = null;
    target.mLlProAcceptancecriteriaMode = null;
    target.mTvProAcceptancecriteria = null;
    target.mLlProExclusionSchemeMode = null;
    target.mTvProExclusionScheme = null;

    // Removing the listener releases the anonymous listener that holds target, so the button no
    // longer reaches the fragment.
    ibRightView.setOnClickListener(null);
    ibRightView = null;
  }
}
