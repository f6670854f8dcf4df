/*
 * Connects the activity's view fields and click handlers by resource id, and undoes that in
 * unbind. The constructor looks up each required view in source (the window's decor view by
 * default), assigns it to the activity field, and routes the back and pay buttons through
 * debounced listeners to onWidgetClick. The two clickable views are kept so unbind can clear their
 * listeners after the activity fields are set to null.
 */
package com.calrevia.orangecds.view.activity.mine.goods;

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

public class BuyRightTicketListActivity_ViewBinding implements Unbinder {

    private BuyRightTicketListActivity target;
    private View ibLeftView;
    private View payButtonView;

    @UiThread
    public BuyRightTicketListActivity_ViewBinding(BuyRightTicketListActivity target) {
        // Uses the activity's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRightTicketListActivity_ViewBinding(final BuyRightTicketListActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is absent or of the wrong type, and the quoted
        // text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View ibLeftBack = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(ibLeftBack, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = ibLeftBack;
        // The debounced listener forwards to onWidgetClick, so the back and pay buttons share one
        // handler.
        ibLeftBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);

        View payButton = Utils.findRequiredView(source, R.id.btn_goto_pay, "method 'onWidgetClick'");
        payButtonView = payButton;
        payButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        BuyRightTicketListActivity target = this.target;
        if (target == null) {
            // target is set to null on the first call, so a second unbind fails here instead of
            // clearing things twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.tvPayAmount = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
    }
}
