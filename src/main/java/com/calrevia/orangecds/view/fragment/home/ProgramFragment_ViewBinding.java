/*
 * Binds the project fragment's frame, SmoothListView and FilterView by id into its fields when
 * built, and clears all three on unbind. findRequiredViewAsType fails when a view is missing or
 * has a different type. A second unbind throws because target is already null by then.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.FilterView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

public class ProgramFragment_ViewBinding implements Unbinder {
    private ProgramFragment target;

    @UiThread
    public ProgramFragment_ViewBinding(ProgramFragment target, View source) {
        this.target = target;

        target.mFlProgram = Utils.findRequiredViewAsType(source, R.id.fl_program, "field 'mFlProgram'", FrameLayout.class);
        target.mLvSmoothListView = Utils.findRequiredViewAsType(source, R.id.listView_program, "field 'mLvSmoothListView'", SmoothListView.class);
        target.mFvFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'mFvFilterView'", FilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgramFragment target = this.target;
        // Guards against a repeat unbind; target is cleared before the fields so a second call
        // reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlProgram = null;
        target.mLvSmoothListView = null;
        target.mFvFilterView = null;
    }
}
