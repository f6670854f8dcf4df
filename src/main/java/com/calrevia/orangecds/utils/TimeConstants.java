/*
 * Milliseconds per time unit, plus a source-retained IntDef Unit, so lint checks that int values
 * marked with it are one of these five constants.
 */
package com.calrevia.orangecds.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间转化常量类
 */
public final class TimeConstants {

    //毫秒计时转化
    public static final int MSEC = 1;

    //单位秒
    public static final int SEC = 1000;

    //单位分钟
    public static final int MIN = 60000;

    //单位小时
    public static final int HOUR = 3600000;

    //单位天
    public static final int DAY = 86400000;


    @IntDef({MSEC, SEC, MIN, HOUR, DAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
