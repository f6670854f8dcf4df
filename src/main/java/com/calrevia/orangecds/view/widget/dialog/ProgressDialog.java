/*
 * Shows download progress and drives a small state machine. updateProgress moves it to loading,
 * while markCompleted and markFailed end a run. A tap on the downloaded-size text while failed
 * switches to retrying and calls the retry listener. Every update method touches views found in
 * onCreate, so they can only be called after the dialog has been created.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * @Description: 进度条弹框
 */
public class ProgressDialog extends Dialog {
    private static final int STATE_COMPLETED = 0;
    private static final int STATE_FAILED = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_RETRYING = 3;
    // 初始状态，尚未开始下载
    private int state = -1;
    private View.OnClickListener retryListener;
    /**
     * Whole-number percentage derived from the fraction given to updateProgress.
     */
    private int progress;
    private String downloadedSize;
    /**
     * Last total reported by updateProgress; the three mark methods reuse it.
     */
    private String totalSize;

    private TextView oldSizeView;
    private TextView newSizeView;
    private ProgressBar progressBar;

    public ProgressDialog(Context context, View.OnClickListener retryListener) {
        super(context);
        this.retryListener = retryListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_projress_alert);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = SizeUtils.dp2px(300.0F);
        window.setAttributes(params);
        progressBar = findViewById(R.id.progress_bar);
        oldSizeView = findViewById(R.id.tv_old_size);
        newSizeView = findViewById(R.id.tv_new_size);

        oldSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the failed state accepts the tap. markRetrying runs before the callback, so
                // a second tap cannot retrigger the retry until markFailed is called again.
                if (!ClickUtils.isFastClick() && state == STATE_FAILED) {
                    markRetrying();
                    retryListener.onClick(v);
                }
            }
        });
        // The back key and outside taps cannot close it; only code can.
        setCancelable(false);
    }

    public void updateProgress(float progress, String downloadedSize, String totalSize) {
        this.state = STATE_LOADING;
        // The fraction is scaled and truncated: 0.456 becomes 45.6, then 45; 1.0 becomes 100.
        this.progress = (int) (progress * 100.0F);
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
        progressBar.setProgress(this.progress);
        oldSizeView.setText("已下载：" + downloadedSize);
        newSizeView.setText("总大小：" + totalSize);
    }

    public void markCompleted() {
        this.state = STATE_COMPLETED;
        progressBar.setProgress(100);
        // Once finished, the downloaded text shows the total size.
        oldSizeView.setText("已下载：" + totalSize);
        newSizeView.setText("总大小：" + totalSize);
    }

    public void markFailed() {
        this.state = STATE_FAILED;
        oldSizeView.setText("下载失败,点击重试！");
        newSizeView.setText("总大小：" + totalSize);
    }

    public void markRetrying() {
        this.state = STATE_RETRYING;
        oldSizeView.setText("重试连接中...！");
        newSizeView.setText("总大小：" + totalSize);
    }
}
