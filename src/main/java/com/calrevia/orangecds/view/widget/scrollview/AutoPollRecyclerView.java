/*
 * Scrolls a RecyclerView continuously by posting a task that scrolls scrollNum pixels and reposts
 * itself every 16 ms. startPoll and stopPoll switch the loop on and off. Touching the list pauses
 * it, and lifting the finger resumes it if polling was ever enabled. The task holds the view
 * through a weak reference and checks both flags before each step, so either a removed callback or
 * a cleared flag ends the loop.
 */
package com.calrevia.orangecds.view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 循环滚动RecyclerView
 */
public class AutoPollRecyclerView extends RecyclerView {
    //循环滚动间隔
    private static final long POLL_INTERVAL = 16;
    //循环滚动任务
    AutoPollTask pollTask;
    //循环滚动标记
    private boolean pollEnabled;
    //循环滚动标记
    private boolean polling;
    //每次滚动的像素点
    private int scrollNum = 2;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new AutoPollTask(this);
    }

    /**
     * Sets the pixels scrolled per 16 ms tick. The default of 2 comes to about 125 px per second,
     * and a negative value scrolls the other way.
     */
    public void setScrollNum(int scrollNum) {
        this.scrollNum = scrollNum;
    }

    //开始滚动
    public void startPoll() {
        //防止重复调用
        if (polling) {
            // Removing the pending task first keeps only one copy of it queued.
            stopPoll();
        }
        pollEnabled = true;
        polling = true;
        postDelayed(pollTask, POLL_INTERVAL);
    }

    //停止滚动
    public void stopPoll() {
        // pollEnabled is left true, so a later ACTION_UP, ACTION_CANCEL or ACTION_OUTSIDE restarts
        // polling.
        polling = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger takes over scrolling. The event still goes to super, so normal
                // dragging works.
                if (polling) {
                    stopPoll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (pollEnabled) {
                    startPoll();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    //滚动任务类
    private class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoPollTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // If either flag is false, nothing is reposted and the chain of tasks ends.
            if (view != null && view.polling && view.pollEnabled) {
                // 滚动向上scrollNum像素点
                view.scrollBy(0, view.scrollNum);
                // scrollNum pixels are scrolled every 16 ms.
                view.postDelayed(view.pollTask, POLL_INTERVAL);
            }
        }
    }


}
