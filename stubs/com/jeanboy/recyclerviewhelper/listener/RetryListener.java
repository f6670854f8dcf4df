/*
 * Stand-in written for this project for the unserved library jeanboy RecyclerViewHelper.
 */
package com.jeanboy.recyclerviewhelper.listener;

/** Called when the user taps the error tip or the failed-load footer. */
public interface RetryListener {
    void retry();
}
