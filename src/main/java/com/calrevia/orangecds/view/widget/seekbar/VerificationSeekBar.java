/*
 * A SeekBar whose thumb can only be dragged when the touch starts near its left edge, within the
 * thumb drawable's minimum width. A press further right is consumed on ACTION_DOWN, and the moves
 * that follow are swallowed, so the progress does not jump to the touch point.
 */
package com.calrevia.orangecds.view.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerificationSeekBar extends AppCompatSeekBar {

    private boolean allowDrag=true;

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            allowDrag=true;
            // Example: with a minimum thumb width of 60 px, a press at x=100 is swallowed, while a
            // press at x=40 reaches the SeekBar.
            if (event.getX()>getThumb().getMinimumWidth()){
                allowDrag=false;
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && !allowDrag){
            return true;
        }
        // Other actions, including the ACTION_UP that ends a blocked touch, still reach the
        // superclass.
        return super.dispatchTouchEvent(event);
    }
}
