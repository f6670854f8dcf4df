/*
 * Stand-in written for this project for the unserved library jeanboy RecyclerViewHelper.
 */
package com.jeanboy.recyclerviewhelper.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Called after the wrapped adapter has bound a data row. */
public interface OnViewBindListener {
    void onBind(RecyclerView.ViewHolder holder, int position);
}
