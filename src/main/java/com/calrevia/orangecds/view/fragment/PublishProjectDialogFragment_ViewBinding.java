/*
 * Binds the four annotated views of the publish-project dialog from the inflated source view.
 * unbind clears them, and calling it a second time is an error.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.scrollview.ObservableNestedScrollView;

public class PublishProjectDialogFragment_ViewBinding implements Unbinder {
    private PublishProjectDialogFragment target;

    @UiThread
    public PublishProjectDialogFragment_ViewBinding(PublishProjectDialogFragment target, View source) {
        this.target = target;

        // mViewTop needs no cast, so the untyped lookup is used; it still throws if the id is
        // missing.
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        target.mLlServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'mLlServer'", LinearLayoutCompat.class);
        target.mTabServer = Utils.findRequiredViewAsType(source, R.id.tl_server_tab, "field 'mTabServer'", TabLayout.class);
        target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", ObservableNestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishProjectDialogFragment target = this.target;
        // Prevents clearing twice. The target is dropped before its fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mLlServer = null;
        target.mTabServer = null;
        target.mNsvContent = null;
    }
}
