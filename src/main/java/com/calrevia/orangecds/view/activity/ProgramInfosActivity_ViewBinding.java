/*
 * Butter Knife binding for ProgramInfosActivity. The constructor finds eighteen views in the given
 * root and assigns each one to an activity field. For eleven of them it also keeps the view in a
 * field of this class and sets a debouncing click listener that calls target.onWidgetClick. That
 * one method therefore receives every click and must tell the views apart by id. unbind nulls the
 * activity's fields, removes the eleven listeners, drops the kept views, and throws if it is
 * called again.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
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
import com.calrevia.orangecds.view.widget.X5WebView;

public class ProgramInfosActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that null to detect a repeated
     * call.
     */
    private ProgramInfosActivity target;
    /**
     * Each view* field holds a clickable view only so that unbind can detach its listener; views
     * without listeners are not kept here.
     */
    private View viewIbLeft;
    private View viewIbRight;
    private View viewTvProgramBuyList;
    private View viewLlProgramAppraisalList;
    private View viewTvUpdatePrice;
    private View viewLlProgramAppraisal;
    private View viewTvProgramBuy;
    private View viewEtLeaveBuy;
    private View viewTvChargedContent;
    private View viewTvBuyProgramAnnexs;
    private View viewTvProgramAnnexs;
    @UiThread
    public ProgramInfosActivity_ViewBinding(ProgramInfosActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgramInfosActivity_ViewBinding(final ProgramInfosActivity target, View source) {
        this.target = target;
        View view;
        // A lookup with a type check only; a view bound this way gets no listener.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // A clickable view is bound in two steps. findRequiredView fetches the raw View so the
        // listener can be set on it, then castView checks its type before it is stored in the
        // activity field.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // All eleven listeners share this handler; the debouncing base ignores a click that
        // arrives while the previous one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The right-hand toolbar button is bound and wired the same way as the back button.
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRightShare' and method 'onWidgetClick'");
        target.mIbRightShare = Utils.castView(view, R.id.ib_right, "field 'mIbRightShare'", ImageButton.class);
        viewIbRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        // mWebView must be an X5WebView; a view of another type under this id fails the type
        // check.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_html, "field 'mWebView'", X5WebView.class);
        // mLlCreateShowMode, and mLlBuyMode further down, get no listeners, so clicks on these
        // containers themselves never reach onWidgetClick.
        target.mLlCreateShowMode = Utils.findRequiredViewAsType(source, R.id.ll_createmode, "field 'mLlCreateShowMode'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.tv_program_buy_list, "field 'mTvBuyList' and method 'onWidgetClick'");
        target.mTvBuyList = Utils.castView(view, R.id.tv_program_buy_list, "field 'mTvBuyList'", TextView.class);
        viewTvProgramBuyList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        // This container is clickable, but the TextView bound right after it, mTvAppraisallist, is
        // not.
        view = Utils.findRequiredView(source, R.id.ll_program_appraisal_list, "field 'mLlProgramAppraisalList' and method 'onWidgetClick'");
        target.mLlProgramAppraisalList = Utils.castView(view, R.id.ll_program_appraisal_list, "field 'mLlProgramAppraisalList'", LinearLayoutCompat.class);
        viewLlProgramAppraisalList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        target.mTvAppraisallist = Utils.findRequiredViewAsType(source, R.id.tv_program_appraisal_list, "field 'mTvAppraisallist'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_price, "field 'mTvUpdatePrice' and method 'onWidgetClick'");
        target.mTvUpdatePrice = Utils.castView(view, R.id.tv_update_price, "field 'mTvUpdatePrice'", TextView.class);
        viewTvUpdatePrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        target.mLlBuyMode = Utils.findRequiredViewAsType(source, R.id.ll_buymode, "field 'mLlBuyMode'", LinearLayoutCompat.class);
        // Another clickable container; mTvProgramAppraisal, bound after it, has no listener.
        view = Utils.findRequiredView(source, R.id.ll_program_appraisal, "field 'mLlProgramAppraisal' and method 'onWidgetClick'");
        target.mLlProgramAppraisal = Utils.castView(view, R.id.ll_program_appraisal, "field 'mLlProgramAppraisal'", LinearLayoutCompat.class);
        viewLlProgramAppraisal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        target.mTvProgramAppraisal = Utils.findRequiredViewAsType(source, R.id.tv_program_appraisal, "field 'mTvProgramAppraisal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_program_buy, "field 'mTvProgramBuy' and method 'onWidgetClick'");
        target.mTvProgramBuy = Utils.castView(view, R.id.tv_program_buy, "field 'mTvProgramBuy'", TextView.class);
        viewTvProgramBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        // The view under et_leave_buy is stored in mTvLeaveByBuy and cast to TextView, so any view
        // of that class or a subclass passes the check.
        view = Utils.findRequiredView(source, R.id.et_leave_buy, "field 'mTvLeaveByBuy' and method 'onWidgetClick'");
        target.mTvLeaveByBuy = Utils.castView(view, R.id.et_leave_buy, "field 'mTvLeaveByBuy'", TextView.class);
        viewEtLeaveBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_charged_content, "field 'mTvChargedContext' and method 'onWidgetClick'");
        target.mTvChargedContext = Utils.castView(view, R.id.tv_charged_content, "field 'mTvChargedContext'", TextView.class);
        viewTvChargedContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        // tv_buy_program_annexs and tv_program_annexs are separate views with separate kept
        // fields, but both call the same handler.
        view = Utils.findRequiredView(source, R.id.tv_buy_program_annexs, "field 'mTvProgramBuyAnnexs' and method 'onWidgetClick'");
        target.mTvProgramBuyAnnexs = Utils.castView(view, R.id.tv_buy_program_annexs, "field 'mTvProgramBuyAnnexs'", TextView.class);
        viewTvBuyProgramAnnexs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_program_annexs, "field 'mTvProgramAnnexs' and method 'onWidgetClick'");
        target.mTvProgramAnnexs = Utils.castView(view, R.id.tv_program_annexs, "field 'mTvProgramAnnexs'", TextView.class);
        viewTvProgramAnnexs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View source) {
                target.onWidgetClick(source);
            }
        });
    }

    @CallSuper
    public void unbind() {
        ProgramInfosActivity target = this.target;
        // This check comes before anything is cleared, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first; the local copy still lets the lines below null the activity's
        // fields.
        this.target = null;
        // After unbind, every one of these activity fields reads as null.
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mIbRightShare = null;
        target.mWebView = null;
        target.mLlCreateShowMode = null;
        target.mTvBuyList = null;
        target.mLlProgramAppraisalList = null;
        target.mTvAppraisallist = null;
        target.mTvUpdatePrice = null;
        target.mLlBuyMode = null;
        target.mLlProgramAppraisal = null;
        target.mTvProgramAppraisal = null;
        target.mTvProgramBuy = null;
        target.mTvLeaveByBuy = null;
        target.mTvChargedContext = null;
        target.mTvProgramBuyAnnexs = null;
        target.mTvProgramAnnexs = null;
        // Each listener holds the activity through the captured target, so it is removed before
        // the kept view is released.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewIbRight.setOnClickListener(null);
        viewIbRight = null;
        viewTvProgramBuyList.setOnClickListener(null);
        viewTvProgramBuyList = null;
        viewLlProgramAppraisalList.setOnClickListener(null);
        viewLlProgramAppraisalList = null;
        viewTvUpdatePrice.setOnClickListener(null);
        viewTvUpdatePrice = null;
        viewLlProgramAppraisal.setOnClickListener(null);
        viewLlProgramAppraisal = null;
        viewTvProgramBuy.setOnClickListener(null);
        viewTvProgramBuy = null;
        viewEtLeaveBuy.setOnClickListener(null);
        viewEtLeaveBuy = null;
        viewTvChargedContent.setOnClickListener(null);
        viewTvChargedContent = null;
        viewTvBuyProgramAnnexs.setOnClickListener(null);
        viewTvBuyProgramAnnexs = null;
        viewTvProgramAnnexs.setOnClickListener(null);
        viewTvProgramAnnexs = null;
    }
}
