/*
 * True for null or zero-length strings; a string of only whitespace counts as non-empty.
 */
package com.calrevia.orangecds.yunchat.uikit.common.util.string;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }
}
