/*
 * Offers two tappable options, both routed to one caller-supplied click listener that tells them
 * apart by the clicked view. onCreate inflates the layout, replaces the window background and
 * applies ImmersionBar, which dismiss destroys. Unlike the other pickers here, it sets no
 * navigation bar colour. The context must be an Activity for the cast.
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
 * @Description: 联系客服
 */

public class PickContactDialog extends Dialog {

    private TextView olServerView;
    private TextView phoneView;
    private Activity activity;
    /**
     * Shared by both options; nothing in this class dismisses the dialog after a tap.
     */
    private View.OnClickListener clickListener;


    public PickContactDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener= clickListener;
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickcontact_alert);
        // Replaces the default window background with an empty drawable.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        olServerView = findViewById(R.id.tv_olserver);
        phoneView = findViewById(R.id.tv_phone);
        olServerView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
        ImmersionBar.with(activity, this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void dismiss() {
        // Pairs with the ImmersionBar init in onCreate.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

}
