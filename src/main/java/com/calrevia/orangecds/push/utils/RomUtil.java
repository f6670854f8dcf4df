/*
 * Picks this phone's push channel from its manufacturer or brand text and caches it for the life
 * of the process. getPhoneType turns that channel into the number Target holds. All three instance
 * getters return one shared object, while getTarget and detect are static.
 */
package com.calrevia.orangecds.push.utils;

import android.os.Build;

/**
 * 判断手机 rom，决定使用哪个推送通道；不是华为、小米、魅族、vivo、OPPO 的手机走极光
 */
public class RomUtil {

    private static final RomUtil INSTANCE = new RomUtil();

    private static Target target;

    public static RomUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Same object as getInstance.
     */
    public static RomUtil getRomInfo() {
        return INSTANCE;
    }

    /**
     * Same object as getInstance.
     */
    public static RomUtil getRom() {
        return INSTANCE;
    }

    /**
     * Decided once from Build.MANUFACTURER (Build.BRAND when that matches nothing) and kept.
     */
    public static synchronized Target getTarget() {
        // Being synchronized with this null check, detection runs only once. A null or unmatched
        // name falls through detect to JPUSH.
        if (target == null) {
            target = detect(Build.MANUFACTURER);
            // Brand is tried only when the manufacturer matched nothing. For example, manufacturer
            // "unknown" with brand "Redmi" gives MIUI.
            if (target == Target.JPUSH) {
                target = detect(Build.BRAND);
            }
        }
        return target;
    }

    /**
     * The checks run in this order and the first substring found wins.
     */
    private static Target detect(String name) {
        String rom = name == null ? "" : name.toLowerCase();
        if (rom.contains("huawei") || rom.contains("honor")) {
            return Target.EMUI;
        }
        if (rom.contains("xiaomi") || rom.contains("redmi")) {
            return Target.MIUI;
        }
        if (rom.contains("meizu")) {
            return Target.FLYME;
        }
        if (rom.contains("vivo")) {
            return Target.VIVO;
        }
        if (rom.contains("oppo") || rom.contains("realme") || rom.contains("oneplus")) {
            return Target.OPPO;
        }
        return Target.JPUSH;
    }

    public int getPhoneType() {
        return getTarget().getPhoneType();
    }
}
