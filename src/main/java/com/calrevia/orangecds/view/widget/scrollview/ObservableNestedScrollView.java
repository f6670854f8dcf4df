/*
 * A NestedScrollView that reports every scroll position change to one optional listener, after the
 * superclass has handled the change. Setting a new listener replaces the old one, and passing null
 * stops the callbacks.
 */
package com.calrevia.orangecds.view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ObservableNestedScrollView extends NestedScrollView {
    // 滚动监听接口
    private ScrollViewListener listener = null;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    /*
     * 调用监听接口
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // x and y are the new scroll offsets and oldx and oldy the previous ones. They are
            // passed through unchanged, with this view as the source.
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    // 滚动监听接口
    public interface ScrollViewListener {
        // 当前滚动的view及位置信息
        void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);

    }
}
