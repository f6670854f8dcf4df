package com.calrevia.orangecds.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k;
import com.calrevia.orangecds.R;

/**
 * @Desc Glide图片加载的工具类
 */
public class ImageLoader{

    /**
     * 加载图片
     */
    public static void loadImage(Context context,String url,ImageView imageView){
        // None of these methods check context for null, unlike most of ImageLoaderUtils.
        b_2.c(context)
                .b(url)
                .a(R.drawable.ic_default_loading)
                .a(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView){
        b_2.c(context)
                .b(drawable)
                .a(R.drawable.ic_default_loading)
                .a(imageView);
    }

    /**
     * The same ic_default_head resource is passed to both the a and c calls.
     */
    public static void loadAvatar(Context context,String url,ImageView imageView){
        b_2.c(context)
                .b(url)
                .a(R.drawable.ic_default_head)
                .c(R.drawable.ic_default_head)
                .a(imageView);
    }

}
