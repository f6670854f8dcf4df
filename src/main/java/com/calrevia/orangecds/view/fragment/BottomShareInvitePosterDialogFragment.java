/*
 * Shows a bottom-anchored dialog that fills the window and shares a poster fetched from a URL. The
 * hosting activity, one click listener and the URL come from the three-argument constructor. The
 * dialog closes itself when the URL is empty. Glide loads the URL as a bitmap; on arrival the
 * bitmap is displayed and set as the tag of the four share buttons, while the download button is
 * tagged with the URL, so the single listener reads what to share or download from the clicked
 * view. onStart and initView each size the window to MATCH_PARENT for the bottom gravity.
 */
package com.calrevia.orangecds.view.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;

/**
 * 底部弹窗分享
 * 分享海报
 */

public class BottomShareInvitePosterDialogFragment extends BaseDialogFragment {
    /**
     * URL of the poster; null after the no-argument constructor, in which case initData dismisses
     * the dialog.
     */
    private String posterUrl;
    /**
     * Shared by the five share and download buttons; the cancel button does not use it.
     */
    private View.OnClickListener clickListener;
    @BindView(R.id.iv_poster)
    ImageView mIvPoster;//海报图
    @BindView(R.id.tv_shareposter_wechat)
    TextView mTvSharePosterWechat;//微信
    @BindView(R.id.tv_shareposter_friends)
    TextView mTvSharePosterFriends;//朋友圈
    @BindView(R.id.tv_shareposter_weibo)
    TextView mTvSharePosterWeiBo;  //微博
    @BindView(R.id.tv_shareposter_qq)
    TextView mTvSharePosterQQ;//QQ
    @BindView(R.id.tv_shareposter_download)
    TextView mTvSharePosterDownload;//下载海报
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消按钮
    /**
     * Context handed to Glide; set only by the three-argument constructor.
     */
    private Activity activity3;

    public BottomShareInvitePosterDialogFragment() {
        super();
        transparentBackground = true;
        // Bottom gravity makes onStart take the branch that lays the window out at full width and
        // height.
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Stores the activity, listener and URL that initData later relies on.
     */
    public BottomShareInvitePosterDialogFragment(Activity activity, View.OnClickListener listener, String posterUrl) {
        super();
        transparentBackground = true;
        this.activity3 = activity;
        setGravity(Gravity.BOTTOM);
        clickListener = listener;
        this.posterUrl = posterUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and style must be set before the dialog is created, which is why setStyle is
        // called in onCreate.
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.bottom_full_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The display metrics only matter for the side and no-gravity branches; with the bottom
        // gravity from the constructors, setLayout(-1, -1) means MATCH_PARENT in both directions.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().
                getWindowManager().
                getDefaultDisplay().
                getMetrics(dm);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        if (gravity == Gravity.CENTER) {
            /*居中*/
            getDialog().getWindow().setLayout(attributes.width, attributes.height);
        } else if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            //上下方向
            getDialog().getWindow().setLayout(-1, -1);
        } else if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            //左右方向
            getDialog().getWindow().setLayout(attributes.width, dm.heightPixels);
        } else if (gravity == Gravity.NO_GRAVITY) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
        // Saves the window and its insets into inherited fields each time the dialog starts.
        window = getDialog().getWindow();
        windowInsets = Utils.getWindowInsets(window);
    }

    @Override
    protected void initData() {
        super.initData();
        // Bails out with an empty or null URL before any Glide request or listener is set.
        if (StringUtils.isEmpty(posterUrl)) {
            dismiss();
            return;
        }
        // Glide delivers the bitmap later, bound to activity3's lifecycle. Until then this code
        // has not given the four share buttons a bitmap tag, so the listener sees no poster on
        // them if they are clicked early.
        Glide.with(activity3).asBitmap().load(posterUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mIvPoster.setImageBitmap(resource);
                        mTvSharePosterWechat.setTag(resource);
                        mTvSharePosterFriends.setTag(resource);
                        mTvSharePosterWeiBo.setTag(resource);
                        mTvSharePosterQQ.setTag(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // The download button is tagged with the URL immediately, so it does not wait for the
        // bitmap.
        mTvSharePosterDownload.setTag(posterUrl);//辅助图片下载
        mTvSharePosterWechat.setOnClickListener(clickListener);
        mTvSharePosterFriends.setOnClickListener(clickListener);
        mTvSharePosterWeiBo.setOnClickListener(clickListener);
        mTvSharePosterQQ.setOnClickListener(clickListener);
        mTvSharePosterDownload.setOnClickListener(clickListener);
        // Cancel only dismisses; it bypasses the caller's listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 提供当前fragment的P层
     *
     * @return Presenter
     */
    @Override
    protected Presenter[] getPresenters() {
        // An empty array, not null, signals that there are no presenters.
        return new Presenter[0];
    }

    /**
     * 依靠ImmersionBar初始化
     */
    @Override
    public void initImmersionBar() {
        // Dark-mode aware bars, a navigation bar colour from resources, resizing for the keyboard,
        // and no full-screen mode.
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 布局
     *
     * @return rootView
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // applyWindowParams is called before inflating. The root is not attached to container, and
        // a non-null inherited background overrides the layout's background.
        applyWindowParams();
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (background != null) {
            rootView.setBackground(background);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // Writes gravity and a MATCH_PARENT width and height into the window attributes; onStart
        // also lays the window out at full size for bottom gravity.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = gravity;
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowLayoutParams);
        setCanceledOnTouchOutside(true);// 设置点击空白处可取消
    }

    @Override
    protected int getLayoutId() {
        // The layout must supply all seven bound ids or the view binding throws.
        return R.layout.dialog_fragment_share_pro_layout;
    }
}
