/*
 * Lays the 27 entries of LETTERS out in equal rows over the padded height. onTouchEvent maps the
 * finger's y to a row through indexAt, stores it in selectedIndex and redraws. onDraw then paints
 * the bubble and a white letter for that row.
 */
package com.calrevia.orangecds.view.widget.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.R;

/**
 * A-Z and # side index. Touching or sliding over a letter reports it once per letter reached,
 * and marks it with a round background while the finger is down.
 */
public class WaveSideBarView extends View {

    public interface OnSelectIndexItemListener {
        void onIndexSelected(String index);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is marked. It also makes the first touch after a release always report, even
     * on the letter reported last.
     */
    private int selectedIndex = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        bubblePaint.setColor(ContextCompat.getColor(context, R.color.orange));
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed at 24dp wide unless the parent's spec demands otherwise; the height is whatever
        // the parent gives.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // Reports only on a change of row, so sliding within one letter sends it once.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onIndexSelected(LETTERS[index]);
                    }
                }
                invalidate();
                // Returning true on ACTION_DOWN keeps the MOVE and UP events of this gesture
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int indexAt(float y) {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentHeight <= 0) {
            // Returns the first letter instead of dividing by a zero height.
            return 0;
        }
        // With 540px of content and no top padding, y = 110 gives 110 / 540 * 27 = 5.5, truncated
        // to 5, the letter F. Touches above or below the content clamp to A or #.
        int index = (int) ((y - getPaddingTop()) / contentHeight * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        Paint.FontMetrics metrics = letterPaint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            if (i == selectedIndex) {
                // The bubble fits the smaller of the row height and the view width, so it stays
                // round in a short or narrow bar.
                float radius = Math.min(itemHeight, getWidth()) / 2f;
                canvas.drawCircle(centerX, centerY, radius, bubblePaint);
                // letterPaint is shared by all rows, so its colour is set on both branches.
                letterPaint.setColor(Color.WHITE);
            } else {
                letterPaint.setColor(Color.GRAY);
            }
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // until the glyph is centred on centerY.
            canvas.drawText(LETTERS[i], centerX, centerY - (metrics.ascent + metrics.descent) / 2f, letterPaint);
        }
    }
}
