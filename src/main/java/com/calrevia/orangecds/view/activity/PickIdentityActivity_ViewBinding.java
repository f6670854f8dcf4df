/*
 * Connects the PickIdentityActivity layout to the activity's fields and sends taps on the commit
 * button to its onWidgetClick method. The constructor looks up each view by id and assigns it to a
 * field. It keeps the button so that unbind can later clear every field, detach the listener and
 * refuse to run a second time.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class PickIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private PickIdentityActivity target;

    /**
     * Holds the commit button separately so unbind can still remove its listener after the
     * activity's field has been cleared.
     */
    private View viewBtnCommit;

    @UiThread
    public PickIdentityActivity_ViewBinding(PickIdentityActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the window or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickIdentityActivity_ViewBinding(final PickIdentityActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup finds the id under source and casts it; a missing view or one of
        // another class throws, and the quoted field name appears in the error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCbCompany = Utils.findRequiredViewAsType(source, R.id.rbtn_company, "field 'mCbCompany'", CheckBox.class);
        target.mCbPersonal = Utils.findRequiredViewAsType(source, R.id.rbtn_personal, "field 'mCbPersonal'", CheckBox.class);
        target.mLLCompanyNameMode = Utils.findRequiredViewAsType(source, R.id.ll_company_name_mode, "field 'mLLCompanyNameMode'", LinearLayoutCompat.class);
        target.mEtIdentityName = Utils.findRequiredViewAsType(source, R.id.et_identity_name, "field 'mEtIdentityName'", EditText.class);
        target.mCbDemand = Utils.findRequiredViewAsType(source, R.id.rbtn_demand, "field 'mCbDemand'", CheckBox.class);
        target.mCbSolution = Utils.findRequiredViewAsType(source, R.id.rbtn_solution, "field 'mCbSolution'", CheckBox.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // One lookup serves both the field and the listener, which is why the description names
        // both.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        viewBtnCommit = view;
        // The debouncing listener ignores rapid repeated taps, so a double tap on commit reaches
        // onWidgetClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PickIdentityActivity target = this.target;
        // Reading the field and then nulling it means the second call finds null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mCbCompany = null;
        target.mCbPersonal = null;
        target.mLLCompanyNameMode = null;
        target.mEtIdentityName = null;
        target.mCbDemand = null;
        target.mCbSolution = null;
        target.mEtPassword = null;
        target.mBtnCommit = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
