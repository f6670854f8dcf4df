/*
 * Binds the seven views of BottomSharePosterDialogFragment from an inflated root and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws if
 * the view is absent or of another type. unbind nulls exactly the fields the constructor filled,
 * so the fragment must not touch them afterwards.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BottomSharePosterDialogFragment_ViewBinding implements Unbinder {
  private BottomSharePosterDialogFragment target;

  @UiThread
  public BottomSharePosterDialogFragment_ViewBinding(BottomSharePosterDialogFragment target,
      View source) {
    this.target = target;

    // The quoted field descriptions appear only in the exception raised for a missing or mistyped
    // view.
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    target.mTvSharePosterWechat = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_wechat, "field 'mTvSharePosterWechat'", TextView.class);
    target.mTvSharePosterFriends = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_friends, "field 'mTvSharePosterFriends'", TextView.class);
    target.mTvSharePosterWeiBo = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_weibo, "field 'mTvSharePosterWeiBo'", TextView.class);
    target.mTvSharePosterQQ = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_qq, "field 'mTvSharePosterQQ'", TextView.class);
    target.mTvSharePosterDownload = Utils.findRequiredViewAsType(source, R.id.tv_shareposter_download, "field 'mTvSharePosterDownload'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSharePosterDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target. The check runs before any field
    // is nulled.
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
