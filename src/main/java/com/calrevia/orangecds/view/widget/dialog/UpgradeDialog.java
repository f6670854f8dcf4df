/*
 * Builds an upgrade prompt from an UpgradeModel. onCreate fills in the title, version and notes
 * and sizes the window. It also routes the upgrade button and the close icon through dispatchClick
 * to the single listener set from outside. While a download runs, the caller changes the button
 * label with setProgress and setDownloadState. isForceUpdating controls both whether the dialog
 * can be cancelled and whether the close icon shows.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.my.UpgradeModel;
import com.r.http.cn.model.Download;

/**
 * @Description: 版本升级弹框
 * Shows the new version and its notes. Taps on the upgrade button (btn_upgrade_enter) and the
 * close icon (iv_close) go to the listener from setOnClickListener. A forced upgrade hides the
 * close icon and can't be cancelled.
 */
public class UpgradeDialog extends Dialog {

    private UpgradeModel upgradeModel;
    private View.OnClickListener onClickListener;
    private TextView enterView;
    private ProgressBar progressBar;

    public UpgradeDialog(Activity activity, UpgradeModel upgradeModel) {
        super(activity);
        this.upgradeModel = upgradeModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape and corners show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // A fixed width of 300dp, converted to pixels; the height is left to the window's existing
        // setting.
        params.width = SizeUtils.dp2px(300.0F);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // With a forced update, the back key can't dismiss the dialog, and outside taps never can.
        setCancelable(!upgradeModel.isForceUpdating());

        // Title, version, notes and progress are shown when the layout holds them.
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(upgradeModel.getGrow_title());
        }
        TextView versionView = findViewById(R.id.tv_version);
        if (versionView != null) {
            versionView.setText(upgradeModel.getGrow_ver());
        }
        TextView descView = findViewById(R.id.tv_desc);
        if (descView != null) {
            descView.setText(upgradeModel.getGrow_desc());
        }
        progressBar = findViewById(R.id.progress_bar);
        if (progressBar != null) {
            // A max of 100 matches the whole percent that setProgress passes. The bar stays hidden
            // until the first progress call.
            progressBar.setMax(100);
            progressBar.setVisibility(View.GONE);
        }
        enterView = findViewById(R.id.btn_upgrade_enter);
        enterView.setText("立即升级");
        // Both views share dispatchClick, so the listener must tell them apart by view id.
        enterView.setOnClickListener(this::dispatchClick);
        View closeView = findViewById(R.id.iv_close);
        closeView.setVisibility(upgradeModel.isForceUpdating() ? View.GONE : View.VISIBLE);
        closeView.setOnClickListener(this::dispatchClick);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * progress is a fraction: 0.456 shows 45%.
     */
    public void setProgress(float progress) {
        // Before onCreate has run, the button isn't found yet, so progress calls are dropped.
        if (enterView == null) {
            return;
        }
        // The cast truncates rather than rounds, so 0.999 shows 99.
        int percent = (int) (progress * 100);
        enterView.setText("下载中 " + percent + "%");
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        }
    }

    public void setDownloadState(Download.State state) {
        if (enterView == null) {
            return;
        }
        // ERROR asks for a retry, FINISH offers install, and LOADING shows downloading without a
        // percent. Every other state restores the starting upgrade label.
        switch (state) {
            case ERROR:
                enterView.setText("下载失败，点击重试");
                break;
            case FINISH:
                enterView.setText("立即安装");
                break;
            case LOADING:
                enterView.setText("下载中");
                break;
            default:
                enterView.setText("立即升级");
                break;
        }
    }

    private void dispatchClick(View view) {
        // With no listener set, taps do nothing; the dialog does not dismiss itself.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
