/*
 * Builds a share sheet from dialog_share_layout that sits at the bottom of the screen at full
 * width, and holds a share URL and type set by the caller plus a static share result callback. The
 * constructor applies the layout and window settings at once, and show applies the window settings
 * again after the dialog is shown.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.EmptyUtil;

public class ShareCommonDialog extends Dialog {

    /**
     * Static, so one instance serves every dialog. On error it shows the throwable's message in a
     * toast, or the platform name with a failure text when EmptyUtil reports the throwable as
     * empty.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (EmptyUtil.isEmpty(t)) {
                ToastUtils.showShort(platform + " 分享失败啦");
            } else {
                ToastUtils.showShort(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    private Activity activity;

    /**
     * Sets both the URL and the type, while setShareType changes only the type.
     */
    public void setShareInfo(String url, int shareType) {
        this.shareUrl = url;
        this.shareType = shareType;
    }

    private String shareUrl;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    private int shareType;

    public ShareCommonDialog(@NonNull Activity context) {
        // The content is set in the constructor rather than in onCreate, so the views exist before
        // show is called.
        super(context, R.style.dialog_bg);
        this.activity = context;
        setContentView(R.layout.dialog_share_layout);
        setupWindow();
        initListeners();
    }

    private void initListeners() {
    }

    private void showFetchingLinkToast() {
        ToastUtils.showShort("正在获取分享链接");
    }

    private void handleMediaCancel(SHARE_MEDIA shareMedia) {
    }

    private void shareWithMedia(SHARE_MEDIA shareMedia) {
    }

    private void setupWindow() {
        // Anchors the window at the bottom, uses the dialog_animation transitions and stretches
        // the width to match the parent.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
        // Runs again after super.show so the settings are applied to the window while it is
        // showing.
        setupWindow();
    }

}
