/*
 * Binds the amount screen's seven views into EnterpriseVerifiedMoneyActivity's fields, and routes
 * clicks on the back button, the cancel row and the commit button to its onWidgetClick. Lookups
 * run against the given root and throw if a view is missing or has the wrong type. unbind may run
 * only once; it nulls the fields and removes the three click listeners.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class EnterpriseVerifiedMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which throws if it finds this already null.
     */
    private EnterpriseVerifiedMoneyActivity target;

    /**
     * Views that carry a listener, kept only so unbind can detach it and drop the reference.
     */
    private View ibLeftClickView;
    private View openOntherView;
    private View commitView;

    @UiThread
    public EnterpriseVerifiedMoneyActivity_ViewBinding(EnterpriseVerifiedMoneyActivity target) {
        // Uses the decor view as the root, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseVerifiedMoneyActivity_ViewBinding(final EnterpriseVerifiedMoneyActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View ibLeft = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(ibLeft, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftClickView = ibLeft;
        // Debounced so a quick double tap reaches onWidgetClick only once, which also keeps a
        // double tap on commit from submitting twice.
        ibLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMakeMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_makemoney_hint, "field 'mTvMakeMoneyHint'", TextView.class);
        target.mEtReceiveMoney = Utils.findRequiredViewAsType(source, R.id.et_receive_money, "field 'mEtReceiveMoney'", EditText.class);
        View openOnther = Utils.findRequiredView(source, R.id.ll_openonther, "field 'mLlOpenOnther' and method 'onWidgetClick'");
        target.mLlOpenOnther = Utils.castView(openOnther, R.id.ll_openonther, "field 'mLlOpenOnther'", LinearLayoutCompat.class);
        openOntherView = openOnther;
        openOnther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        View commit = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
        target.mBtnCommit = Utils.castView(commit, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        commitView = commit;
        commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseVerifiedMoneyActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the check above and throws.
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvMakeMoneyHint = null;
        target.mEtReceiveMoney = null;
        target.mLlOpenOnther = null;
        target.mBtnCommit = null;

        // Listeners are removed through the saved views, because the activity fields were nulled
        // just above.
        ibLeftClickView.setOnClickListener(null);
        ibLeftClickView = null;
        openOntherView.setOnClickListener(null);
        openOntherView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
