/*
 * Binds BankBookActivity's toolbar, title, right text, search box and list onto its fields, and
 * sends clicks on the back button and the search box to onWidgetClick. Each lookup under the root
 * view fails at once if the id is absent or the view has the wrong type. The two clickable views
 * are also kept in fields so unbind can remove their listeners. unbind clears the activity's
 * fields and refuses a second call.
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

public class BankBookActivity_ViewBinding implements Unbinder {
  private BankBookActivity target;

  private View viewIbLeft;

  private View viewEtSearch;

  @UiThread
  public BankBookActivity_ViewBinding(BankBookActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankBookActivity_ViewBinding(final BankBookActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The search box is wired as a click target, so tapping it reaches the et_search case of
    // onWidgetClick, which calls SearchBankActivity.start.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onWidgetClick'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    viewEtSearch = view;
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
    BankBookActivity target = this.target;
    // Guards against a double unbind; without it, the later setOnClickListener(null) calls would
    // reach view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mRvPhones = null;

    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}
