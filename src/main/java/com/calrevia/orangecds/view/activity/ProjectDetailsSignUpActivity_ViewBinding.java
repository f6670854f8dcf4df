package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.calrevia.orangecds.R;

/**
 * Binds the toolbar, back button, title and list of ProjectDetailsSignUpActivity under source;
 * unbind reverses every step.
 */
public class ProjectDetailsSignUpActivity_ViewBinding implements Unbinder {
    private ProjectDetailsSignUpActivity target;

    private View ibLeftView;

    @UiThread
    public ProjectDetailsSignUpActivity_ViewBinding(ProjectDetailsSignUpActivity target) {
        // Uses the window's decor view as root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDetailsSignUpActivity_ViewBinding(final ProjectDetailsSignUpActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = f.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = f.a(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
        target.mIbLeft = f.c(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
        // Kept so unbind can remove exactly the listener set here.
        ibLeftView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.mTvTitle = f.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvSignUps = f.b(source, R.id.rv_signups, "field 'mRvSignUps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailsSignUpActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mIbLeft = null;
        target.mTvTitle = null;
        target.mRvSignUps = null;

        // The anonymous listener captures the activity, so removing it drops that reference from
        // the view.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
    }
}
