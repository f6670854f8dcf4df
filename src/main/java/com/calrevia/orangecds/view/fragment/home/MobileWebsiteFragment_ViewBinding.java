/*
 * Binds MobileWebsiteFragment's web view, error view, loading view and progress bar by id when the
 * layout is created. It also gives the error view a debounced click listener that calls
 * onWidgetClick. unbind reverses both steps and clears the fragment's fields, and it may run only
 * once per binding.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.X5WebView;

public class MobileWebsiteFragment_ViewBinding implements Unbinder {
    private MobileWebsiteFragment target;

    /**
     * Kept so unbind can remove the click listener from the error view.
     */
    private View errorViewClickSource;

    @UiThread
    public MobileWebsiteFragment_ViewBinding(final MobileWebsiteFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is of another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'llErrorView' and method 'onWidgetClick'");
        target.llErrorView = Utils.castView(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayoutCompat.class);
        errorViewClickSource = view;
        // The debouncing listener drops rapid repeat clicks before they reach onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWidgetClick(p0);
            }
        });
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayoutCompat.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileWebsiteFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.llErrorView = null;
        target.llLoadingView = null;
        target.mProgressBar = null;

        // Removing the listener drops the listener's reference to the fragment.
        errorViewClickSource.setOnClickListener(null);
        errorViewClickSource = null;
    }
}
