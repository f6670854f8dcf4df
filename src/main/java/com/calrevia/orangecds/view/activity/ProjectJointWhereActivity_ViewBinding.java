/*
 * Binds ProjectJointWhereActivity's fields to views found under a root view, using ButterKnife.
 * Ten views are assigned. Five of them — the back button, skill field, add-files row, cancel and
 * submit — are also wired through debouncing listeners to the one onWidgetClick method, which
 * tells them apart by view id. unbind nulls every field, detaches the five listeners, and throws
 * if called again.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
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

public class ProjectJointWhereActivity_ViewBinding implements Unbinder {
    private ProjectJointWhereActivity target;

    /**
     * Holds the five clickable views so unbind can remove their listeners. The other five bound
     * views need no cleanup beyond nulling the field.
     */
    private View ibLeftView;
    private View etSkillView;
    private View llAddFilesView;
    private View btnCancelView;
    private View btnSubmitView;

    @UiThread
    public ProjectJointWhereActivity_ViewBinding(ProjectJointWhereActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectJointWhereActivity_ViewBinding(final ProjectJointWhereActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredViewAsType lookups fail with the quoted field name if the id is missing
        // or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        // The skill input is bound as clickable, so taps on it go to onWidgetClick and are not
        // only used for typing.
        view = Utils.findRequiredView(source, R.id.et_skill, "field 'mEtSkill' and method 'onWidgetClick'");
        target.mEtSkill = Utils.castView(view, R.id.et_skill, "field 'mEtSkill'", EditText.class);
        etSkillView = view;
        // DebouncingOnClickListener drops further clicks that come right after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        // The add-files row is a LinearLayoutCompat and is clickable as a whole.
        view = Utils.findRequiredView(source, R.id.ll_add_files, "field 'mLlAddFiles' and method 'onWidgetClick'");
        target.mLlAddFiles = Utils.castView(view, R.id.ll_add_files, "field 'mLlAddFiles'", LinearLayoutCompat.class);
        llAddFilesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.mTvUploadFileHint = Utils.findRequiredViewAsType(source, R.id.tv_uploadfile_hint, "field 'mTvUploadFileHint'", TextView.class);
        target.mRvUploadFiles = Utils.findRequiredViewAsType(source, R.id.rv_uploadfiles, "field 'mRvUploadFiles'", RecyclerView.class);
        // Cancel and submit share onWidgetClick with the other clickable views, so that method
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onWidgetClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectJointWhereActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding counts as released before the fields are nulled.
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mEtEmail = null;
        target.mEtSkill = null;
        target.mLlAddFiles = null;
        target.mTvUploadFileHint = null;
        target.mRvUploadFiles = null;
        target.mBtnCancel = null;
        target.mBtnSubmit = null;

        // Detaching each listener stops its anonymous class, which holds the activity, from
        // outliving the binding through the view.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        etSkillView.setOnClickListener(null);
        etSkillView = null;
        llAddFilesView.setOnClickListener(null);
        llAddFilesView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
