/*
 * Connects PublishProjectActivity to its layout in ButterKnife's binding style. The constructor
 * looks up each view by id, stores it in the activity's fields, and gives six views a
 * DebouncingOnClickListener that forwards clicks to onWidgetClick. The clickable views are also
 * kept here, because unbind must remove their listeners after it nulls the activity's fields. The
 * constructor must run first, and unbind may be called only once; a second call throws.
 */
package com.calrevia.orangecds.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

public class PublishProjectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind checks it to tell whether the bindings are still live.
     */
    private PublishProjectActivity target;

    /**
     * Kept only so unbind can remove the listeners. tv_open_ag and btn_projectrelease_swich have
     * no activity field, so these are the only references to them.
     */
    private View viewCommit;
    private View viewIbLeft;
    private View viewSendCode;
    private View viewOpenAgreement;
    private View viewSwitch;
    private View viewSearchGuide;

    @UiThread
    public PublishProjectActivity_ViewBinding(PublishProjectActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishProjectActivity_ViewBinding(final PublishProjectActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if an id is missing or the view has the wrong type. The
        // quoted strings name the field or method in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
        target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
        viewIbLeft = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onWidgetClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_name, "field 'mEtProjectName'", EditTextWithDel.class);
        target.mEtProjectInfo = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_info, "field 'mEtProjectInfo'", EditText.class);
        target.mEtProjectBudget = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_budget, "field 'mEtProjectBudget'", EditText.class);
        target.mEtProjectContactName = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_pername, "field 'mEtProjectContactName'", EditText.class);
        target.mEtProjectContactPhone = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_perphone, "field 'mEtProjectContactPhone'", EditText.class);
        target.mFlCodeMode = Utils.findRequiredViewAsType(source, R.id.fl_verification_code_mode, "field 'mFlCodeMode'", FrameLayout.class);
        target.mEtProjectVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_verification_code, "field 'mEtProjectVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_projectrelease_sendcode, "field 'mTvProjectSendCode' and method 'onWidgetClick'");
        target.mTvProjectSendCode = Utils.castView(view, R.id.tv_projectrelease_sendcode, "field 'mTvProjectSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_projectrelease_commit, "field 'mBtnProjectCommit' and method 'onWidgetClick'");
        target.mBtnProjectCommit = Utils.castView(view, R.id.btn_projectrelease_commit, "field 'mBtnProjectCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_searchguide, "field 'mTvSearchGuide' and method 'onWidgetClick'");
        target.mTvSearchGuide = Utils.castView(view, R.id.tv_searchguide, "field 'mTvSearchGuide'", TextView.class);
        viewSearchGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        // Bound for clicks only; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_open_ag, "method 'onWidgetClick'");
        viewOpenAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_projectrelease_swich, "method 'onWidgetClick'");
        viewSwitch = view;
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
        PublishProjectActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail at this check instead of
        // repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to its views.
        target.mToolbar = null;
        target.mIbLeft = null;
        target.mTvTitle = null;
        target.mEtProjectName = null;
        target.mEtProjectInfo = null;
        target.mEtProjectBudget = null;
        target.mEtProjectContactName = null;
        target.mEtProjectContactPhone = null;
        target.mFlCodeMode = null;
        target.mEtProjectVerificationCode = null;
        target.mTvProjectSendCode = null;
        target.mBtnProjectCommit = null;
        target.mTvSearchGuide = null;

        // Removing each listener breaks the link from that view back to the activity.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewSearchGuide.setOnClickListener(null);
        viewSearchGuide = null;
        viewOpenAgreement.setOnClickListener(null);
        viewOpenAgreement = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
    }
}
