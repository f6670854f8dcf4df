/*
 * Wires the registered-capital screen's views to EditEnterpriseRegCapitalActivity. Each @BindView
 * field is filled by an id lookup under a root view, with the edit field taken from acet_number.
 * The ib_left and tv_right views get listeners that call the activity's onWidgetClick. It must be
 * built after the layout is set so that the lookups succeed, and unbind, which is allowed once,
 * clears the fields and listeners again.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

public class EditEnterpriseRegCapitalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private EditEnterpriseRegCapitalActivity target;

    private View viewIbLeft;
    private View viewTvRight;

    @UiThread
    public EditEnterpriseRegCapitalActivity_ViewBinding(EditEnterpriseRegCapitalActivity target) {
        // Searches from the decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEnterpriseRegCapitalActivity_ViewBinding(final EditEnterpriseRegCapitalActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The description names both the field and the click method, and appears in the exception
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // Both buttons reach the same onWidgetClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_number, "field 'mAcetEditName'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEnterpriseRegCapitalActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mAcetEditName = null;

        // These views were saved at bind time so that their listeners can still be removed after
        // the target's fields are nulled.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
