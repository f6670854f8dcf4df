/*
 * Fills WebSimpleActivity's bound fields from a root view and routes clicks on tv_close,
 * ll_error_view and toolbar_left to onWidgetClick through debouncing listeners. The
 * single-argument constructor uses the activity window's decor view as the root. unbind undoes
 * everything: it nulls the fields and detaches the listeners. It can run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.calrevia.orangecds.view.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class WebSimpleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes this field the flag that says the bindings were
     * already cleared.
     */
    private WebSimpleActivity target;

    /**
     * Views that got listeners are kept here so unbind can detach those listeners after the
     * activity's fields have been nulled.
     */
    private View errorView;
    private View closeView;
    private View toolbarLeftView;

    @UiThread
    public WebSimpleActivity_ViewBinding(WebSimpleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebSimpleActivity_ViewBinding(final WebSimpleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the described field if the id is missing
        // or the view is of a different type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        // tv_close is both a field and a click source, so it is found once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onWidgetClick'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = view;
        // The debouncing listener keeps a rapid burst of taps from calling onWidgetClick again and
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'llErrorView' and method 'onWidgetClick'");
        target.llErrorView = Utils.castView(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayoutCompat.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayoutCompat.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // toolbar_left has no field in the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onWidgetClick'");
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebSimpleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that any later unbind call fails at the guard above.
        this.target = null;

        target.toolbarTitle = null;
        target.mWebView = null;
        target.tvClose = null;
        target.llErrorView = null;
        target.llLoadingView = null;
        target.mProgressBar = null;

        closeView.setOnClickListener(null);
        closeView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
    }
}
