/*
 * ButterKnife-style view binding for ProjectFragmentAdapter.ViewHolder: the constructor looks up
 * each row view by id in the inflated source and stores it in the matching holder field, and
 * unbind() clears those fields again. The instance keeps the holder as target until unbind() runs,
 * so binding has to come before unbinding.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class ProjectFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectFragmentAdapter.ViewHolder target;

    @UiThread
    public ProjectFragmentAdapter$ViewHolder_ViewBinding(ProjectFragmentAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted field name goes into that error message.
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_click_view, "field 'mLlRootView'", LinearLayout.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvProjectMoney'", TextView.class);
        target.tvProjectAddr = Utils.findRequiredViewAsType(source, R.id.tv_project_addr, "field 'tvProjectAddr'", TextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second unbind() finds null and
        // throws instead of failing silently.
        ProjectFragmentAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLlRootView = null;
        target.tvProjectName = null;
        target.tvProjectMoney = null;
        target.tvProjectAddr = null;
        target.rvLabel = null;
        target.tvDate = null;
    }
}
