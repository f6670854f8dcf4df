/*
 * Supplies the id and key values that the Xiaomi, Meizu and OPPO push SDKs need, through one
 * static getter per value. The values are private compile-time constants, so changing any of them
 * means editing this class.
 */
package com.calrevia.orangecds.push;

/**
 * 各厂商推送的 appId / appKey（placeholders: the real ones come from each vendor's console, and the
 * SDK stand-ins accept any）
 */
public class Const {

    private static final String MIUI_APP_ID = "2882303761518000000";
    private static final String MIUI_APP_KEY = "5431800000000";

    private static final String FLYME_APP_ID = "130000";
    private static final String FLYME_APP_KEY = "f17d2b7d3e305f56e49803a9b3bcd6b0";

    /**
     * OPPO takes a key and secret pair, where the other two vendors take an id and key.
     */
    private static final String OPPO_APP_KEY = "0a7b73a3300629f2bfbefea2c7b2e09b";
    private static final String OPPO_APP_SECRET = "5d0deddb3614d74e630bea33ec45dfd2";

    public static String getMiuiAppId() {
        return MIUI_APP_ID;
    }

    public static String getMiuiAppKey() {
        return MIUI_APP_KEY;
    }

    public static String getFlymeAppId() {
        return FLYME_APP_ID;
    }

    public static String getFlymeAppKey() {
        return FLYME_APP_KEY;
    }

    public static String getOppoAppKey() {
        return OPPO_APP_KEY;
    }

    public static String getOppoAppSecret() {
        return OPPO_APP_SECRET;
    }
}
