/*
 * A ScrollView that, once scrolled away from the top, asks its parent not to intercept touch
 * events, so an enclosing scrollable can take gestures only while this view is at scroll position
 * 0. onScrollChanged records that state, and onInterceptTouchEvent passes it to the parent on
 * every intercept check.
 */
package com.calrevia.orangecds.view.widget.scorll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    boolean scrolled = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Passing false at the top releases the parent again, so it may take over the gesture.
        getParent().requestDisallowInterceptTouchEvent(scrolled);

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Any positive scrollY counts as scrolled.
        if (getScrollY() <= 0) {
            scrolled = false;
        } else {
            scrolled = true;
        }
    }


    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
