/*
 * Binds ProjectDetailsSignUpActivity's fields to views found under a root view, using ButterKnife.
 * The constructor assigns the toolbar, back button, title and list, and routes back-button clicks
 * through a debouncing listener to onWidgetClick. unbind clears those fields, detaches the
 * listener, and may run only once per binding.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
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

public class ProjectDetailsSignUpActivity_ViewBinding implements Unbinder {
    private ProjectDetailsSignUpActivity target;

    private View ibLeftView;

    @UiThread
    public ProjectDetailsSignUpActivity_ViewBinding(ProjectDetailsSignUpActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDetailsSignUpActivity_ViewBinding(final ProjectDetailsSignUpActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // findRequiredView fails with the quoted description if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
        target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
        // Kept so unbind can remove the click listener it sets here.
        ibLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvSignUps = Utils.findRequiredViewAsType(source, R.id.rv_signups, "field 'mRvSignUps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailsSignUpActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the binding marks itself unbound even while it
        // is cleaning up.
        this.target = null;

        target.mToolbar = null;
        target.mIbLeft = null;
        target.mTvTitle = null;
        target.mRvSignUps = null;

        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
    }
}
