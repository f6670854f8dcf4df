/*
 * Binds the dialog's annotated fields. The constructor looks up each view by id in the inflated
 * source view and assigns it to the fragment. unbind clears those fields and may be called only
 * once.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class NewcomerPackDialogFragment_ViewBinding implements Unbinder {
    private NewcomerPackDialogFragment target;

    @UiThread
    public NewcomerPackDialogFragment_ViewBinding(NewcomerPackDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into the message.
        target.mTvZero = Utils.findRequiredViewAsType(source, R.id.tv_zero, "field 'mTvZero'", TextView.class);
        target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
        target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
        target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
        target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
        target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'mTvFive'", TextView.class);
        target.mTvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'mTvSix'", TextView.class);
        target.mBtnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'mBtnDismiss'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewcomerPackDialogFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so the binder no longer holds the fragment.
        this.target = null;

        target.mTvZero = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;
        target.mTvFour = null;
        target.mTvFive = null;
        target.mTvSix = null;
        target.mBtnDismiss = null;
    }
}
