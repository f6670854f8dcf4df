/*
 * Draws a rounded count badge over another view without changing that view's size or place in the
 * layout. bindTarget replaces the target in its parent with a BadgeContainer, which takes the
 * target's index and layout params. It then adds the target, filling the container, and adds this
 * view on top. If the target already sits in a BadgeContainer, the badge joins that container. The
 * setters store a value and invalidate, and onDraw works out the badge's size and position from
 * the number, text size, padding and gravity on every draw.
 */
package com.calrevia.orangecds.view.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A count badge drawn over a target view. bindTarget puts the target into a container of the
 * same size, at the same place in its parent, and lays this view over it. A number of 0 draws
 * nothing, a negative number a dot, above 99 "99+".
 */
public class QBadgeView extends View {

    /**
     * Fill paint for the badge shape; the constructor sets its default color and
     * setBadgeBackgroundColor changes it.
     */
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private View targetView;
    private int badgeNumber;
    /**
     * A relative gravity: START and END are resolved against the layout direction in onDraw.
     */
    private int badgeGravity = Gravity.END | Gravity.TOP;
    /**
     * For a dot, the padding is the dot's radius. For text, it is added once to the text height
     * and once to each side of the text width.
     */
    private float badgePadding;

    public QBadgeView(Context context) {
        super(context);
        badgePaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // Default padding of 5dp, which gives a 10dp dot.
        badgePadding = dp(5);
    }

    /**
     * The target must already have a parent. Binding another target moves the badge there.
     */
    public QBadgeView bindTarget(View target) {
        // Detaches from any earlier container first, so the badge sits in only one place.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent targetParent = target.getParent();
        if (!(targetParent instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        targetView = target;
        // The target was bound before and already has a container, so only the badge is added.
        if (targetParent instanceof BadgeContainer) {
            ((BadgeContainer) targetParent).addView(this);
        } else {
            ViewGroup parent = (ViewGroup) targetParent;
            // The index and layout params are read before removal, so the container takes the
            // target's exact slot and size rules.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            // Siblings placed relative to the target keep finding it by its id.
            if (parent instanceof RelativeLayout || parent instanceof ConstraintLayout) {
                container.setId(target.getId());
            }
            parent.addView(container, index, targetParams);
            // The target now fills the container, which has the target's old params.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so the badge is drawn above it.
            container.addView(this);
        }
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        badgePaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        // When isDpValue is false, the value is used as raw pixels.
        textPaint.setTextSize(isDpValue ? dp(size) : size);
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        badgePadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /**
     * Redraws the badge in its resting state, e.g. after a BadgeAnimator ends.
     */
    public void reset() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        // Examples: -3 gives "" (a dot), 7 gives "7", and 150 gives "99+".
        String text = badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height;
        float width;
        if (text.isEmpty()) {
            height = width = badgePadding * 2;
        } else {
            height = textHeight + badgePadding;
            // The width is never less than the height, so a single digit gives a circle and longer
            // text a pill. With a text height of 14, padding of 10 and "99+" measuring 20, height
            // = 24 and width = max(24, 40) = 40.
            width = Math.max(height, textPaint.measureText(text) + badgePadding * 2);
        }
        // Keeps the badge 1dp in from the edges it is aligned to.
        float offset = dp(1);
        // With a right-to-left layout, END resolves to LEFT. Any value other than LEFT or
        // CENTER_HORIZONTAL, including no horizontal gravity, falls to the right edge.
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = offset;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            left = getWidth() - width - offset;
        }
        // Any value other than BOTTOM or CENTER_VERTICAL, including none, places the badge at the
        // top.
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - offset;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = offset;
        }
        badgeRect.set(left, top, left + width, top + height);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(badgeRect, height / 2f, height / 2f, badgePaint);
        if (!text.isEmpty()) {
            // The ascent is negative, so this centers the glyphs on the badge. With an ascent of
            // -12 and a descent of 4, the baseline is centerY + 4.
            float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sized by the target alone, so adding the badge does not change the layout.
     */
    private static class BadgeContainer extends FrameLayout {

        BadgeContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the child that is not a badge as the target; with several such children, the
            // last one wins.
            View target = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (!(getChildAt(i) instanceof QBadgeView)) {
                    target = getChildAt(i);
                }
            }
            // Without a target, the container measures like a plain FrameLayout.
            if (target == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // The target gets the container's own specs, and each badge is then forced to exactly
            // the target's size, so the badge never enlarges the container.
            target.measure(widthMeasureSpec, heightMeasureSpec);
            int width = target.getMeasuredWidth();
            int height = target.getMeasuredHeight();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof QBadgeView) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
