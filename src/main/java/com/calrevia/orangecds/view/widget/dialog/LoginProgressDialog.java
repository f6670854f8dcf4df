/*
 * Works the same way as a loading dialog but uses the dialog_bg style and the dialog_login_loading
 * layout: an optional message, with ImmersionBar set up in onCreate and destroyed in dismiss. The
 * constructor casts the context to Activity, so any other Context throws ClassCastException.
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
 * @Description: 自定义登录加载框
 */
public class LoginProgressDialog extends AppCompatDialog {

    private Activity activity;
    private String message;
    private TextView messageView;

    public LoginProgressDialog(Context context, String initMessage) {
        super(context, R.style.dialog_bg);
        // Stored rather than applied, because messageView is only found once onCreate sets the
        // content.
        this.message = initMessage;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_loading);
        messageView =  findViewById(R.id.tv_common_message);
        // An empty or null message keeps whatever text the layout defines.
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
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

    /**
     * Prevents dismissal by the back key or by touching outside.
     */
    public void disableCancel() {
        setCancelable(false);
    }
}
