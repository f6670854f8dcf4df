/*
 * Stand-in written for this project for the Umeng share SDK (com.umeng.socialize), which is not
 * served here. share() hands the content to the platform when its app is installed (see
 * UMShareAPI.isInstall): it keeps it as the last share, readable by tests through getLastShare(),
 * and answers onStart then onResult. When the app is not installed it answers onStart then onError
 * and keeps nothing. open() has no board to show: it shares to the first platform of the display
 * list whose app is installed, or answers onCancel when there is none. Listeners are called on the
 * main thread after share()/open() return.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile ShareAction lastShare;

    private final Context context;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final boolean installed = UMShareAPI.isInstalled(context, target);
        if (installed) {
            lastShare = this;
        }
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        UMShareAPI.runOnMainThread(() -> {
            l.onStart(target);
            if (installed) {
                l.onResult(target);
            } else {
                l.onError(target, new Throwable("没有安装应用"));
            }
        });
    }

    public void open() {
        if (displayList != null) {
            for (SHARE_MEDIA p : displayList) {
                if (UMShareAPI.isInstalled(context, p)) {
                    platform = p;
                    share();
                    return;
                }
            }
        }
        final UMShareListener l = listener;
        if (l != null) {
            UMShareAPI.runOnMainThread(() -> l.onCancel(null));
        }
    }

    /** Test hook: the last content handed to an installed platform, or null. */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return media == null ? null : media.getTitle();
    }

    /** The shared link (UMWeb), or null when an image was shared. */
    public String getLink() {
        return media instanceof UMWeb ? media.toUrl() : null;
    }

    public String getDescription() {
        return media == null ? null : media.getDescription();
    }

    /** The shared image (UMImage), or the link's thumbnail (UMWeb). */
    public UMImage getImage() {
        if (media instanceof UMImage) {
            return (UMImage) media;
        }
        return media == null ? null : media.getThumbImage();
    }
}
