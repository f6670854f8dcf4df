package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ay;
import androidx.annotation.i;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.calrevia.orangecds.R;

/**
 * Finds the activity's views under the given root, assigns them to its fields and sends ib_left
 * clicks to onWidgetClick.
 */
public class SolveRuleActivity_ViewBinding implements Unbinder {
  private SolveRuleActivity target;

  private View ibLeftView;

  @ay
  public SolveRuleActivity_ViewBinding(SolveRuleActivity target) {
    // The decor view is the lookup root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @ay
  public SolveRuleActivity_ViewBinding(final SolveRuleActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = f.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = f.a(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = f.c(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    // The button is kept so that unbind can detach its listener.
    ibLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = f.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = f.b(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @i
  public void unbind() {
    SolveRuleActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}
