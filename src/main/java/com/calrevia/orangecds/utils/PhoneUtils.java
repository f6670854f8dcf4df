package com.calrevia.orangecds.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关，基于 blankj PhoneUtils
 */
public class PhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Needs READ_PHONE_STATE; "" when it is not granted or the device has none.
     */
    public static String getImei() {
        try {
            String imei = com.blankj.utilcode.util.PhoneUtils.getIMEI();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSimOperatorName() {
        return com.blankj.utilcode.util.PhoneUtils.getSimOperatorName();
    }

    public static boolean isSimCardReady() {
        return com.blankj.utilcode.util.PhoneUtils.isSimCardReady();
    }
}
