/*
 * Stand-in written for this project, replacing the unserved library com.r.mvp.cn:
 * the view side of the MVP pair, with the three calls presenters make on every screen.
 */
package com.r.mvp.cn;

public interface MvpView {

    /**
     * Shows or hides the loading state of one action.
     */
    void showLoading(String action, boolean show);

    void showError(String action, int code, String msg);

    <M> void onDataUpdated(String action, M data);
}
