/*
 * Butter Knife binding for ProgramLeaveListActivity. The constructor finds the toolbar, the back
 * button, the title and the RecyclerView in the given root, stores them in the activity's fields,
 * and sends back-button clicks to onWidgetClick. unbind clears all of this and throws if it is
 * called a second time.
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

public class ProgramLeaveListActivity_ViewBinding implements Unbinder {
    private ProgramLeaveListActivity target;
    private View viewIbLeft;
    @UiThread
    public ProgramLeaveListActivity_ViewBinding(ProgramLeaveListActivity target) {
        // With only the activity given, its window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgramLeaveListActivity_ViewBinding(final ProgramLeaveListActivity target, View source) {
        this.target = target;
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // A required lookup: Butter Knife's Utils throws if ib_left is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // The debouncing base ignores a click that arrives while the previous one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The list is looked up under rl_buy_list, the id in the layout this activity shares with
        // the purchase list.
        target.mRlLeaveList = Utils.findRequiredViewAsType(source, R.id.rl_buy_list, "field 'mRlLeaveList'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        ProgramLeaveListActivity target = this.target;
        // target is cleared on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mRlLeaveList = null;
        // The back button is kept only so that its listener, which captures the activity, can be
        // removed.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
    }
}
