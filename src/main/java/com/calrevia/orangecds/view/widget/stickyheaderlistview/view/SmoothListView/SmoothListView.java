/*
 * Wraps ListView to add pull-to-reload, a one-shot load-more and a switch that freezes dragging.
 * The list registers itself as its own scroll listener and forwards every event to the listener
 * set by the caller. It does this so it can watch the scroll state and ask for more data when the
 * last row comes into view. onTouchEvent records where a pull starts at the top, decides on
 * release whether the pull was long enough, and swallows moves while scrolling is off. An empty,
 * non-selectable header is added first, so the header count always includes it.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView for the sticky-header screens. Pulling down at the top (refresh enabled) asks for a
 * reload; scrolling to the last row (load-more enabled) asks for more, once, until
 * setLoadMoreEnable is called again. With scrolling disabled, drags do not move the list, while
 * taps still reach the rows.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    public interface ISmoothListViewListener {
        void onReloadRequested();

        void onLoadMoreRequested();
    }

    /**
     * Also told, on each scroll, that the list moved.
     */
    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScroll(View view);
    }

    private static final int PULL_DISTANCE_DP = 60;

    /**
     * Both refresh and load-more are off until they are enabled.
     */
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    private boolean scrollEnable = true;
    /**
     * This is set once more data has been asked for and is cleared only by setLoadMoreEnable,
     * which keeps load-more to one request per enabling.
     */
    private boolean loadingMore;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * The raw Y where a pull began, or -1 when there is no pull under way.
     */
    private float pullStartY = -1;
    private ISmoothListViewListener smoothListViewListener;
    private OnScrollListener scrollListener;

    public SmoothListView(Context context) {
        super(context);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The pull header comes first, so the screen's own headers start at child 1.
     */
    private void init(Context context) {
        // The list listens to itself through super. The override below only stores the caller's
        // listener, and the events are forwarded to it.
        super.setOnScrollListener(this);
        addHeaderView(new View(context), null, false);
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Re-enabling also clears the pending flag, so the next time the end is reached more data
        // is requested again.
        loadingMore = false;
    }

    public void setScrollEnable(boolean enable) {
        scrollEnable = enable;
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        smoothListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only start from a touch that begins while the list is at the top.
                pullStartY = isAtTop() ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that reaches the top partway through starts counting the pull from that
                // point.
                if (pullStartY < 0 && isAtTop()) {
                    pullStartY = ev.getRawY();
                }
                if (!scrollEnable) {
                    // Moves are consumed without reaching ListView, so the list stays still. Down
                    // and up events still go through, so taps reach the rows.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 60dp is the pull needed; at density 3 that is 180px.
                float pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PULL_DISTANCE_DP,
                        getResources().getDisplayMetrics());
                // A reload is requested only if the list is still at the top on release and the
                // finger ended more than the pull distance below its start.
                if (refreshEnable && smoothListViewListener != null && pullStartY >= 0 && isAtTop()
                        && ev.getRawY() - pullStartY > pullDistance) {
                    smoothListViewListener.onReloadRequested();
                }
                pullStartY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The scroll state is kept for the load-more check in onScroll.
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (scrollListener instanceof OnSmoothScrollListener) {
                ((OnSmoothScrollListener) scrollListener).onSmoothScroll(this);
            }
        }
        // Only a scroll the user started asks for more, not a layout pass after new data.
        if (loadMoreEnable && !loadingMore && smoothListViewListener != null && scrollState != SCROLL_STATE_IDLE
                && totalItemCount > getHeaderViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The flag is set before the callback, so scroll events raised during it cannot ask
            // twice.
            loadingMore = true;
            smoothListViewListener.onLoadMoreRequested();
        }
    }

    private boolean isAtTop() {
        // An empty list counts as being at the top, and so does one whose first row sits at or
        // below the top padding.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
