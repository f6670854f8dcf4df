/*
 * Stand-in written for this project for the unserved library FloatingView (com.imuxuan.floatingview).
 * Written from the app's calls: the app only ever calls FloatingView.get().remove() (on logout)
 * and never adds a floating view, so there is never one to take off the screen.
 */
package com.imuxuan.floatingview;

public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Takes the floating view off the screen; nothing in this app adds one. */
    public FloatingView remove() {
        return this;
    }
}
