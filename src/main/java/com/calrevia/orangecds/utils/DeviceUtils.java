package com.calrevia.orangecds.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备信息，基于 blankj DeviceUtils
 */
public class DeviceUtils {

    /**
     * The OAID needs the MSA SDK, which the app does not ship, so it is always "".
     */
    public static String getOaid() {
        return "";
    }

    public static String getAndroidId() {
        return com.blankj.utilcode.util.DeviceUtils.getAndroidID();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getMacAddress() {
        return com.blankj.utilcode.util.DeviceUtils.getMacAddress();
    }

    /**
     * A stable id for this device and the given seed (the login id): the same device and seed
     * always give the same 32 hex characters. Never null.
     */
    public static String getUniqueId(String seed) {
        String base = getAndroidId() + Build.BRAND + Build.MODEL + (seed == null ? "" : seed);
        return UUID.nameUUIDFromBytes(base.getBytes()).toString().replace("-", "");
    }
}
