/*
 * Looks up HomeActivity's bottom navigation view in the window's decor view and stores it in
 * mBnveMenu. unbind nulls the field and throws if it is called a second time.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrevia.orangecds.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Required view: binding fails if the layout has no bnve_menu.
    target.mBnveMenu = Utils.findRequiredViewAsType(source, R.id.bnve_menu, "field 'mBnveMenu'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBnveMenu = null;
  }
}
