/*
 * Displays a loading dialog in the dialog_loading_bg style with an optional message, and pairs
 * ImmersionBar setup in onCreate with its teardown in dismiss. The context must be an Activity,
 * since the constructor casts it and a different Context throws ClassCastException.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;

/**
 * @Description: 自定义加载框
 */
public class LoadingProgressDialog extends AppCompatDialog {

    private Activity activity;
    private String message;
    private TextView messageView;

    public LoadingProgressDialog(Context context, String initMessage) {
        super(context, R.style.dialog_loading_bg);
        // Kept until onCreate, since the message view does not exist before the content is set.
        this.message = initMessage;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_common_message);
        // A null or empty message leaves the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        ImmersionBar.with(activity, this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void dismiss() {
        // Undoes the ImmersionBar binding made in onCreate before dismissing.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

    public void disableCancel() {
        setCancelable(false);
    }
}
