/*
 * Counts down on a TextView. Each tick shows the whole seconds left and applies the clickable
 * state, and the finish restores the text and makes the view usable again. The caller starts it
 * with start().
 */
package com.calrevia.orangecds.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时，倒计时期间按钮显示剩余秒数
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView textView;
    private String suffix = "s后重新获取";
    private String finishText = "重新获取";
    /**
     * This defaults to false, so the view is disabled while counting unless the second constructor
     * asks otherwise.
     */
    private boolean clickableWhileCounting = false;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * type 3 shows the seconds followed by "秒" and the suffix, e.g. "59秒后重新发送"; other types
     * show "59s" and the suffix.
     */
    public CountDownTimerUtils(TextView textView, int type, long millisInFuture, long countDownInterval, boolean clickableWhileCounting, String suffix) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.suffix = (type == 3 ? "秒" : "s") + suffix;
        this.finishText = "重新发送";
        this.clickableWhileCounting = clickableWhileCounting;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) {
            return;
        }
        textView.setClickable(clickableWhileCounting);
        textView.setEnabled(clickableWhileCounting);
        // The division truncates, so 59,400 ms left shows "59", which the first constructor
        // renders as "59s后重新获取".
        textView.setText(millisUntilFinished / 1000 + suffix);
    }

    @Override
    public void onFinish() {
        if (textView == null) {
            return;
        }
        textView.setText(finishText);
        // The view is always re-enabled here, whatever clickableWhileCounting was.
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
