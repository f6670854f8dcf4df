/*
 * Draws a horizontal row of step icons joined by connectors, and exposes the icons' center x
 * positions so HorizontalStepView can align its labels. setStepNum stores the steps, finds the
 * last completed one and requests layout. onMeasure records the available width, onSizeChanged
 * spaces the circle centers around the middle of that width, and onDraw draws the connectors and
 * then the icons on top. The listener is notified after each size change and at the start of each
 * draw.
 */
package com.calrevia.orangecds.view.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepsViewIndicator extends View {


    /**
     * Index of the last step in STATE_COMPLETED, set by setStepNum. Connectors starting at or
     * before this index may get the solid completed style.
     */
    private int completedIndex;
    private List<StepBean> steps;
    private float rectHeight;
    private float circleRadius;
    private float gap;
    private Paint completedPaint;
    private Paint linePaint;
    /**
     * 40 dp in pixels, which is 120 at 3x density. init derives the bar height (5%, 6 px), the
     * circle radius (26%, 31.2 px) and the gap between circles (2x, 240 px) from it.
     */
    private int unitSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
            getResources().getDisplayMetrics());
    /**
     * The number of circles; it is set only by setStepNum.
     */
    private int stepNum = 0;

    private Drawable completeIcon, attentionIcon, defaultIcon,errorIcon;

    private float centerY;
    /**
     * The available width from the last onMeasure, used to center the circles. It stays 0 if the
     * width was always UNSPECIFIED.
     */
    private int width;
    private float rectTop;
    private float rectBottom;
    /**
     * Circle center x positions. They are rebuilt in onSizeChanged and handed out by reference to
     * the label view.
     */
    private List<Float> circleCenterPoints;
    private Path path;
    private OnDrawIndicatorListener listener;
    private PathEffect dashEffect;
    /**
     * Both colors are reapplied to the paints at the start of each onDraw, so their setters need
     * no paint update of their own.
     */
    private int uncompletedColor = ContextCompat.getColor(getContext(), R.color.uncompleted_color);
    private int completedColor = Color.WHITE;

    public interface OnDrawIndicatorListener {
        void onIndicatorDrawn();
    }

    public void setOnDrawListener(OnDrawIndicatorListener onDrawListener) {
        listener = onDrawListener;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        steps = new ArrayList<>();
        path = new Path();

        dashEffect = new DashPathEffect(new float[] { 8, 8, 8, 8 }, 1);
        circleCenterPoints = new ArrayList<Float>();

        linePaint = new Paint();
        completedPaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(uncompletedColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // Uncompleted connectors are drawn as 5 px stroked lines with this paint.
        linePaint.setStrokeWidth(5.0f);

        completedPaint.setAntiAlias(true);
        completedPaint.setColor(completedColor);
        completedPaint.setStyle(Paint.Style.STROKE);
        completedPaint.setStrokeWidth(2.0f);
        // This later FILL replaces the STROKE set above, so completedPaint fills the connector
        // rectangles and the attention disc.
        completedPaint.setStyle(Paint.Style.FILL);
        rectHeight = unitSize * 0.05f;
        circleRadius = unitSize * 0.26f;
        gap = unitSize * 2f;

        completeIcon = ContextCompat.getDrawable(getContext(), R.drawable.complted);
        attentionIcon = ContextCompat.getDrawable(getContext(), R.drawable.attention);
        defaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.default_icon);
        errorIcon=ContextCompat.getDrawable(getContext(), R.drawable.ic_wrong_orange_circle);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = unitSize;
        int desiredWidth = defaultSize;
        int desiredHeight = defaultSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only the width is recorded here. The height is 40 dp, capped by any height the parent
        // allows.
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            width = widthSize;
        }
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            desiredHeight = Math.min(desiredHeight, heightSize);
        }
        setMeasuredDimension((int) (stepNum * circleRadius * 2 - (stepNum - 1) * gap), desiredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The top and bottom of the bar are centered vertically, rectHeight apart.
        centerY = getHeight() * 0.5f;
        rectTop = centerY - rectHeight / 2;
        rectBottom = centerY + rectHeight / 2;
        circleCenterPoints.clear();
        for (int i = 0; i < stepNum; i++) {
            // Centers the whole row. With width 400, three steps, radius 10.4 and gap 80, the row
            // takes 3*20.8 + 2*80 = 222.4 and the left margin is (400 - 222.4)/2 = 88.8, so the
            // centers land at 99.2, 200 and 300.8.
            float cx = (width - stepNum * circleRadius * 2 - (stepNum - 1) * gap) / 2 + circleRadius + circleRadius * 2 * i + gap * i;
            circleCenterPoints.add(cx);
        }
        if (listener != null) {
            // The listener is notified after the centers are rebuilt, so the labels use the new
            // positions.
            listener.onIndicatorDrawn();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (listener!=null) {
            // This runs before drawing on every frame, so the label view rebuilds its labels each
            // time this view draws.
            listener.onIndicatorDrawn();
        }

        linePaint.setColor(uncompletedColor);
        completedPaint.setColor(completedColor);
        // Draws one connector per pair of neighboring circles, from the right edge of circle i to
        // the left edge of circle i+1.
        for (int i = 0; i < circleCenterPoints.size() - 1; i++) {
            float startX = circleCenterPoints.get(i);
            float stopX = circleCenterPoints.get(i + 1);
            path.reset();
            if (i <= completedIndex) {
                // The solid style requires the first step to be out of STATE_DEFAULT. Its
                // rectangle extends 10 px past each circle edge toward the center, into the area
                // the icons are drawn over next.
                if (steps.get(0).getState()==StepBean.STATE_DEFAULT) {
                    path.moveTo(startX + circleRadius, centerY);
                    path.lineTo(stopX - circleRadius, centerY);
                    canvas.drawPath(path, linePaint);
                } else {
                    canvas.drawRect(startX + circleRadius - 10, rectTop, stopX - circleRadius + 10, rectBottom, completedPaint);
                }
            } else {
                path.moveTo(startX + circleRadius, centerY);
                path.lineTo(stopX - circleRadius, centerY);
                canvas.drawPath(path, linePaint);
            }
        }

        for (int i = 0; i < circleCenterPoints.size(); i++) {
            float cx = circleCenterPoints.get(i);
            // Each icon is fitted into the square that bounds its circle, 2r on a side.
            Rect rect = new Rect((int) (cx - circleRadius), (int) (centerY - circleRadius), (int) (cx + circleRadius),
                    (int) (centerY + circleRadius));
            // steps is indexed by circle position, so the list must hold at least as many steps as
            // there are centers.
            StepBean stepBean = steps.get(i);
            if(stepBean.getState()==StepBean.STATE_DEFAULT){
                defaultIcon.setBounds(rect);
                defaultIcon.draw(canvas);
            }else if(stepBean.getState()==StepBean.STATE_ATTENTION){
                // A white disc, 10% larger than the circle, sits behind the attention icon.
                // completedPaint gets its color back from completedColor at the start of the next
                // draw.
                completedPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, centerY, circleRadius * 1.1f, completedPaint);
                attentionIcon.setBounds(rect);
                attentionIcon.draw(canvas);
            }else if(stepBean.getState()==StepBean.STATE_COMPLETED){
                // success matters only for completed steps, where it chooses between the completed
                // icon and the error icon. States other than the three constants draw no icon.
                if (stepBean.isSuccess()){
                    completeIcon.setBounds(rect);
                    completeIcon.draw(canvas);
                }else{
                    errorIcon.setBounds(rect);
                    errorIcon.draw(canvas);
                }
            }
        }
    }

    public List<Float> getCircleCenterPointPositionList() {
        // Returns the live list, which is cleared and refilled on the next size change.
        return circleCenterPoints;
    }

    /**
     * The index of the last completed step, as setStepNum found it (0 when none is).
     */
    public int getCompletedIndex() {
        return completedIndex;
    }

    public void setStepNum(List<StepBean> list) {
        this.steps = list;
        this.stepNum = this.steps.size();
        if (null != this.steps) {
            // completedIndex is recomputed only for a non-empty list; an empty list keeps the
            // previous value.
            if (this.steps.size() > 0) {
                completedIndex = 0;
                for (int i = 0; i < stepNum; i++) {
                    StepBean stepBean = this.steps.get(i);
                   if(stepBean.getState()==StepBean.STATE_COMPLETED){
                       // Ends as the index of the last completed step; with none, it stays 0.
                       completedIndex = i;
                   }
                }
            }
        }
        // Triggers a new measure. The circle centers are rebuilt in onSizeChanged once the size
        // changes.
        this.requestLayout();
    }

    /**
     * Neither the color setters nor the icon setters invalidate the view; the new values show on
     * the next draw.
     */
    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.uncompletedColor = unCompletedLineColor;
    }

    public void setCompletedLineColor(int completedLineColor) {
        this.completedColor = completedLineColor;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
    }

    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
    }

}
