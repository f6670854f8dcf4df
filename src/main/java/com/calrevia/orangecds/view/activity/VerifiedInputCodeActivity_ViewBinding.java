/*
 * Binds VerifiedInputCodeActivity's view fields to its layout and sends clicks on the back button
 * and the countdown text to its onWidgetClick. The constructor finds each required view under the
 * source view, casts it to the field type, and keeps the two clickable views so unbind can detach
 * their debouncing listeners. unbind nulls the target and every field it set, and it may be called
 * only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.edittxt.CodeEditText;
import com.calrevia.orangecds.view.widget.seekbar.VerificationSeekBar;

public class VerifiedInputCodeActivity_ViewBinding implements Unbinder {
    private VerifiedInputCodeActivity target;

    private View ibLeftView;
    private View tvCountDownView;

    @UiThread
    public VerifiedInputCodeActivity_ViewBinding(VerifiedInputCodeActivity target) {
        // Searching from the decor view covers the whole window, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifiedInputCodeActivity_ViewBinding(
            final VerifiedInputCodeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, naming the quoted field, instead of
        // leaving the field null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack =
                Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onWidgetClick(v);
                    }
                });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mLlVerifiedGoTo =
                Utils.findRequiredViewAsType(source, R.id.ll_verified_goto, "field 'mLlVerifiedGoTo'", LinearLayoutCompat.class);
        target.mCetCode =
                Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mCetCode'", CodeEditText.class);
        // The countdown text is both a field and a click target, so the uncast view is kept in
        // tvCountDownView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountDown' and method 'onWidgetClick'");
        target.mTvCountDown =
                Utils.castView(view, R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
        tvCountDownView = view;
        // Debouncing keeps a rapid double tap from calling onWidgetClick twice, which would issue
        // two queryRealName calls and restart the countdown twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onWidgetClick(v);
                    }
                });
        target.mLlVerifiedMode =
                Utils.findRequiredViewAsType(source, R.id.ll_verified_mode, "field 'mLlVerifiedMode'", LinearLayoutCompat.class);
        // The slider is cast to the custom VerificationSeekBar, so the layout must use that class
        // at sb_check.
        target.mSeekBar =
                Utils.findRequiredViewAsType(source, R.id.sb_check, "field 'mSeekBar'", VerificationSeekBar.class);
        target.mTvCheckText =
                Utils.findRequiredViewAsType(source, R.id.tv_check_text, "field 'mTvCheckText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifiedInputCodeActivity target = this.target;
        // target doubles as the cleared flag, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's bound fields are null; restoreCodeEntry's null checks cover a
        // delayed call that runs after this point.
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTvPhone = null;
        target.mLlVerifiedGoTo = null;
        target.mCetCode = null;
        target.mTvCountDown = null;
        target.mLlVerifiedMode = null;
        target.mSeekBar = null;
        target.mTvCheckText = null;

        // Removing the listeners drops their references to the activity.
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        tvCountDownView.setOnClickListener(null);
        tvCountDownView = null;
    }
}
