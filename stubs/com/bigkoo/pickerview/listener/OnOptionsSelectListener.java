/*
 * Stand-in written for this project for the unserved library Android-PickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Confirmed choice of an options picker: the index on each wheel (0 for a missing wheel). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
