/*
 * Presents two tappable text options that both report to one caller-supplied click listener, which
 * tells them apart by view. onCreate inflates the layout, clears the window background, wires the
 * listeners and applies ImmersionBar. dismiss destroys that ImmersionBar binding before closing.
 * The context must be an Activity, because it is cast in the constructor.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;

/**
 * @Description: 选择更新电话弹框
 */
public class PickPhoneDialog extends Dialog {
    private TextView addressBookView;
    private TextView phoneView;
    private Activity activity;
    private View.OnClickListener clickListener;


    public PickPhoneDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener= clickListener;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickphone_alert);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        addressBookView = findViewById(R.id.tv_addressbook);
        phoneView = findViewById(R.id.tv_phone);
        // Both views share the listener; the ids tv_addressbook and tv_phone let it tell which one
        // was tapped.
        addressBookView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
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
        // Must mirror the ImmersionBar init in onCreate; it runs before the superclass closes the
        // window.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

}
