package com.calrevia.orangecds.utils;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * 判空工具类
 */
public class EmptyUtil {

    /**
     * null, "" and empty collections, maps and arrays are empty. Any other object is not.
     */
    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }
}
