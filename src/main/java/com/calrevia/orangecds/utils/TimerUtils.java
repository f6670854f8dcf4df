/*
 * A CountDownTimer that ticks once a second and hands the remaining milliseconds of each tick, and
 * the finish event, to a listener; starting and cancelling come from CountDownTimer.
 */
package com.calrevia.orangecds.utils;

import android.os.CountDownTimer;

/**
 * 定时器工具类，每秒回调一次
 */
public class TimerUtils extends CountDownTimer {
    private TimeCounterListener listener;

    public TimerUtils(long millisInFuture, TimeCounterListener timeCounterListener) {
        super(millisInFuture, 1000L);
        this.listener = timeCounterListener;
    }

    @Override
    public void onTick(long l) {
        // A null listener turns ticks and finish into no-ops.
        if (listener != null)
            listener.onTick2(l);
    }

    @Override
    public void onFinish() {
        if (listener != null)
            listener.onFinish2();
    }

    public interface TimeCounterListener {
        void onTick2(long position);

        void onFinish2();
    }


}
