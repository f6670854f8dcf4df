/*
 * Callback that passes a tapped view and any number of string values to the caller.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.view.View;

/**
 * @Description: 输入确认点击回调
 */
public interface OnInputClickListener {
    void onConfirm(View v, String ... args);
}
