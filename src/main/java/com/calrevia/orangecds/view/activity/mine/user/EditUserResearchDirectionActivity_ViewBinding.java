/*
 * Binds the research-direction screen's views into fields of EditUserResearchDirectionActivity and
 * sends taps on the back button and the save text to its onWidgetClick. The constructor finds,
 * casts and assigns each required view. The two clickable views are kept here so that unbind can
 * detach their listeners after nulling the activity's fields.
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

public class EditUserResearchDirectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to reject a second call.
     */
    private EditUserResearchDirectionActivity target;
    private View ibLeftView;
    private View tvRightView;

    @UiThread
    public EditUserResearchDirectionActivity_ViewBinding(EditUserResearchDirectionActivity target) {
        // Searches the window's decor view, which requires the activity's layout to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserResearchDirectionActivity_ViewBinding(final EditUserResearchDirectionActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Throws with the given description if no view with this id exists in the source.
        View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        this.ibLeftView = view;
        // The debouncing listener drops a click that comes in while the previous one is still
        // being handled, so rapid taps reach onWidgetClick once.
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
        // Both listeners forward to the same onWidgetClick, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        // Cast to EditTextWithDel; a view of another type in the layout makes this fail at bind
        // time.
        target.mAcetEditResearchDirection = Utils.findRequiredViewAsType(source, R.id.acet_researchdirection, "field 'mAcetEditResearchDirection'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserResearchDirectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target before the fields means a repeat unbind throws instead of clearing
            // again.
            this.target = null;
            target.mToolbar = null;
            target.mIbLeftBack = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mAcetEditResearchDirection = null;
            // Removing the listeners frees the anonymous classes that refer to the activity.
            this.ibLeftView.setOnClickListener(null);
            this.ibLeftView = null;
            this.tvRightView.setOnClickListener(null);
            this.tvRightView = null;
        }
    }
}
