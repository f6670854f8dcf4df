/*
 * Grid view that measures to the full height of all its rows, so it does not scroll by itself and
 * a scrolling parent can scroll it whole.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixedGridView extends GridView {

        public FixedGridView(Context context) {
            super(context);
        }

        public FixedGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public FixedGridView(Context context, AttributeSet attrs,int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
        * 设置不滚动
        */
        @Override
        public void onMeasure(int widthMeasureSpec ,int heightMeasureSpec) {
            // An AT_MOST spec with a huge size that still fits in MeasureSpec's size bits lets the
            // grid grow to the full height of its content.
            int expandSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                                        MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
