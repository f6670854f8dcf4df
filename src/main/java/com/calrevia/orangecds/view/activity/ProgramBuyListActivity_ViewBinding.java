/*
 * Butter Knife binding for ProgramBuyListActivity. The constructor finds the toolbar, the back
 * button, the title and the RecyclerView in the given root and stores them in the activity's
 * fields. It also sends back-button clicks to onWidgetClick. unbind reverses this and may run only
 * once.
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

public class ProgramBuyListActivity_ViewBinding implements Unbinder {
    private ProgramBuyListActivity target;
    private View viewIbLeft;
    @UiThread
    public ProgramBuyListActivity_ViewBinding(ProgramBuyListActivity target) {
        // When only the activity is given, its window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgramBuyListActivity_ViewBinding(final ProgramBuyListActivity target, View source) {
        this.target = target;
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // A required lookup: Butter Knife's Utils throws if the id is missing from the layout, and
        // puts this description in the message.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // The debouncing base drops a click that arrives while the previous one is still being
        // handled, so a quick double tap reaches onWidgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlBuyList = Utils.findRequiredViewAsType(source, R.id.rl_buy_list, "field 'mRlBuyList'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        ProgramBuyListActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mRlBuyList = null;
        // The button is kept in viewIbLeft only so that its listener can be removed here.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
    }
}
