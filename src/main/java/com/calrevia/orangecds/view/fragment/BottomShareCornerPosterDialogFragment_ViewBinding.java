/*
 * Connects a BottomShareCornerPosterDialogFragment to the seven views of its layout: the poster
 * image, five action buttons and the cancel button. The constructor writes each view into the
 * fragment's field by resource id and throws if an id is missing or has the wrong type. unbind
 * nulls the same fields once and throws if it is called again. No listeners are set here, because
 * the fragment attaches them itself in initData.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

/**
 * 分享角卡图片海报
 */
public class BottomShareCornerPosterDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private BottomShareCornerPosterDialogFragment target;

    @UiThread
    public BottomShareCornerPosterDialogFragment_ViewBinding(BottomShareCornerPosterDialogFragment target, View source) {
        // The lookups below run in the constructor, so the fragment's fields are filled as soon as
        // the binding exists.
        this.target = target;

        target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);//海报图
        target.mTvSharePosterWechat = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_wechat, "field 'mTvSharePosterWechat'", TextView.class);//微信
        target.mTvSharePosterFriends = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_friends, "field 'mTvSharePosterFriends'", TextView.class);//朋友圈
        target.mTvSharePosterWeiBo = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_weibo, "field 'mTvSharePosterWeiBo'", TextView.class);//微博
        target.mTvSharePosterQQ = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_qq, "field 'mTvSharePosterQQ'", TextView.class);//QQ
        target.mTvSharePosterDownload = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_download, "field 'mTvSharePosterDownload'", TextView.class);//下载海报
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);//取消按钮
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can be nulled after the binding drops its own reference
        // to the fragment.
        BottomShareCornerPosterDialogFragment target = this.target;
        // Calling unbind twice throws here rather than silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvPoster = null;
        target.mTvSharePosterWechat = null;
        target.mTvSharePosterFriends = null;
        target.mTvSharePosterWeiBo = null;
        target.mTvSharePosterQQ = null;
        target.mTvSharePosterDownload = null;
        target.tvCancel = null;
    }
}
