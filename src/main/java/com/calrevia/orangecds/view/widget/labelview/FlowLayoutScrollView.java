/*
 * A ScrollView that never overscrolls, creates one FlowLayout as its only child and passes
 * setAdapter through to it, so a long flow of labels can scroll vertically.
 */
package com.calrevia.orangecds.view.widget.labelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.calrevia.orangecds.R;

/**
 *@Description 包含 FlowLayout 的滚动视图
 */
public class FlowLayoutScrollView extends ScrollView {

    private FlowLayout flowLayout;

    private Context context;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        // Reads spacing from the same FlowLayout attribute indices and hands it to the
        // three-argument FlowLayout constructor, since that constructor passes null attrs and
        // would otherwise end with spacing 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        float horizontalSpacing = a.getDimension(3, 0);
        float verticalSpacing = a.getDimension(0, 0);
        a.recycle();
        flowLayout = new FlowLayout(context, horizontalSpacing, verticalSpacing);
        addView(flowLayout);
    }

    /**
     * @param adapter
     * @description setAdapter
     */
    public void setAdapter(FlowLayoutAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }

    public FlowLayout getFlowLayout() {
        return this.flowLayout;
    }
}
