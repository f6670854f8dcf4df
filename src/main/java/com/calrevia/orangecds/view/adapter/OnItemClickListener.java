/*
 * Callback for a row tap, receiving the root view, holder and position.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View root, BaseViewHolder holder, int position);
}
