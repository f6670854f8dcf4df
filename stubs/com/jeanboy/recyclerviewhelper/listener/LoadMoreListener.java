/*
 * Stand-in written for this project for the unserved library jeanboy RecyclerViewHelper.
 */
package com.jeanboy.recyclerviewhelper.listener;

/** Called once each time the load-more footer comes into view while more pages are expected. */
public interface LoadMoreListener {
    void loadMore();
}
