/*
 * Fills the three view fields of ProtocolDialogFragment from the given root view by id, and clears
 * them again on unbind. findRequiredViewAsType fails if a view is missing or has a different type,
 * with a message that names the field. unbind works only once: it nulls the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class ProtocolDialogFragment_ViewBinding implements Unbinder {
    private ProtocolDialogFragment target;

    @UiThread
    public ProtocolDialogFragment_ViewBinding(ProtocolDialogFragment target, View source) {
        this.target = target;
        target.mTvProtocolTxt = Utils.findRequiredViewAsType(source, R.id.tv_protocol_txt, "field 'mTvProtocolTxt'", TextView.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
        target.mBtnDisAgree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisAgree'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProtocolDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvProtocolTxt = null;
        target.mBtnAgree = null;
        target.mBtnDisAgree = null;
    }
}
