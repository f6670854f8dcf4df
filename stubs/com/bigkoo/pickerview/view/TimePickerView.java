/*
 * Stand-in written for this project for the unserved library Android-PickerView
 * (com.bigkoo.pickerview). Wheels for the fields switched on by setType (year, month, day, hour,
 * minute, second), kept inside the range; the confirm button reports the date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, Calendar date, Calendar rangeStart, Calendar rangeEnd,
                          View.OnClickListener cancelListener) {
        super(context);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.cancelListener = cancelListener;
        start = rangeStart != null ? (Calendar) rangeStart.clone() : dateOf(1900, 0, 1, 0, 0, 0);
        end = rangeEnd != null ? (Calendar) rangeEnd.clone() : dateOf(2100, 11, 31, 23, 59, 59);
        current = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clamp();
        boolean[] shown = type != null && type.length == 6 ? type : new boolean[]{true, true, true, false, false, false};
        for (int i = 0; i < 6; i++) {
            if (shown[i]) {
                final int index = i;
                NumberPicker wheel = addWheel();
                wheel.setFormatter(value -> (index == 0 ? String.valueOf(value) : String.format("%02d", value)) + SUFFIX[index]);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
                wheels[i] = wheel;
            }
        }
        refreshWheels();
    }

    private static Calendar dateOf(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheel(int index, int value) {
        if (index == 1) {
            value -= 1;
        }
        if (index == 0 || index == 1) {
            // Keep the day inside the new month (31 March -> February gives the 28th or 29th).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        clamp();
        refreshWheels();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void refreshWheels() {
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(value);
        }
    }

    @Override
    protected void onSubmit() {
        if (selectListener != null) {
            selectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
