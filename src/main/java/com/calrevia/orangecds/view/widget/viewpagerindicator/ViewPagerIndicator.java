/*
 * Draws count dots centred across the view's width. bindViewPager stores count and a fractional
 * position. Every onPageScrolled updates that position and redraws, so the filled dot slides
 * between two dots.
 */
package com.calrevia.orangecds.view.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.calrevia.orangecds.R;

/**
 * A row of page dots under a ViewPager. The dot of the current page is filled and follows the
 * pager as it scrolls.
 */
public class ViewPagerIndicator extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    /**
     * Page index plus scroll offset, for example 1.5 halfway from page 1 to page 2.
     */
    private float position;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setColor(0xFFDDDDDD);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.orange));
    }

    public void bindViewPager(ViewPager viewPager, int count) {
        this.count = count;
        // Seeds the position so the right dot is filled before the first scroll.
        this.position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ViewPagerIndicator.this.position = position + positionOffset;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two 6dp halves give 12dp of content height, enough for the 4dp-radius dots, plus the
        // vertical padding.
        int height = (int) (dp(6) * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float radius = dp(4);
        float gap = dp(12);
        // Centres the row. With width 300px, count 3 and a 12dp gap of 24px, startX is (300 - 48)
        // / 2 = 126, so the dots sit at 126, 150 and 174.
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, centerY, radius, normalPaint);
        }
        // The filled dot is drawn last, over the grey one. Position 1.5 puts it at 162, and the
        // min keeps it on the last dot.
        canvas.drawCircle(startX + Math.min(position, count - 1) * gap, centerY, radius, selectedPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
