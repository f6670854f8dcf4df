/*
 * Stand-in written for this project for the unserved library Android-PickerView.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called whenever a wheel of a time picker moves. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
