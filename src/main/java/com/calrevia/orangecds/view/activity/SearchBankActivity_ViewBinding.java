/*
 * Looks up each view the search activity needs in a source view and stores it in the activity's
 * fields, and routes clicks on the back button and the no-data area to onWidgetClick. A lookup
 * throws with a message naming the field if an id is missing or the view has the wrong type.
 * unbind reverses every assignment and detaches both listeners, and may run only once per binding.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class SearchBankActivity_ViewBinding implements Unbinder {
  private SearchBankActivity target;

  /**
   * Kept only so unbind can remove the listener; they point at the same views as the target's
   * back-button and no-data fields.
   */
  private View viewNotData;

  private View viewIbLeft;

  @UiThread
  public SearchBankActivity_ViewBinding(SearchBankActivity target) {
    // The window's decor view is used as root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBankActivity_ViewBinding(final SearchBankActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_notdata, "field 'mLlNotData' and method 'onWidgetClick'");
    target.mLlNotData = Utils.castView(view, R.id.ll_notdata, "field 'mLlNotData'", LinearLayoutCompat.class);
    viewNotData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mRvPhones = Utils.findRequiredViewAsType(source, R.id.rv_phones, "field 'mRvPhones'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBankActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mLlNotData = null;
    target.mRvPhones = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewNotData.setOnClickListener(null);
    viewNotData = null;
  }
}
