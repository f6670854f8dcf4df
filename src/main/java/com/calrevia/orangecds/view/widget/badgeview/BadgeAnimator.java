/*
 * Runs a 500 ms burst animation for a QBadgeView. The badge bitmap is split into a grid of
 * coloured circles centred on a given point. Each frame invalidates the view, and draw paints
 * every circle with a radius that shrinks from full to zero as the value goes from 0 to 1. The
 * view is held weakly, and the animation cancels itself once the view is gone or hidden. When the
 * animation ends, including after a cancel, the view's reset is called. The bitmap is recycled
 * after sampling, so callers must not use it again.
 */
package com.calrevia.orangecds.view.widget.badgeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Random;

public class BadgeAnimator extends ValueAnimator {

    private BitmapFragment[][] fragments;

    /**
     * A weak reference, so the running animator does not keep a removed view alive.
     */
    private WeakReference<QBadgeView> viewRef;

    public BadgeAnimator(Bitmap bitmap, PointF point, final QBadgeView view) {
        viewRef = new WeakReference<>(view);

        setFloatValues(0f, 1f);
        setDuration(500);

        fragments = createFragments(bitmap, point);

        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                QBadgeView tipView = viewRef.get();
                if (tipView != null && tipView.isShown()) {
                    tipView.invalidate();
                } else {
                    BadgeAnimator.this.cancel();
                }
            }
        });

        addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                QBadgeView tipView = viewRef.get();
                if (tipView != null) {
                    tipView.reset();
                }
            }
        });
    }

    public void draw(Canvas canvas) {
        for (BitmapFragment[] fragments2 : fragments) {
            for (int i = 0; i < fragments2.length; i++) {
                // The animated value is a float between 0 and 1, read again for each circle.
                float value = Float.parseFloat(getAnimatedValue().toString());
                fragments2[i].draw(value, canvas);
            }
        }
    }

    private BitmapFragment[][] createFragments(Bitmap bmp, PointF bounds) {
        int[] sizes = new int[2];
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        // The cell size is one sixth of the shorter side. A 60x30 bitmap gives radius 5, so 6 rows
        // by 12 columns, which is 72 circles.
        float radius = Math.min(bmpWidth, bmpHeight) / 6f;

        // These offsets place the bitmap's centre on the given point.
        float offsetWidth = bounds.x - (bmp.getWidth() / 2f);
        float offsetHeight = bounds.y - (bmp.getHeight() / 2f);

        sizes[0] = (int) (bmpHeight / radius);
        sizes[1] = (int) (bmpWidth / radius);

        // Array.newInstance with the sizes array builds a rectangular array of rows by columns.
        BitmapFragment[][] fragments = (BitmapFragment[][]) Array.newInstance(BitmapFragment.class, sizes);

        for (int i = 0; i < fragments.length; i ++) {
            for (int j = 0; j < fragments[i].length; j ++) {
                BitmapFragment fragment = new BitmapFragment();

                // Each circle takes the colour of its cell's top-left pixel. The index stays
                // inside the bitmap because the count of cells is rounded down.
                fragment.color = bmp.getPixel((int) (j * radius), (int) (i * radius));

                fragment.x = j * radius + offsetWidth;
                fragment.y = i * radius + offsetHeight;
                fragment.radius = radius;
                // The larger side bounds the random jitter in draw.
                fragment.range = Math.max(bmpWidth, bmpHeight);

                fragments[i][j] = fragment;
            }
        }

        bmp.recycle();

        return fragments;
    }

    private class BitmapFragment {

        Paint paint = new Paint();

        float x,y;
        float radius;
        int color;
        int range;

        Random random;

        public BitmapFragment() {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            random = new Random();
        }

        public void draw(float value, Canvas canvas) {
            paint.setColor(color);
            // Each frame moves the circle by a random amount of up to about 5 percent of range
            // either way. For range 60 that is up to 3 pixels, and the moves add up, so circles
            // drift apart.
            x += (random.nextInt(range)*0.1f) * (random.nextFloat() - 0.5f);
            y += (random.nextInt(range)*0.1f) * (random.nextFloat() - 0.5f);
            // The radius shrinks linearly and reaches zero when the value reaches 1.
            canvas.drawCircle(x, y, radius - value * radius, paint);
        }
    }
}
