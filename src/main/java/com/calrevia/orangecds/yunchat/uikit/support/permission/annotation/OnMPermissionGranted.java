/*
 * A method marker kept at runtime, so it can be found by reflection, that carries the request code
 * of a fully granted permission request.
 */
package com.calrevia.orangecds.yunchat.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记权限全部授予时调用的方法，值为申请权限时的 request code
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
    int value();
}
