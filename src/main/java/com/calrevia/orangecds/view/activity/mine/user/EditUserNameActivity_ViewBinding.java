/*
 * Binds the edit-user-name screen's views into fields of EditUserNameActivity and sends taps on
 * the back button and the right-hand save text to its onWidgetClick. The constructor finds each
 * required view in the source view, casts it to the field's type and assigns it. unbind later
 * nulls those fields and detaches both click listeners. The two clickable views are kept in fields
 * of this class because unbind still needs them after the activity's own references are gone.
 */
package com.calrevia.orangecds.view.activity.mine.user;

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

public class EditUserNameActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind treats a null here as a second call.
     */
    private EditUserNameActivity target;
    private View ibLeftView;
    private View tvRightView;

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
        // With no explicit source, lookups search the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserNameActivity_ViewBinding(final EditUserNameActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // findRequiredView fails with the given description if the layout has no view with this
        // id.
        View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        this.ibLeftView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has finished, so a quick double tap calls onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        this.tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mAcetEditName = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'mAcetEditName'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call hit the exception above.
            this.target = null;
            target.mToolbar = null;
            target.mIbLeftBack = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mAcetEditName = null;
            // Removing the listener drops the anonymous class's reference to the activity along
            // with it.
            this.ibLeftView.setOnClickListener(null);
            this.ibLeftView = null;
            this.tvRightView.setOnClickListener(null);
            this.tvRightView = null;
        }
    }
}
