/*
 * Connects the PointsStrategyActivity layout to the activity's fields and sends taps on the left
 * toolbar button to its onWidgetClick method. The constructor fills four fields and attaches one
 * listener. unbind clears the fields, detaches the listener and throws if it is called again.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class PointsStrategyActivity_ViewBinding implements Unbinder {
    private PointsStrategyActivity target;

    /**
     * Keeps the left button so unbind can remove its listener after the activity's field has been
     * cleared.
     */
    private View viewIbLeft;

    @UiThread
    public PointsStrategyActivity_ViewBinding(PointsStrategyActivity target) {
        // Searches the window's decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsStrategyActivity_ViewBinding(final PointsStrategyActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // A single lookup supplies both the ImageButton field and the view that gets the debounced
        // click listener.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
        target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
        viewIbLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The WebView is bound here, and PointsStrategyActivity's onDestroy later sets this same
        // field to null.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PointsStrategyActivity target = this.target;
        // A null target means unbind has already run, so the call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvLeftBack = null;
        target.mTvTitle = null;
        target.mWebView = null;

        // Removing the listener drops its reference to the activity.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
    }
}
