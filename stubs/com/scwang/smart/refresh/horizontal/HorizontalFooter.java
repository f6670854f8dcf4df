/*
 * Stand-in written for this project for the unserved library SmartRefreshHorizontal
 * (com.scwang.smart.refresh.horizontal). Base class of the app's footer for SmartRefreshHorizontal:
 * a RefreshFooter built on the kernel's SimpleComponent; the app's subclass supplies the views
 * and reacts to onStateChanged / onReleased.
 */
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class HorizontalFooter extends SimpleComponent implements RefreshFooter {

    public HorizontalFooter(Context context) {
        this(context, null);
    }

    public HorizontalFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
