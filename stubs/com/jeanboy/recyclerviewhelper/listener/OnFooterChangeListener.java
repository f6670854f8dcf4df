/*
 * Stand-in written for this project for the unserved library jeanboy RecyclerViewHelper.
 */
package com.jeanboy.recyclerviewhelper.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Called when the footer row is bound; state is one of RecyclerHelper.FOOTER_*. */
public interface OnFooterChangeListener {
    void onChange(RecyclerView.ViewHolder holder, int state);
}
