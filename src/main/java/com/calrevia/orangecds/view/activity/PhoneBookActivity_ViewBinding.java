/*
 * Binds PhoneBookActivity's views by id into its fields and routes clicks on the back button, the
 * right-hand label and the search box to onWidgetClick through debouncing listeners. The
 * constructor does all the lookups, and unbind undoes them once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.wavesidebar.WaveSideBarView;

public class PhoneBookActivity_ViewBinding implements Unbinder {
  private PhoneBookActivity target;

  private View viewIbLeft;

  private View viewEtSearch;

  private View viewTvRight;

  @UiThread
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBookActivity_ViewBinding(final PhoneBookActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has the wrong type, and the quoted
    // text names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener passes repeated quick taps through as a single call to
    // onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onWidgetClick'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.mRvPhones = Utils.findRequiredViewAsType(source, R.id.rv_phones, "field 'mRvPhones'", RecyclerView.class);
    target.mWsbSideBar = Utils.findRequiredViewAsType(source, R.id.wsb_side_bar, "field 'mWsbSideBar'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mRvPhones = null;
    target.mWsbSideBar = null;

    // Each click listener is removed so the views stop holding the activity through it, then the
    // reference is dropped.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}
