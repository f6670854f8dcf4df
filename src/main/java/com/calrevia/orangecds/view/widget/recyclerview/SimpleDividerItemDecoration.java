/*
 * Adds a horizontal line between stacked RecyclerView items, using the shape_divider_line drawable
 * unless a non-null custom one is passed. getItemOffsets reserves dividerHeight pixels below every
 * item. onDrawOver draws the drawable over the item views, into the top of that space, optionally
 * inset on both sides by dividerMargin.
 */
package com.calrevia.orangecds.view.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;

/**
 * RecyclerView列表项之间添加分割线
 *
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerHeight;
    private int dividerMargin;

    public SimpleDividerItemDecoration(Context context, int dividerHeight) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.shape_divider_line);
        this.dividerHeight = dividerHeight;
    }

    /**
     * dividerMargin is a pixel inset applied to both the left and the right end of each line; zero
     * or a negative value gives a full-width line.
     */
    public SimpleDividerItemDecoration(Context context, int dividerMargin, int dividerHeight) {
        this.dividerMargin = dividerMargin;
        this.divider = ContextCompat.getDrawable(context, R.drawable.shape_divider_line);
        this.dividerHeight = dividerHeight;
    }

    /**
     * 自定义分割线
     */
    public SimpleDividerItemDecoration(Context context, Drawable divider, int dividerHeight) {
        if (divider == null) {
            this.divider = ContextCompat.getDrawable(context, R.drawable.shape_divider_line);
        } else {
            this.divider = divider;
        }
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved below every item, including the last one, even though onDrawOver draws
        // no line there.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short of the child count, so the last attached child gets no line.
        // The drawn thickness is the drawable's intrinsic height, not dividerHeight.
        for(int i = 0; i < childSize-1; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            if(dividerMargin>0){
                // Example: width 1080, no padding and a margin of 32 give bounds from x=32 to
                // x=1048.
                this.divider.setBounds(left+dividerMargin, top, right-dividerMargin, bottom);
            }else{
                this.divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }
}
