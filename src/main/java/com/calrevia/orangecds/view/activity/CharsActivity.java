/*
 * Empty activity shell for the chars view: it supplies no presenters and layout id 0, and leaves
 * every setup, error, loading, data and click callback without behaviour.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;

import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.presenter.iface.ICharsView;

public class CharsActivity extends BaseActivity implements ICharsView {
  @Override
  protected Presenter[] getPresenters() {
    return new Presenter[0];
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }

  @Override
  public void showError(String tag, int code, String message) {

  }

  @Override
  public <M> void onDataUpdated(String tag, M data) {

  }

  @Override
  public void showLoading(String notice, boolean isDialog) {

  }

  @Override
  protected void onWidgetClick(View view) {

  }
}
