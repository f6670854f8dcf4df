/*
 * Inflates a layout holding a HorizontalStepsViewIndicator and a RelativeLayout for labels, and
 * places one TextView per step, centered on that step's circle. setSteps passes the list to the
 * indicator and copies back its completed index. The indicator calls onIndicatorDrawn after each
 * size change and each draw, and that callback rebuilds all labels from the indicator's circle
 * centers. The setters return this for chaining: the text ones apply on the next rebuild, and the
 * line and icon ones are forwarded to the indicator.
 */
package com.calrevia.orangecds.view.widget.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.R;

import java.util.List;

/**
 * 水平的步骤导航条
 *
 */
public class HorizontalStepView extends LinearLayout implements HorizontalStepsViewIndicator.OnDrawIndicatorListener {


    private RelativeLayout textContainer;
    private HorizontalStepsViewIndicator indicator;
    /**
     * Used by onIndicatorDrawn, so it must be the same list handed to the indicator; label i is
     * aligned with circle center i.
     */
    private List<StepBean> steps;
    /**
     * Copied from the indicator in setSteps. Labels at or before this index use
     * completedTextColor.
     */
    private int completedIndex;
    private int uncompletedTextColor;
    private int completedTextColor;
    private TextView stepTextView;
    /**
     * Label size in sp. setTextSize ignores zero and negative values, keeping the previous size.
     */
    private int textSize = 14;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uncompletedTextColor = ContextCompat.getColor(getContext(), R.color.uncompleted_text_color);
        completedTextColor = ContextCompat.getColor(getContext(), android.R.color.white);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's views to this LinearLayout,
        // so the ids below are found inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_horizontal_stepsview, this);
        indicator = (HorizontalStepsViewIndicator) view.findViewById(R.id.steps_indicator);
        // Registering here lets the indicator drive label placement through onIndicatorDrawn.
        indicator.setOnDrawListener(this);
        textContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }

    public HorizontalStepView setSteps(List<StepBean> steps) {
        this.steps = steps;
        indicator.setStepNum(steps);
        // This is read after setStepNum because that call recomputes the index. The labels are not
        // rebuilt until the indicator next lays out or draws.
        completedIndex = indicator.getCompletedIndex();
        return this;
    }

    /**
     * The text color setters take effect only when onIndicatorDrawn runs again.
     */
    public HorizontalStepView setUncompletedTextColor(int uncompletedTextColor) {
        this.uncompletedTextColor = uncompletedTextColor;
        return this;
    }

    public HorizontalStepView setCompletedTextColor(int completedTextColor) {
        this.completedTextColor = completedTextColor;
        return this;
    }

    /**
     * The line color and icon setters only store values in the indicator, and the changes show on
     * its next draw.
     */
    public HorizontalStepView setUncompletedLineColor(int unCompletedLineColor) {
        this.indicator.setUnCompletedLineColor(unCompletedLineColor);
        return this;
    }

    public HorizontalStepView setCompletedLineColor(int completedLineColor) {
        this.indicator.setCompletedLineColor(completedLineColor);
        return this;
    }

    public HorizontalStepView setDefaultIcon(Drawable defaultIcon) {
        this.indicator.setDefaultIcon(defaultIcon);
        return this;
    }

    public HorizontalStepView setCompleteIcon(Drawable completeIcon) {
        this.indicator.setCompleteIcon(completeIcon);
        return this;
    }

    public HorizontalStepView setAttentionIcon(Drawable attentionIcon) {
        this.indicator.setAttentionIcon(attentionIcon);
        return this;
    }

    public HorizontalStepView setTextSize(int textSize) {
        if (textSize > 0) {
            this.textSize = textSize;
        }
        return this;
    }

    @Override
    public void onIndicatorDrawn() {
        if (textContainer != null) {
            // All labels are removed and recreated on each callback. Since the callback runs on
            // every indicator draw, this stops labels from piling up.
            textContainer.removeAllViews();
            List<Float> position = indicator.getCircleCenterPointPositionList();

            if (null != steps && null != position) {
                if (position.size() > 0) {
                    for (int i = 0; i < steps.size(); i++) {
                        stepTextView = new TextView(getContext());
                        stepTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        stepTextView.setText(steps.get(i).getText());
                        // Measuring with UNSPECIFIED gives the text's natural width before it is
                        // placed.
                        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                        stepTextView.measure(spec, spec);
                        int textWidth = stepTextView.getMeasuredWidth();
                        // Centers the label on the circle. A center of 200 and a width of 61 give
                        // 61/2 = 30 in integer division, so x = 170.
                        stepTextView.setX(position.get(i) - textWidth / 2);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        stepTextView.setLayoutParams(layoutParams);

                        // The indicator leaves completedIndex at 0 when no step is completed, so
                        // the first label always gets completedTextColor.
                        if (i <= completedIndex) {
                            stepTextView.setTextColor(completedTextColor);
                        } else {
                            stepTextView.setTextColor(uncompletedTextColor);
                        }
                        textContainer.addView(stepTextView);
                    }
                }
            }
        }
    }
}
