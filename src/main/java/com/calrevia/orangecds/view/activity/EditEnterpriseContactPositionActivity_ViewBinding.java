/*
 * Connects the activity's toolbar, back button, title, right-hand text button and edit field to
 * fields on the target by looking each one up by id under a root view. Clicks on the back and
 * right-hand buttons go to the target's onWidgetClick. It must be constructed after the layout
 * exists, because every lookup requires its view. unbind undoes the work once, clearing those
 * fields and both listeners.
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

public class EditEnterpriseContactPositionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private EditEnterpriseContactPositionActivity target;

    /**
     * Both click-bound views are held so that unbind can detach their listeners.
     */
    private View viewIbLeft;
    private View viewTvRight;

    @UiThread
    public EditEnterpriseContactPositionActivity_ViewBinding(EditEnterpriseContactPositionActivity target) {
        // Using the window's decor view as the root means the whole activity hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEnterpriseContactPositionActivity_ViewBinding(final EditEnterpriseContactPositionActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the quoted field if the id is missing or the view has another
        // type, so no field is silently left null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // Debouncing drops quick repeat taps instead of passing every one of them to
        // onWidgetClick.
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
        target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEnterpriseContactPositionActivity target = this.target;
        // A repeated call finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mAcetEditName = null;

        // Detaching the listeners drops the activity reference that the click handlers captured.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
