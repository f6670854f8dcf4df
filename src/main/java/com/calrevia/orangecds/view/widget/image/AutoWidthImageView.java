/*
 * An image view that takes its height from the height measure spec and derives its width from the
 * drawable's intrinsic aspect ratio, so the image keeps its proportions at a given height.
 */
package com.calrevia.orangecds.view.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @Describe 根据图片高度自动适配 width
 */
public class AutoWidthImageView extends AppCompatImageView {

    /**
     * Read and written only through isLoad and setLoad; nothing in this view acts on it.
     */
    boolean load = false;

    public AutoWidthImageView(Context context) {
        this(context, null);
    }

    public AutoWidthImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Without a drawable there is no ratio, so the standard measurement is used.
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: a 200x100 drawable gives a = 2.0, so a height of 48 px yields width ceil(96.0)
        // = 96.
        float a = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = (int) Math.ceil((float) height * a);
        setMeasuredDimension(width, height);
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }
}
