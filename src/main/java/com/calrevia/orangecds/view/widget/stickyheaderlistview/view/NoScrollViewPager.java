/*
 * A ViewPager whose touch paging is switched by a flag that starts false, so swiping is off until
 * setScroll(true) is called. Only the touch handlers check the flag.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
	private boolean scrollable;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// When disabled, never intercepting leaves touches to the child pages.
		if (scrollable) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// When disabled, returning true consumes the touch, so the pager does not page and the
		// event is not passed up to its parent.
		if (scrollable) {
			return super.onTouchEvent(event);
		} else
			return true;
	}


	public void setScroll(boolean scroll) {
		scrollable = scroll;
	}
}
