/*
 * Shows a bottom-anchored, full-window dialog that downloads a poster image for a file key and
 * hands it to share and download buttons. The caller supplies the activity, a single click
 * listener for every action view, and the key through the three-argument constructor. initData
 * loads the bitmap with Glide. Once it arrives, the bitmap is stored as the tag of the four share
 * buttons, so the shared listener can read it from the clicked view. The download button's tag is
 * the download URL string instead, and it is set at once rather than after loading.
 */
package com.calrevia.orangecds.view.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;

/**
 * 分享海报
 */
public class BottomSharePosterDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.tv_shareposter_wechat)
    TextView mTvSharePosterWechat;
    @BindView(R.id.tv_shareposter_friends)
    TextView mTvSharePosterFriends;
    @BindView(R.id.tv_shareposter_weibo)
    TextView mTvSharePosterWeiBo;
    @BindView(R.id.tv_shareposter_qq)
    TextView mTvSharePosterQQ;
    @BindView(R.id.tv_shareposter_download)
    TextView mTvSharePosterDownload;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Used as the Glide context in initData. Only the three-argument constructor assigns it, and
     * the same holds for mClickListener and mFileKey.
     */
    private Activity mActivity;
    private View.OnClickListener mClickListener;
    private String mFileKey;

    /**
     * Gives the same transparent, bottom-gravity setup as the other constructor, but leaves the
     * activity, listener and key null.
     */
    public BottomSharePosterDialogFragment() {
        transparentBackground = true;
        setGravity(Gravity.BOTTOM);
    }

    public BottomSharePosterDialogFragment(Activity activity, View.OnClickListener listener,String fileKey) {
        transparentBackground = true;
        mActivity = activity;
        setGravity(Gravity.BOTTOM);
        mClickListener = listener;
        mFileKey = fileKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed here.
        setStyle(0, R.style.bottom_full_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Sizes the window by gravity. Both constructors set BOTTOM, so the MATCH_PARENT branch is
        // taken unless setGravity is called later. dm supplies screen pixels only to the side and
        // no-gravity branches.
        if (gravity == Gravity.CENTER) {
            getDialog().getWindow().setLayout(params.width, params.height);
        } else if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            getDialog().getWindow().setLayout(params.width, dm.heightPixels);
        } else if (gravity == Gravity.NO_GRAVITY) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);// Dialog 宽度
        }
        // Refreshes the inherited window and windowInsets fields on every start, after the layout
        // above has been applied.
        window = getDialog().getWindow();
        windowInsets = Utils.getWindowInsets(window);
    }


    @Override
    protected void initData() {
        super.initData();

        // With no key there is nothing to load, so the dialog closes before any listener below is
        // attached.
        if (StringUtils.isEmpty(mFileKey)) {
            dismiss();
            return;
        }
        // The URL is a fixed prefix plus the raw key, and the same string is reused as the
        // download button's tag. The User-Agent header carries InfoConst.systemInfo followed by
        // "(4)".
        final GlideUrl url = new GlideUrl("https://download.example/microio/file/simple/download/t=original&f=" + mFileKey,
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", "ShareApp/" + InfoConst.systemInfo + "(4)")
                        .build());

        // Loads the image as a Bitmap rather than a Drawable, so the same object can be displayed
        // and also passed through view tags.
        com.bumptech.glide.Glide.with(mActivity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mIvPoster.setImageBitmap(resource);
                        // The share buttons get the bitmap as their tag only in this callback;
                        // until the load completes, this method sets no tag on them. The download
                        // button never receives the bitmap.
                        mTvSharePosterWechat.setTag(resource);
                        mTvSharePosterFriends.setTag(resource);
                        mTvSharePosterWeiBo.setTag(resource);
                        mTvSharePosterQQ.setTag(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        // One listener serves all six views, including the poster image itself. It receives the
        // clicked view, and can read the tag from it.
        mTvSharePosterWechat.setOnClickListener(mClickListener);
        mTvSharePosterFriends.setOnClickListener(mClickListener);
        mTvSharePosterWeiBo.setOnClickListener(mClickListener);
        mTvSharePosterQQ.setOnClickListener(mClickListener);
        mTvSharePosterDownload.setOnClickListener(mClickListener);
        mTvSharePosterDownload.setTag("https://download.example/microio/file/simple/download/t=original&f=" + mFileKey);
        mIvPoster.setOnClickListener(mClickListener);

        // Cancel only dismisses; it does not go through mClickListener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applies the inherited window parameters before inflating, then uses the layout from
        // getLayoutId and the inherited background when one is set.
        applyWindowParams();
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (background != null) rootView.setBackground(background);
        return rootView;
    }

    @Override
    protected void initView() {
        // Forces the dialog window to MATCH_PARENT in both directions with the stored gravity,
        // matching the size chosen in onStart for BOTTOM, and lets the dialog be cancelled.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = gravity;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_share_pro_layout;
    }

}
