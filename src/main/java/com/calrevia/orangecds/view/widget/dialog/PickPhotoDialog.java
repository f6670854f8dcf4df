/*
 * Shows three photo actions whose visibility and labels come from a two-bit mode given at
 * construction; all three report to one caller-supplied click listener. Bit 0 decides whether the
 * view-large-image entry appears, and bit 1 picks avatar or company-logo wording. ImmersionBar is
 * set up in onCreate and destroyed in dismiss. The context must be an Activity.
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
 * @Description: 选择头像/企业LOGO图片弹框
 */

public class PickPhotoDialog extends Dialog {
    /**
     * Only bits 0 and 1 are read, and higher bits are ignored. 0 = hidden/avatar, 1 =
     * shown/avatar, 2 = hidden/logo, 3 = shown/logo.
     */
    private int mode = 0;// bit0=是否显示查看大图 | bit1: 0=头像 1=企业logo
    private TextView maxPhotoView;
    private TextView takePhotoView;
    private TextView pickPhotoView;
    private Activity activity;
    private View.OnClickListener clickListener;

    /**
     * 构造函数
     *
     * @param mode          显示模式
     * @param clickListener 点击回调
     */
    public PickPhotoDialog(Context context, int mode, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.mode = mode;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickphoto_alert);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        maxPhotoView = findViewById(R.id.tv_maxphoto);
        takePhotoView = findViewById(R.id.tv_takephoto);
        pickPhotoView = findViewById(R.id.tv_pickphoto);
        // bit0 为 0 时隐藏查看大图
        if ((mode >> 0 & 0x1) == 0) {
            maxPhotoView.setVisibility(View.GONE);
        } else {
            maxPhotoView.setVisibility(View.VISIBLE);
        }
        // bit1 区分头像与企业LOGO
        if ((mode >> 1 & 0x1) == 0) {
            maxPhotoView.setText("查看头像大图");
            takePhotoView.setText("拍照换头像");
            pickPhotoView.setText("从相册中选择");
        } else {
            maxPhotoView.setText("查看企业LOGO大图");
            takePhotoView.setText("拍照换企业LOGO");
            pickPhotoView.setText("从相册中选择");
        }
        // One listener for all three views, told apart by id; a view set to GONE receives no taps.
        maxPhotoView.setOnClickListener(clickListener);
        takePhotoView.setOnClickListener(clickListener);
        pickPhotoView.setOnClickListener(clickListener);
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

}
