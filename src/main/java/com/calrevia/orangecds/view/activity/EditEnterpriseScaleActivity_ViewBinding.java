/*
 * Binds the enterprise-scale screen. The toolbar, title, back button, save text button and the
 * acet_number edit field are looked up under a root view and stored on
 * EditEnterpriseScaleActivity. Both buttons forward clicks to its onWidgetClick through debounced
 * listeners. unbind reverses this once, nulling the stored views and detaching both listeners; a
 * second call throws.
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

public class EditEnterpriseScaleActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind.
     */
    private EditEnterpriseScaleActivity target;

    /**
     * Kept solely so that unbind can detach their listeners.
     */
    private View viewIbLeft;
    private View viewTvRight;

    @UiThread
    public EditEnterpriseScaleActivity_ViewBinding(EditEnterpriseScaleActivity target) {
        // The activity form of the constructor, which uses the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEnterpriseScaleActivity_ViewBinding(final EditEnterpriseScaleActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws at once with the quoted field name, instead of
        // surfacing later as a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // The anonymous listener captures target, which is why unbind must detach it.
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
        EditEnterpriseScaleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mAcetEditName = null;

        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
