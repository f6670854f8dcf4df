/*
 * Shows a bottom-anchored, full-width payment method picker with two option rows that share one
 * click listener. onCreate applies ImmersionBar bar colors and keyboard handling to this dialog,
 * and dismiss releases them through ImmersionBar.destroy before closing, so each with/init call is
 * matched by a destroy.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;

/**
 * @ClassName BelowPayPicDialog
 * 选择支付方式居下对话框
 **/
public class BelowPayPicDialog extends Dialog {

    /**
     * The same listener receives clicks from both rows, so it must tell them apart by the clicked
     * view's id, ll_wechat_type or ll_alipay_type.
     */
    private View.OnClickListener clickListener;
    private LinearLayoutCompat wechatTypeLayout,alipayTypeLayout;
    private Activity activity;

    public BelowPayPicDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.dialog_bg);
        this.clickListener = clickListener;
        // The context must be an Activity, since ImmersionBar is bound to it; any other Context
        // throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickpay_alert);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // MATCH_PARENT fills the screen width without reading the display size; no background
        // drawable is replaced here, so the theme's background stays.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With BOTTOM gravity, y is the offset from the bottom edge, so 0 keeps the sheet flush
        // with it.
        params.y = 0;
        dialogWindow.setAttributes(params);

        //各布局
        wechatTypeLayout = (LinearLayoutCompat) findViewById(R.id.ll_wechat_type);
        alipayTypeLayout = (LinearLayoutCompat) findViewById(R.id.ll_alipay_type);


        //各监听
        wechatTypeLayout.setOnClickListener(clickListener);
        alipayTypeLayout.setOnClickListener(clickListener);

        //初始化沉浸式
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
        // Releases the ImmersionBar state registered in onCreate before the window goes away.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

}
