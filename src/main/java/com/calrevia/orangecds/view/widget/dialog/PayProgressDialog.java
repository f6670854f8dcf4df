/*
 * Shows a CustomStatusView that starts its loading animation when the dialog is created; callers
 * then switch its state with resetStatus or completeStatus.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.loading.CustomStatusView;

/**
 * @Description: 支付加载框
 */
public class PayProgressDialog extends AppCompatDialog {

    private CustomStatusView statusView;

    public PayProgressDialog(Context context) {
        super(context, R.style.dialog_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_loading);
        statusView = findViewById(R.id.cs_prg);
        // Loading starts on the first show, not at construction.
        statusView.startLoading();
    }

    public void resetStatus() {
        // statusView is null until onCreate runs, so calls made before the first show do nothing.
        if (statusView != null)
            statusView.resetStatus();
    }

    public void completeStatus() {
        if (statusView != null)
            statusView.completeStatus();
    }
}
