/*
 * Stand-in written for this project for the unserved library Android-PickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Confirmed choice of a time picker; v is the view passed to show(View), or null. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
