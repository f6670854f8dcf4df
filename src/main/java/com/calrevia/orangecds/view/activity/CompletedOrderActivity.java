/*
 * Declares an activity whose hooks are all empty, with layout id 0 and an empty presenter array,
 * adding no views, data or click handling beyond BaseActivity.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;

import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.base.BaseActivity;

public class CompletedOrderActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initListener() {

    }
}
