/*
 * Connects the ProgramAnnexsActivity layout to the activity's fields and sends taps on the left
 * toolbar button to onWidgetClick. Taps on the file list's labels reach onWidgetClick through the
 * adapter instead, not through this class. unbind clears the fields, detaches the listener and
 * throws if it is called again.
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

public class ProgramAnnexsActivity_ViewBinding implements Unbinder {
    private ProgramAnnexsActivity target;

    /**
     * Keeps the left button so unbind can remove its listener after the activity's field has been
     * cleared.
     */
    private View viewIbLeft;

    @UiThread
    public ProgramAnnexsActivity_ViewBinding(ProgramAnnexsActivity target) {
        // Searches the window's decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgramAnnexsActivity_ViewBinding(final ProgramAnnexsActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // A single lookup supplies both the ImageButton field and the view that gets the debounced
        // click listener.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The RecyclerView is bound here; ProgramAnnexsActivity sets this field to null in
        // onDestroy.
        target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProgramAnnexsActivity target = this.target;
        // A null target means unbind has already run, so the call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mRvFiles = null;

        // Removing the listener drops its reference to the activity.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
    }
}
