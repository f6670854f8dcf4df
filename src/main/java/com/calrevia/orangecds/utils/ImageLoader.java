/*
 * Loads one image source into an ImageView through Glide: a URL, a Drawable, an avatar URL or a
 * drawable resource. The methods differ only in placeholder and error images, and none adds the
 * User-Agent header that ImageLoaderUtils sends.
 */
package com.calrevia.orangecds.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calrevia.orangecds.R;

/**
 * @Desc Glide图片加载的工具类
 */
public class ImageLoader{

    /**
     * 加载图片
     */
    public static void loadImage(Context context,String url,ImageView imageView){
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_loading)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView){
        Glide.with(context)
                .load(drawable)
                .placeholder(R.drawable.ic_default_loading)
                .into(imageView);
    }

    /**
     * The default head image is both placeholder and error image, so a failed avatar load still
     * shows it.
     */
    public static void loadAvatar(Context context,String url,ImageView imageView){
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(imageView);
    }

    /**
     * 加载本地图片资源
     */
    public static void loadResource(Context context, @DrawableRes int resId, ImageView imageView){
        // The only loader here with no placeholder.
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

}
