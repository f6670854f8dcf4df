/*
 * Shows a payment's progress by drawing a turning arc while loading and a closed circle with a
 * tick when complete; nothing is drawn while idle. startLoading starts an endless one-second
 * linear animator that writes startAngle and redraws, and onDraw draws a 270° arc from that angle.
 * completeStatus stops the animator, switches the state and redraws once. The state, startAngle
 * and animator fields are shared between these calls and onDraw, and detaching from the window
 * cancels the animator.
 */
package com.calrevia.orangecds.view.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.R;

/**
 * Status mark for a running payment: a turning arc while loading, a full circle with a tick once
 * complete.
 */
public class CustomStatusView extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_COMPLETE = 2;

    /**
     * One stroked paint is used for the arc, the circle and the tick, so all three share its width
     * and colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path tick = new Path();
    private int state = STATE_IDLE;
    private float startAngle;
    private ValueAnimator animator;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3dp, so at density 2 it is 6px wide.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.orange));
    }

    public void startLoading() {
        // Stopping the previous animator first means that repeated calls never leave two animators
        // writing startAngle.
        state = STATE_LOADING;
        stopAnimator();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // ofFloat yields a Float, so each frame moves the arc start between 0 and 360 degrees.
            startAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void completeStatus() {
        stopAnimator();
        state = STATE_COMPLETE;
        invalidate();
    }

    /**
     * Back to loading, e.g. for the next payment check.
     */
    public void resetStatus() {
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops the endless animator once the view is gone. The state stays LOADING, so if
        // the view is attached again it shows a still arc until startLoading runs again.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // A full stroke width is taken off the radius so the stroke, which straddles the path,
        // stays inside the content box. With 100px of content and a 6px stroke the radius is 44,
        // and the outer edge lands at 47.
        float radius = size / 2f - paint.getStrokeWidth();
        // A view too small for the stroke draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (state == STATE_LOADING) {
            canvas.drawArc(oval, startAngle, 270, false, paint);
        } else if (state == STATE_COMPLETE) {
            canvas.drawArc(oval, 0, 360, false, paint);
            tick.reset();
            // The tick points scale with the radius. At radius 40 the tick goes from (cx-18, cy)
            // to (cx-4, cy+14) and then up to (cx+20, cy-12).
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            canvas.drawPath(tick, paint);
        }
    }
}
