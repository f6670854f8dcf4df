package com.calrevia.orangecds.view.widget.launcherbadger;

import android.content.Context;

/**
 * Launcher icon count, handed on to the ShortcutBadger library (me.leolin:ShortcutBadger).
 */
public class ShortcutBadger {

    /**
     * 0 removes the count. False when the launcher has no count support.
     */
    public static boolean setBadgeCount(Context context, int count) {
        return me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, count);
    }
}
