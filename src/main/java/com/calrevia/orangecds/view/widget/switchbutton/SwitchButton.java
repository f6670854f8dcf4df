/*
 * Keeps an on/off state together with a knob position from 0 to 1 that onDraw uses to place the
 * knob and blend the track from grey to orange. Every state change goes through the private
 * setChecked. It ignores a repeated value, either animates knobFraction over 200ms or jumps it,
 * and notifies the listener only when the change comes from toggle. Taps arrive through
 * super.onTouchEvent, which calls performClick and so toggle. Size defaults to 50 by 30 dp plus
 * padding.
 */
package com.calrevia.orangecds.view.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.R;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap toggles it and tells the
 * listener; setChecked changes it without telling. With the effect enabled the knob slides.
 * While disabled, taps are ignored.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;
    private static final long ANIMATION_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * This is the logical state. It changes at once, while knobFraction may still be catching up.
     */
    private boolean checked;
    private boolean enableEffect = true;
    /**
     * Knob position, 0 for off and 1 for on.
     */
    private float knobFraction;
    /**
     * The running slide, if any, kept so that a new change can cancel it.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets super.onTouchEvent turn a tap into performClick.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    @Override
    public void setChecked(boolean checked) {
        // Changes made in code never reach the listener.
        setChecked(checked, false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Toggles and tells the listener, as a tap does.
     */
    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    public boolean performClick() {
        toggle();
        // super.performClick also runs any OnClickListener and supplies the return value.
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch returns false for every touch, so no tap ever reaches
            // performClick.
            return false;
        }
        return super.onTouchEvent(event);
    }

    private void setChecked(boolean checked, boolean notify) {
        // Setting the current value does nothing: no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            // The new slide starts from the current knobFraction, so reversing halfway moves on
            // from where the knob is.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        // Without the effect, or before the view is attached to a window, the knob jumps straight
        // to the end.
        if (enableEffect && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(knobFraction, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(animation -> {
                knobFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            knobFraction = target;
            invalidate();
        }
        // The listener runs right away, before the slide has finished.
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default unless the parent forces a size or caps it lower.
        int width = resolveSize(dp(DEFAULT_WIDTH_DP) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the track height as corner radius makes both ends fully round.
        float radius = track.height() / 2f;
        int onColor = ContextCompat.getColor(getContext(), R.color.orange);
        paint.setColor(blend(0xFFDDDDDD, onColor, knobFraction));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is 7/8 of the track radius. With a 30px track that is a radius of 15, an inset
        // of 1.875 and a knob of 13.125.
        float inset = radius / 8f;
        float knobRadius = radius - inset;
        // The knob centre runs from left+radius to right-radius. With a width of 50, a radius of
        // 15 and a fraction of 0.5 it sits at left+25.
        float cx = track.left + radius + (track.width() - 2 * radius) * knobFraction;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
        if (!isEnabled()) {
            // A translucent white layer over track and knob marks the disabled state.
            paint.setColor(0x66FFFFFF);
            canvas.drawRoundRect(track, radius, radius, paint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        // Each ARGB channel is blended on its own and truncated. A channel of 221 blended halfway
        // toward 0 gives 110.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    private int dp(float value) {
        // Pixel sizes are truncated, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
