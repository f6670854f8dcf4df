/*
 * Wires a WebPageActivity to its inflated layout. The constructor finds six required views under
 * the given root and stores them in the activity's fields. It gives tv_close, ll_error_view and
 * toolbar_left debounced click listeners that all call onWidgetClick. unbind nulls the fields and
 * removes the three listeners, and may run only once, since a second call throws. The layout must
 * be in place before construction, because every lookup is required and fails when its view is
 * missing.
 */
package com.calrevia.orangecds.view.activity.web;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.X5WebView;

public class WebPageActivity_ViewBinding implements Unbinder {
    private WebPageActivity target;

    /**
     * These views are held only so unbind can detach their listeners; toolbar_left has no field in
     * the activity.
     */
    private View tvCloseTarget;
    private View llErrorViewTarget;
    private View toolbarLeftTarget;

    @UiThread
    public WebPageActivity_ViewBinding(WebPageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
        // tv_close is both a field and a click target, so its view is found once, cast for the
        // field, then given the listener. ll_error_view below follows the same steps.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onWidgetClick'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        tvCloseTarget = view;
        // ButterKnife's debouncing listener drops clicks that follow too closely on the previous
        // one before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'llErrorView' and method 'onWidgetClick'");
        target.llErrorView = Utils.castView(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayoutCompat.class);
        llErrorViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayoutCompat.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onWidgetClick'");
        toolbarLeftTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat unbind fails at the check above instead of touching
        // listener views that are already null.
        this.target = null;

        target.toolbarTitle = null;
        target.mWebView = null;
        target.tvClose = null;
        target.llErrorView = null;
        target.llLoadingView = null;
        target.mProgressBar = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the activity.
        tvCloseTarget.setOnClickListener(null);
        tvCloseTarget = null;
        llErrorViewTarget.setOnClickListener(null);
        llErrorViewTarget = null;
        toolbarLeftTarget.setOnClickListener(null);
        toolbarLeftTarget = null;
    }
}
