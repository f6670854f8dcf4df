/*
 * Builds text with an icon in front of it: two spaces are prefixed, and the first space is covered
 * by a VerticalImageSpan that shows a drawable resource at its minimum size.
 */
package com.calrevia.orangecds.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 文字加图片工具类
 */
public class TextAndPictureUtil {
    private TextAndPictureUtil instance;


    private TextAndPictureUtil() {
    }

    public TextAndPictureUtil getInstance() {

        if (instance == null) {
            synchronized (TextAndPictureUtil.class) {
                if (instance == null) {
                    instance = new TextAndPictureUtil();
                    return instance;
                }
            }
        }

        return instance;
    }


    public static SpannableString createImageTextSpan(Context context, String text, int id) {

        // Only the first space is replaced by the image; the second leaves a gap before the text.
        SpannableString spannableString = new SpannableString("  " + text);
        Drawable drawable = context.getResources().getDrawable(id);
        // A drawable with unset bounds has zero size and draws nothing, so bounds must be set
        // before it is wrapped in the span.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这里设置图片的大小
        VerticalImageSpan span = new VerticalImageSpan(drawable);

        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
