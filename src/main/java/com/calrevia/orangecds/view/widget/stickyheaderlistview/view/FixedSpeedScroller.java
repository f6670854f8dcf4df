/*
 * Scroller that runs every scroll for the same fixed time, 1000 ms unless setDuration changes it,
 * whatever duration the caller asks for.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
        //mDuration用来描述你想要的速度变化时间
        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is discarded: after setDuration(300), a call asking for 600 ms
            // still takes 300 ms.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
        * 设置速度变化时间
        *
        * @param time
        */
        public void setDuration(int time) {
            mDuration = time;
        }
    }
