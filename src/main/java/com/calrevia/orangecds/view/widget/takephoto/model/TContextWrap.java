package com.calrevia.orangecds.view.widget.takephoto.model;

import android.app.Activity;

/**
 * The activity that asks for permissions and receives the results.
 */
public class TContextWrap {
    private Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
