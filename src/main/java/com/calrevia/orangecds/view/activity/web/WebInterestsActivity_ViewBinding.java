/*
 * Wires a WebInterestsActivity to its inflated layout. The constructor finds five required views
 * under the given root and stores them in the activity's fields. It also gives the toolbar_left
 * view a debounced click listener that forwards to onWidgetClick. unbind undoes both steps and may
 * run only once, since a second call throws. Construction must happen after the layout is in
 * place, because each lookup fails when its view is missing.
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

public class WebInterestsActivity_ViewBinding implements Unbinder {
    private WebInterestsActivity target;

    private View toolbarLeftTarget;

    @UiThread
    public WebInterestsActivity_ViewBinding(WebInterestsActivity activity) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebInterestsActivity_ViewBinding(final WebInterestsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayoutCompat.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayoutCompat.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // toolbar_left has no matching field; its view is kept only so unbind can remove the
        // listener again.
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
        WebInterestsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.mWebView = null;
        target.llErrorView = null;
        target.llLoadingView = null;
        target.mProgressBar = null;

        toolbarLeftTarget.setOnClickListener(null);
        toolbarLeftTarget = null;
    }
}
