/*
 * Binds MyChatGroupsActivity's views by id into its fields and routes clicks on the back button,
 * the search button and the invitation-record view to onWidgetClick. The constructor does all
 * lookups once and keeps the three clickable views, so unbind can remove their listeners. unbind
 * then clears every bound field and may be called only once.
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

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.R;

public class MyChatGroupsActivity_ViewBinding implements Unbinder {
    private MyChatGroupsActivity target;

    private View viewIbLeft;
    private View viewGroupRecord;
    private View viewIbRight;

    @UiThread
    public MyChatGroupsActivity_ViewBinding(MyChatGroupsActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChatGroupsActivity_ViewBinding(final MyChatGroupsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws an exception naming the field or method when the id is
        // missing, and the cast throws when the view has the wrong type, so the layout and the
        // fields must stay in step.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to
        // onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRightSearch' and method 'onWidgetClick'");
        target.mIbRightSearch = Utils.castView(view, R.id.ib_right, "field 'mIbRightSearch'", ImageButton.class);
        viewIbRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onWidgetClick(clicked);
            }
        });
        target.mViewReadPoint = Utils.findRequiredView(source, R.id.view_readpoint, "field 'mViewReadPoint'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_chatgroup_type, "field 'mTabLayoutTypes'", TabLayout.class);
        target.mRvChatGroupList = Utils.findRequiredViewAsType(source, R.id.rv_chatgrouplist, "field 'mRvChatGroupList'", RecyclerView.class);
        // This view is only a click source and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.fl_group_record, "method 'onWidgetClick'");
        viewGroupRecord = view;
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
        MyChatGroupsActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mIbRightSearch = null;
        target.mViewReadPoint = null;
        target.mTvTitle = null;
        target.mTabLayoutTypes = null;
        target.mRvChatGroupList = null;

        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewIbRight.setOnClickListener(null);
        viewIbRight = null;
        viewGroupRecord.setOnClickListener(null);
        viewGroupRecord = null;
    }
}
