/*
 * ButterKnife-style binding for FullTextSearchActivity. The constructor finds each required view
 * in the given root, assigns it to the activity's fields, and routes the back and clear buttons to
 * onWidgetClick through debounced listeners. unbind() reverses this: it nulls the fields, detaches
 * the listeners and refuses a second call.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.EditTextWithDel;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;

public class FullTextSearchActivity_ViewBinding implements Unbinder {
    private FullTextSearchActivity target;

    /**
     * Kept so unbind can detach the click listener from the back and clear views.
     */
    private View viewLeftBack;

    private View viewClear;

    @UiThread
    public FullTextSearchActivity_ViewBinding(FullTextSearchActivity target) {
        // Uses the window's decor view as the root, so all ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullTextSearchActivity_ViewBinding(final FullTextSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field if an id is missing from the
        // layout, rather than leaving a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left_back, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left_back, "field 'mIbLeftBack'", ImageButton.class);
        viewLeftBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, before
        // onWidgetClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchKey'", EditTextWithDel.class);
        target.mLlSearchMode = Utils.findRequiredViewAsType(source, R.id.ll_search_mode, "field 'mLlSearchMode'", LinearLayoutCompat.class);
        target.mTlSearchTab = Utils.findRequiredViewAsType(source, R.id.tl_searchtype_tab, "field 'mTlSearchTab'", TabLayout.class);
        target.mRvFullSearchPro = Utils.findRequiredViewAsType(source, R.id.rv_contextsearchpro, "field 'mRvFullSearchPro'", RecyclerView.class);
        target.mLlHistoryMode = Utils.findRequiredViewAsType(source, R.id.ll_history_mode, "field 'mLlHistoryMode'", LinearLayoutCompat.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_statuslayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onWidgetClick'");
        target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        viewClear = view;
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
        FullTextSearchActivity target = this.target;
        // Nulling target first makes a second unbind throw, and stops the activity being held
        // after this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mEtSearchKey = null;
        target.mLlSearchMode = null;
        target.mTlSearchTab = null;
        target.mRvFullSearchPro = null;
        target.mLlHistoryMode = null;
        target.mTagFlowLayout = null;
        target.mTvClear = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
