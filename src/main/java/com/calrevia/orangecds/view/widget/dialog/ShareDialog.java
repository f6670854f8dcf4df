/*
 * Shows a share sheet at the bottom whose layout depends on the mode: 0 uses dialog_share_layout,
 * and any other value uses dialog_share_pro_layout, which adds a poster option. Every share option
 * view gets the single listener from the constructor, so that listener must tell the options apart
 * by view id. onCreate also sizes the window to the display width and sets up ImmersionBar, which
 * dismiss releases.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;

/**
 * 分享对话框
 */
public class ShareDialog extends Dialog {

    /**
     * 0 selects the plain layout, and any other value selects the layout with the poster view.
     */
    private int layoutMode = 0;
    private Activity activity;
    private TextView wechatView;
    private TextView posterView;
    private TextView friendsView;
    private TextView weiboView;
    private TextView urlView;
    private TextView qqView;
    private View.OnClickListener clickListener;

    /**
     * Same as passing mode 0.
     */
    public ShareDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.dialog_bg);
        this.activity = activity;
        this.clickListener = listener;
        layoutMode = 0;
    }

    public ShareDialog(Activity activity, View.OnClickListener listener, int mode) {
        super(activity, R.style.dialog_bg);
        this.activity = activity;
        this.clickListener = listener;
        this.layoutMode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutMode == 0) {
            setContentView(R.layout.dialog_share_layout);
        } else {
            setContentView(R.layout.dialog_share_pro_layout);
            // posterView is looked up only when the mode is not 0, so in mode 0 it stays null.
            posterView = findViewById(R.id.tv_share_poster);
            posterView.setOnClickListener(clickListener);
        }
        Window window = getWindow();
        // A BitmapDrawable with no bitmap draws nothing, so the layout's own background shows
        // through.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        // Tapping outside the sheet dismisses it.
        this.setCanceledOnTouchOutside(true);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Uses the width of the default display in pixels so the sheet spans the screen.
        p.width = d.getWidth();
        window.setAttributes(p);
        // These five ids are looked up in both layouts. Each layout must contain them, or the
        // setOnClickListener calls below throw NullPointerException.
        wechatView = findViewById(R.id.tv_share_wechat);
        friendsView = findViewById(R.id.tv_share_friends);
        weiboView = findViewById(R.id.tv_share_weibo);
        urlView = findViewById(R.id.tv_share_url);
        qqView = findViewById(R.id.tv_share_qq);
        wechatView.setOnClickListener(clickListener);
        friendsView.setOnClickListener(clickListener);
        weiboView.setOnClickListener(clickListener);
        urlView.setOnClickListener(clickListener);
        qqView.setOnClickListener(clickListener);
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
        // Releases the ImmersionBar setup tied to this dialog before dismissing it.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

}
