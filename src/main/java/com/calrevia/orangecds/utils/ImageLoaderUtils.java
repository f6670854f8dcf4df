package com.calrevia.orangecds.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.s;

import com.bumptech.glide.b_2;
import com.bumptech.glide.f.a.n;
import com.bumptech.glide.f.i;
import com.bumptech.glide.k;
import com.bumptech.glide.load.b.g;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.c.a.ae;
import com.bumptech.glide.load.c.a.h;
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
        // There is no context null check here. With isUrl, the object's toString() goes through
        // buildGlideUrl and gets the User-Agent header, so a null object throws
        // NullPointerException. Otherwise the object is passed as is, without the header.
        if (isUrl) {
            b_2.c(context).b(buildGlideUrl(object.toString()))//返回url链接
                    .a(i.c(new ae(12))).a(placeHolder)
                    .s()
                    .a(imageView);
        } else {
            b_2.c(context).b(object)
                    .a(i.c(new ae(12))).a(placeHolder)
                    .s()
                    .a(imageView);
        }
    }

    /**
     * 加载基本图片icon
     */
    public static void loadImageDefault(Context context, String s, ImageView imageView) {
        // The string is passed directly rather than through buildGlideUrl, so this request carries
        // no User-Agent header.
        if (context != null) {
            b_2.c(context)
                    .b(s)
                    .a(R.mipmap.nim_default_img)
                    .s()
                    .c(R.mipmap.ic_launcher)
                    .a(imageView);
        }
    }

    /**
     * Every String-path loader below routes through here. Empty input yields a bare wrapper with
     * no header. Otherwise the User-Agent is "OrangeCDSApp/" + deviceId + "(4)"; deviceId "abc"
     * gives "OrangeCDSApp/abc(4)".
     */
    public static g buildGlideUrl(String imgUrl) {
        if (EmptyUtil.isEmpty(imgUrl)) {
            return new g("");
        }
        // InfoConst.deviceId is read on every call, so the header follows its current value.
        return new g(imgUrl,
                new j.a_2().a("User-Agent", "OrangeCDSApp/" + InfoConst.deviceId + "(4)").a());
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView, @s int placeholder) {
        // From here on, each loader silently does nothing when context is null.
        if (context != null) {
            b_2.c(context)
                    .b(uri).a(placeholder)
                    .s()
                    .a(imageView);
        }
    }

    public static void loadWithTransform(Context context, String path, ImageView imageView, @s int placeholder, h transform) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .s()
                    .m()
                    .a(placeholder)
                    .a(i.c(transform))
                    .a(imageView);
        }
    }

    /**
     * The result goes to the given target instead of an ImageView, and the caller keeps that
     * target.
     */
    public static void loadBitmap(Context context, String path, @s int placeholder, n<Bitmap> target) {
        if (context != null) {
            b_2.c(context)
                    .k()
                    .c(buildGlideUrl(path))
                    .a(placeholder)
                    .a(target);
        }
    }

    /**
     * object is passed unwrapped, so URL strings here get no User-Agent header.
     */
    public static void loadObject(Context context, Object object, ImageView imageView, @s int placeholder) {
        if (context != null) {
            b_2.c(context)
                    .l()
                    .a(com.bumptech.glide.load.a.j.d)
                    .c(object)
                    .a(placeholder)
                    .a(imageView);
        }
    }

    /**
     * This overload uses fixed resources. The four-argument overload below takes the caller's
     * placeholder instead.
     */
    public static void loadWithPlaceholder(Context context, String path, ImageView imageView) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .a(R.mipmap.nim_default_img)
                    .s()
                    .c(R.mipmap.ic_launcher)
                    .a(imageView);
        }
    }

    public static void loadPlain(Context context, String path, ImageView imageView) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .s()
                    .a(imageView);
        }
    }

    public static void loadWithIcon(Context context, String path, ImageView imageView) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .s()
                    .c(R.mipmap.ic_launcher)
                    .a(imageView);
        }
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        if (context != null) {
            b_2.c(context)
                    .b(file)
                    .a(R.mipmap.nim_default_img)
                    .s()
                    .c(R.mipmap.ic_launcher)
                    .a(imageView);
        }
    }

    public static void loadWithTwoPlaceholders(Context context, String path, ImageView imageView, @s int placeholder, @s int error) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .a(placeholder)
                    .s()
                    .c(error)
                    .a(imageView);
        }
    }

    public static void loadWithPlaceholder(Context context, String path, ImageView imageView, @s int placeholder) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .a(placeholder)
                    .s()
                    .a(imageView);
        }
    }

    public static void loadFileWithPlaceholder(Context context, File file, ImageView imageView, @s int placeholder) {
        if (context != null) {
            b_2.c(context)
                    .b(file)
                    .a(placeholder)
                    .s()
                    .a(imageView);
        }
    }

    public static void loadCircle(Context context, String path, ImageView imageView, @s int placeholder) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .k()
                    .a(placeholder)
                    .s()
                    .a(imageView);
        }
    }

    /**
     * Builds the same chain as the four-argument loadWithPlaceholder.
     */
    public static void loadSized(Context context, String path, ImageView imageView, @s int placeholder) {
        if (context != null) {
            b_2.c(context)
                    .b(buildGlideUrl(path))
                    .a(placeholder)
                    .s()
                    .a(imageView);
        }
    }

    /**
     * Makes the same choice as loadImageOrObject, but is guarded by the context check and leaves
     * out the i.c(new ae(12)) step.
     */
    public static void loadImageOptional(Context context, Object object, ImageView imageView, @s int placeholder, boolean isUrl) {
        if (context != null) {
            if (isUrl) {
                b_2.c(context)
                        .b(buildGlideUrl(object.toString()))
                        .a(placeholder)
                        .s()
                        .a(imageView);
            } else {
                b_2.c(context)
                        .b(object)
                        .a(placeholder)
                        .s()
                        .a(imageView);
            }
        }
    }

}
