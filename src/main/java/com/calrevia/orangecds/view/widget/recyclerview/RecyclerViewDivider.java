/*
 * Decorates a RecyclerView with a divider after each item, either below it (orientation 1) or to
 * its right (orientation 0). Every constructor chains to the first one, which checks the
 * orientation and loads the theme's list divider drawable. The other constructors replace that
 * drawable with a resource or with a filled Paint, and set the divider thickness. getItemOffsets
 * reserves dividerSize pixels on the chosen side of each item. onDraw then paints into that space
 * beneath the item views, using the drawable, the paint or both, whichever is non-null.
 */
package com.calrevia.orangecds.view.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 分割线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private boolean drawEdges = false;
    private Paint dividerPaint;
    private Drawable divider;
    private int dividerStyle;
    private int dividerSize = 1;
    private int orientation = 1;
    private int leftOffset;
    private int rightOffset;
    private int dividerColor;
    /**
     * When set, vertical drawing skips the divider of the item at adapter position 0.
     */
    private boolean skipFirst=true;

    /**
     * Only 0 and 1 are accepted; any other orientation throws. If no chained constructor replaces
     * it, the theme divider loaded here is used and dividerSize stays at its default of 1 pixel.
     */
    public RecyclerViewDivider(Context context, int orientation,boolean skipFirst) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        } else {
            this.skipFirst=skipFirst;
            this.orientation = orientation;
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            this.divider = a.getDrawable(0);
            a.recycle();
        }
    }

    /**
     * The drawable's intrinsic height becomes the thickness. It is used both as the height below
     * items and as the width to their right.
     */
    public RecyclerViewDivider(Context context, int orientation, @DrawableRes int drawableId,boolean skipFirst){
        this(context, orientation,skipFirst);
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.dividerSize = this.divider.getIntrinsicHeight();
    }

    public RecyclerViewDivider(Context context, int orientation, @DrawableRes int drawableId, int leftOffset, int rightOffset,boolean skipFirst) {
        this(context, orientation,skipFirst);
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.dividerSize = this.divider.getIntrinsicHeight();
        // The insets are given in dp and converted to pixels here, and only vertical dividers are
        // narrowed by them; for example, 16 dp at 3x density trims 48 px from the left end.
        this.leftOffset = SizeUtils.dp2px(leftOffset);
        this.rightOffset = SizeUtils.dp2px(rightOffset);
    }

    public RecyclerViewDivider(Context context, int orientation, @DrawableRes int drawableId, int leftOffset, int rightOffset, boolean skipFirst, boolean drawEdges){
        this(context, orientation,skipFirst);
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.dividerSize = this.divider.getIntrinsicHeight();
        this.leftOffset = SizeUtils.dp2px(leftOffset);
        this.rightOffset = SizeUtils.dp2px(rightOffset);
        this.drawEdges = drawEdges;
    }

    public RecyclerViewDivider(Context context,int orientation,@DrawableRes int drawableId,int leftOffset,int rightOffset,boolean skipFirst,int leng){
        this(context, orientation,skipFirst);
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.dividerSize = this.divider.getIntrinsicHeight();
        this.leftOffset = SizeUtils.dp2px(leftOffset);
        this.rightOffset = SizeUtils.dp2px(rightOffset);
        // leng overrides the intrinsic height set just above and is used as a pixel count, with no
        // dp conversion.
        this.dividerSize = leng;
    }

    /**
     * The theme drawable from the chained constructor is cleared here, so only this paint is
     * drawn into the rect.
     */
    public RecyclerViewDivider(Context context, int orientation, int length, int color,boolean skipFirst) {
        this(context, orientation,skipFirst);
        this.dividerSize = length;
        this.divider = null;
        // length is taken directly as pixels. Paint(1) turns on anti-aliasing, and FILL makes
        // drawRect paint a solid bar in the given color.
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setColor(color);
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Orientation 1 reserves space below each item and 0 reserves it to the right, with the
        // same dividerSize either way. Every item gets this space, including position 0 when
        // skipFirst is set.
        if (this.orientation == 1) {
            outRect.set(0, 0, 0, this.dividerSize);
        } else {
            outRect.set(0, 0, this.dividerSize, 0);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (this.orientation == 1) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The divider spans the parent's content width minus both offsets. With width 1080, no
        // padding and offsets of 48 px each, it runs from x=48 to x=1032.
        int left = parent.getPaddingLeft() + this.leftOffset;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight() - this.rightOffset;
        int childSize = parent.getChildCount();

        // Only attached children are visited, so dividers are drawn just for visible items. When
        // the item at position 0 is skipped, the space reserved for it by getItemOffsets stays
        // empty.
        for (int i = 0; i < childSize; ++i) {
            // 跳过第一项的分割线
            if (skipFirst&&parent.getChildAdapterPosition(parent.getChildAt(i))==0){
                continue;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin, inside the gap that
            // getItemOffsets reserved.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + this.dividerSize;
            // Both branches can run. The color constructor clears the drawable so only the paint
            // draws, while the other constructors leave dividerPaint null.
            if (this.divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }

            if (this.dividerPaint != null) {
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, this.dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Horizontal dividers span the full padded height. The left and right offsets are not
        // applied here, and neither is skipFirst.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        int childSize = parent.getChildCount();

        for (int i = 0; i < childSize; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider begins right of the child's right margin and is dividerSize pixels
            // wide.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + this.dividerSize;
            if (this.divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }

            if (this.dividerPaint != null) {
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, this.dividerPaint);
            }
        }

    }
}
