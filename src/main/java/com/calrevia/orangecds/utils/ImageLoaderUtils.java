/*
 * Wraps Glide requests that load images into ImageViews or a bitmap target, varying placeholder,
 * error image, crop and disk caching. Most String paths go through buildGlideUrl, which attaches a
 * User-Agent header built from InfoConst.systemInfo; loadImageDefault and loadObject hand their
 * input to Glide unchanged and send no such header. Every method except loadImageOrObject and
 * buildGlideUrl does nothing when the context is null. Most loaders call dontAnimate, so the image
 * replaces the placeholder without a transition.
 */
package com.calrevia.orangecds.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;

import java.io.File;

/**
 * 本工具为该项目基于Glide的图片展示工具类，使用方式就是直接调用，参数各异。
 **/
public class ImageLoaderUtils {
    /**
     * 两者皆可为图片
     */
    public static void loadImageOrObject(Context context, Object object, boolean isUrl, ImageView imageView, int placeHolder) {
        // With isUrl true the object must be non-null, since toString() builds the URL; with isUrl
        // false any model Glide accepts (File, Uri, resource id) goes in as is, and a String
        // passed that way gets no User-Agent header.
        if (isUrl) {
            // RoundedCorners(12) rounds corners with a 12-pixel radius on both branches.
            Glide.with(context).load(buildGlideUrl(object.toString()))//返回url链接
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).placeholder(placeHolder)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(object)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).placeholder(placeHolder)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 加载基本图片icon
     */
    public static void loadImageDefault(Context context, String s, ImageView imageView) {
        if (context != null) {
            // The String goes straight to Glide without buildGlideUrl, making this the only
            // String-path loader with no User-Agent header; otherwise it matches the
            // three-argument loadWithPlaceholder.
            Glide.with(context)
                    .load(s)
                    .placeholder(R.mipmap.nim_default_img)
                    .dontAnimate()
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }

    /**
     * Every String-path loader below routes through here. Empty input yields a bare wrapper with
     * no header. Otherwise the User-Agent is "OrangeCDSApp/" + app version + "(4)"; version "abc"
     * gives "OrangeCDSApp/abc(4)".
     */
    public static GlideUrl buildGlideUrl(String imgUrl) {
        if (EmptyUtil.isEmpty(imgUrl)) {
            return new GlideUrl("");
        }
        // InfoConst.systemInfo is read on every call, so the header follows its current value.
        return new GlideUrl(imgUrl,
                new LazyHeaders.Builder().addHeader("User-Agent", "OrangeCDSApp/" + InfoConst.systemInfo + "(4)").build());
    }

    /**
     * The Uri goes to Glide as is, so no User-Agent header is added even for an http Uri.
     */
    public static void loadUri(Context context, Uri uri, ImageView imageView, @DrawableRes int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .load(uri).placeholder(placeholder)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void loadWithTransform(Context context, String path, ImageView imageView, @DrawableRes int placeholder, BitmapTransformation transform) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(placeholder)
                    .apply(RequestOptions.bitmapTransform(transform))
                    .into(imageView);
        }
    }

    /**
     * asBitmap() makes Glide decode to a Bitmap and deliver it, after the placeholder, to the
     * caller's target instead of an ImageView.
     */
    public static void loadBitmap(Context context, String path, @DrawableRes int placeholder, SimpleTarget<Bitmap> target) {
        if (context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(buildGlideUrl(path))
                    .placeholder(placeholder)
                    .into(target);
        }
    }

    /**
     * DiskCacheStrategy.RESOURCE keeps only the decoded image on disk, not the source data; a
     * String object here carries no User-Agent header.
     */
    public static void loadObject(Context context, Object object, ImageView imageView, @DrawableRes int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(object)
                    .placeholder(placeholder)
                    .into(imageView);
        }
    }

    /**
     * Uses the same placeholder and error images as loadImageDefault, but the path goes through
     * buildGlideUrl.
     */
    public static void loadWithPlaceholder(Context context, String path, ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .placeholder(R.mipmap.nim_default_img)
                    .dontAnimate()
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }

    public static void loadPlain(Context context, String path, ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Shows the launcher icon on failure but no placeholder while loading.
     */
    public static void loadWithIcon(Context context, String path, ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .dontAnimate()
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .load(file)
                    .placeholder(R.mipmap.nim_default_img)
                    .dontAnimate()
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }

    /**
     * Both drawables come from the caller: placeholder during the load, error after a failure.
     */
    public static void loadWithTwoPlaceholders(Context context, String path, ImageView imageView, @DrawableRes int placeholder, @DrawableRes int error) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .placeholder(placeholder)
                    .dontAnimate()
                    .error(error)
                    .into(imageView);
        }
    }

    public static void loadWithPlaceholder(Context context, String path, ImageView imageView, @DrawableRes int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .placeholder(placeholder)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * A local file, so no User-Agent header is involved.
     */
    public static void loadFileWithPlaceholder(Context context, File file, ImageView imageView, @DrawableRes int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .load(file)
                    .placeholder(placeholder)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * circleCrop() crops the image to a circle before display.
     */
    public static void loadCircle(Context context, String path, ImageView imageView, @DrawableRes int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .circleCrop()
                    .placeholder(placeholder)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Builds the same request chain as the four-argument loadWithPlaceholder.
     */
    public static void loadSized(Context context, String path, ImageView imageView, @DrawableRes int placeholder) {
        if (context != null) {
            Glide.with(context)
                    .load(buildGlideUrl(path))
                    .placeholder(placeholder)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Makes the same choice as loadImageOrObject, but is guarded by the context check and leaves
     * out the RequestOptions.bitmapTransform(new RoundedCorners(12)) step.
     */
    public static void loadImageOptional(Context context, Object object, ImageView imageView, @DrawableRes int placeholder, boolean isUrl) {
        if (context != null) {
            if (isUrl) {
                Glide.with(context)
                        .load(buildGlideUrl(object.toString()))
                        .placeholder(placeholder)
                        .dontAnimate()
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(object)
                        .placeholder(placeholder)
                        .dontAnimate()
                        .into(imageView);
            }
        }
    }

}
